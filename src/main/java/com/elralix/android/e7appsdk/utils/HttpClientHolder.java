/*
 * Builds one HttpClient lazily and hands the same instance to every caller. The client is built
 * from a pooled connection manager and the configured timeouts. Because the client is shared,
 * requests from several threads reuse pooled connections rather than each opening its own.
 */
package com.elralix.android.e7appsdk.utils;

import com.elralix.android.e7appsdk.utils.others.APPConfig;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.impl.conn.SchemeRegistryFactory;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**所有网络请求共用的HttpClient，超时取APPConfig中的配置*/
public class HttpClientHolder {

	private static HttpClient httpClient;

	/**
	 * synchronized makes concurrent first calls build only one client; later calls pay only for
	 * the lock.
	 */
	public static synchronized HttpClient getInstance() {
		if (httpClient == null) {
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params,
					APPConfig.getDefaultConnectTimeOut());
			HttpConnectionParams.setSoTimeout(params, APPConfig.getReadTimeOut());
			SchemeRegistry schemes = SchemeRegistryFactory.createDefault();
			// Registering under the name https replaces any default https entry, so secure
			// connections use port 443 and the default SSL socket factory.
			schemes.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
			httpClient = new DefaultHttpClient(
					new PoolingClientConnectionManager(schemes), params);
		}
		return httpClient;
	}
}
