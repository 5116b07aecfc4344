/*
 * Sends HTTP requests through the shared client from HttpClientHolder and wraps each outcome in a
 * ResultObject. A 200 reply gives status OK with the body as text. No network, any other status
 * code, or an exception during the request gives status ERROR with a message. All three request
 * methods follow the same path: build and log a decoded URL, check connectivity, execute, read the
 * body through StreamParser, then in a finally block abort the request and close expired
 * connections in the shared pool.
 */
package com.galrovel.android.sdk.share.utils;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;

public class WebMethodHandler {
	/**
	 * 请求返回正常信息标识
	 */
	public final static int OK = 0;
	/**
	 * 请求返回异常信息标识
	 */
	public final static int ERROR = 1;

	private static final String TAG = "WebMethodHandler";

	/**
	 * 使用post方法访问网络，并解析返回结果
	 * 
	 * @param context
	 * @param httpUrl
	 *            请求地址
	 * @param key
	 *            键
	 * @param value
	 *            值
	 * @return 用ResultObject对象存放返回结果
	 */
	public static ResultObject accessWebByPost(Context context, String httpUrl,
			String[] key, String[] value) {
		Log.i(TAG, "post方式请求网络，键值对形式");

		// This URL, with the pairs as a query string, feeds only the log line; the request goes to
		// httpUrl with the pairs in the form body.
		String url = httpUrl + ParamsBuilder.buildGetParams(key, value);
		ResultObject obj;
		try {
			// Decoding makes the logged URL readable; a failure here is only printed.
			Log.i("url", URLDecoder.decode(url, "utf-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// Being offline is reported before any request object exists, so this path skips the
		// finally cleanup.
		if (!NetworkStatusHandler.isNetWorkAvaliable(context)) {
			ResultObject resultObj = new ResultObject(WebMethodHandler.ERROR,
					"没有可用网络连接", null);
			Log.i(TAG, "没有可用网络连接");
			return resultObj;
		}
		HttpPost httpPost = new HttpPost(httpUrl);
		// The body set below is form-encoded, as this header says.
		httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");

		try {
			// A null key array throws inside buildPostParams; the catch below turns that into
			// ERROR with the exception's message.
			httpPost.setEntity(new UrlEncodedFormEntity(ParamsBuilder
					.buildPostParams(key, value), "utf-8"));
			HttpResponse httpResponse = HttpClientHolder.getInstance().execute(
					httpPost);
			// Only exactly 200 counts as success; a 204, for example, becomes ERROR with the code
			// in the message.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				InputStream inputStream = httpResponse.getEntity().getContent();
				// parseStream reads the whole body, adds a line break after each line and closes
				// the stream before this returns.
				String data = StreamParser.parseStream(inputStream);
				obj = new ResultObject(WebMethodHandler.OK, null, data);
				return obj;
			} else {
				ResultObject resultObj = new ResultObject(
						WebMethodHandler.ERROR, " http返回码："
								+ httpResponse.getStatusLine().getStatusCode(),
						null);
				LogUtils.v(TAG, "response返回码："
						+ httpResponse.getStatusLine().getStatusCode());

				return resultObj;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.v("WebMethodHandler", "执行异常，异常信息：" + e.getMessage());
			return new ResultObject(WebMethodHandler.ERROR, e.getMessage(), null);
		} finally {
			if (httpPost != null) {
				// Aborting on every path also frees a connection whose body was never read, as on
				// a non-200 reply.
				httpPost.abort();
			}

			// Runs after each call because the client and its pool are shared by all requests.
			HttpClientHolder.getInstance().getConnectionManager()
					.closeExpiredConnections();
		}
	}

	/**
	 * 使用post方法访问网络，并解析返回结果
	 * 
	 * @param context
	 * @param httpUrl
	 *            请求地址
	 * @param jsonString
	 *            请求参数字符串
	 * @return 用ResultObject对象存放返回结果
	 */
	public static ResultObject accessWebByPost(Context context, String httpUrl,
			String jsonString) {
		LogUtils.v(TAG, "post方式请求网络，StringEntity形式");
		if (jsonString == null) {
			// A null body is sent as an empty string.
			jsonString = "";
		}
		// Only used for logging; with key "" and body {"a":1}, the logged URL reads
		// httpUrl?={"a":1} once decoded.
		String url = httpUrl
				+ ParamsBuilder.buildGetParams(new String[] { "" },
						new String[] { jsonString });
		ResultObject obj;
		try {
			LogUtils.v("url", URLDecoder.decode(url, "utf-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		if (!NetworkStatusHandler.isNetWorkAvaliable(context)) {
			ResultObject resultObj = new ResultObject(WebMethodHandler.ERROR,
					"没有可用网络连接", null);
			LogUtils.v(TAG, "没有可用网络连接");
			return resultObj;
		}
		HttpPost httpPost = new HttpPost(httpUrl);
		httpPost.setHeader("Content-Type", "application/json");

		try {
			// The string goes out unchanged as a UTF-8 body.
			httpPost.setEntity(new StringEntity(jsonString, "utf-8"));
			HttpResponse httpResponse = HttpClientHolder.getInstance().execute(
					httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				InputStream inputStream = httpResponse.getEntity().getContent();
				String data = StreamParser.parseStream(inputStream);
				obj = new ResultObject(WebMethodHandler.OK, null, data);
				return obj;
			} else {
				ResultObject resultObj = new ResultObject(
						WebMethodHandler.ERROR, " http返回码："
								+ httpResponse.getStatusLine().getStatusCode(),
						null);
				LogUtils.v(TAG, "response返回码："
						+ httpResponse.getStatusLine().getStatusCode());

				return resultObj;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.v("WebMethodHandler", "执行异常，异常信息：" + e.getMessage());
			return new ResultObject(WebMethodHandler.ERROR, e.getMessage(), null);
		} finally {
			if (httpPost != null) {
				httpPost.abort();
			}

			HttpClientHolder.getInstance().getConnectionManager()
					.closeExpiredConnections();
		}
	}

	/**
	 * 使用get方法访问网络，并解析返回结果
	 * 
	 * @param context
	 * @param httpUrl
	 *            请求地址
	 * @param key
	 *            键
	 * @param value
	 *            值
	 * @return 用ResultObject存放返回结果
	 */
	public static ResultObject accessWebByGet(Context context, String httpUrl,
			String[] key, String[] value) {
		LogUtils.v(TAG, "get方式请求网络");
		// Unlike the POST methods, this URL is the one actually requested, so every parameter
		// travels in the query string.
		String url = httpUrl + ParamsBuilder.buildGetParams(key, value);
		ResultObject obj;
		try {
			LogUtils.v("url", URLDecoder.decode(url, "utf-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		if (!NetworkStatusHandler.isNetWorkAvaliable(context)) {
			ResultObject resultObj = new ResultObject(WebMethodHandler.ERROR,
					"没有可用网络连接", null);
			LogUtils.v(TAG, "没有可用网络连接");
			return resultObj;
		}

		HttpGet httpGet = new HttpGet(url);
		httpGet.setHeader("Content-Type", "application/json");
		try {
			HttpResponse httpResponse = HttpClientHolder.getInstance().execute(
					httpGet);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				InputStream inputStream = httpResponse.getEntity().getContent();
				String data = StreamParser.parseStream(inputStream);
				obj = new ResultObject(WebMethodHandler.OK, null, data);
				return obj;
			} else {
				ResultObject resultObj = new ResultObject(
						WebMethodHandler.ERROR, " http返回码："
								+ httpResponse.getStatusLine().getStatusCode(),
						null);
				// Also logs the full status line, which includes the server's reason phrase.
				LogUtils.v(TAG, "response返回码："
						+ httpResponse.getStatusLine().getStatusCode() + ","
						+ "reason:" + httpResponse.getStatusLine().toString());
				return resultObj;
			}

		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.v("WebMethodHandler", "执行异常，异常信息：" + e.getMessage());
			return new ResultObject(WebMethodHandler.ERROR, e.getMessage(), null);
		} finally {

			if (httpGet != null) {
				// Same cleanup as the POST methods: release the connection, then prune the shared
				// pool.
				httpGet.abort();
			}

			HttpClientHolder.getInstance().getConnectionManager()
					.closeExpiredConnections();
		}

	}

	/**
	 * 返回结果包装类
	 * 
	 */
	public static class ResultObject {
		/**
		 * 请求返回标志，为ERROR或者OK
		 */
		private int status;
		/**
		 * 请求返回的数据，出错时为null
		 */
		private String data;
		/**
		 * 错误信息
		 */
		private String errorMsg;

		/**
		 * 普通构造器
		 * 
		 * @param status
		 * @param errorMsg
		 * @param data
		 */
		public ResultObject(int status, String errorMsg, String data) {
			super();
			this.status = status;
			// The constructor takes errorMsg before data, so success results pass null second and
			// the body third.
			this.data = data;
			this.errorMsg = errorMsg;
		}

		public String getErrorMsg() {
			return errorMsg;
		}

		public void setErrorMsg(String errorMsg) {
			this.errorMsg = errorMsg;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public String getData() {
			return data;
		}

		public void setData(String data) {
			this.data = data;
		}

	}
}
