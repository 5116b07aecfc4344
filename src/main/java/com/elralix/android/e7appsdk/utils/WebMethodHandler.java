/*
 * Runs blocking HTTP requests through the shared client from HttpClientHolder and wraps each
 * outcome in a ResultObject holding OK or ERROR, an error message and the response body text. The
 * three request methods follow the same order. Each logs the decoded URL, then returns ERROR early
 * if NetworkStatusHandler reports no connection. It then builds and executes the request, turning
 * a 200 reply into OK with the body parsed by StreamParser, and any other status or exception into
 * ERROR. In finally it aborts the request and closes expired connections on the shared client's
 * manager. Form POST sends key/value pairs, string POST sends raw text, and GET appends the
 * parameters to the URL.
 */
package com.elralix.android.e7appsdk.utils;

import android.content.Context;

import com.elralix.android.e7appsdk.utils.others.APPConfig;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;

/**
 * 网络访问帮助类，预设了get及post方法访问网络
 * 1. 网络请求前先检测网络
 * 2. get访问通过url传参；post访问以body的方式传递参数（键值对或字符串）
 */
public class WebMethodHandler {

	/**
	 * Status set when the server answered 200; data then holds the parsed body.
	 */
	public static final int OK = 0;

	/**
	 * Status set for no network, a non-200 reply or any exception; data is then null and errorMsg
	 * holds the reason.
	 */
	public static final int ERROR = 1;


	private static final String TAG = "WebMethodHandler";

	/**
	 * post方式请求数据(以"键值对"的方式传递数据)
	 */
	public static ResultObject accessWebByPost(Context mContext, String url,
			String[] keys, String[] values) {
		E7Log.v(TAG, "post方式请求网络，键值对形式");
		// 拼接后的地址仅用于日志输出，请求本身发往原始url
		String fullUrl = url + ParamsBuilder.buildGetParams(keys, values);

		// Decoding only makes the log readable; if the charset is unsupported the trace is printed
		// and the request still goes ahead.
		try {
			E7Log.v("url", URLDecoder.decode(fullUrl, APPConfig
					.getDefaultCharset()));
		} catch (UnsupportedEncodingException e1) {

			e1.printStackTrace();
		}

		// Checked before any request object is built, so with no connection nothing is sent and
		// the caller gets ERROR with a fixed message.
		if (!NetworkStatusHandler.isNetWorkAvaliable(mContext)) {
			ResultObject obj = new ResultObject(ERROR, "没有可用网络连接", null);
			E7Log.v(TAG, "没有可用网络连接");
			return obj;
		}
		ResultObject o = null;
		HttpPost post = new HttpPost(url);
		// The body is form-encoded, and the Content-Type header says so.
		post.setHeader("Content-Type", "application/x-www-form-urlencoded");
		HttpEntity entity;
		try {
			// ParamsBuilder pairs keys with values, and the form is encoded in APPConfig's default
			// charset; an encoding failure falls into the catch below as ERROR.
			entity = new UrlEncodedFormEntity(ParamsBuilder.buildPostParams(
					keys, values), APPConfig.getDefaultCharset());
			post.setEntity(entity);

			// execute blocks the calling thread until a response arrives or an exception is
			// thrown; WebTaskHandler calls these methods from doInBackground.
			HttpResponse mHttpResponse = HttpClientHolder.getInstance()
					.execute(post);

			// Only exactly 200 counts as success; a 204, for example, gives ERROR with the message
			// " http返回码：204".
			if (mHttpResponse.getStatusLine().getStatusCode() == 200) {
				// The body stream is read here inside the try, because the abort in finally tears
				// the connection down afterwards.
				InputStream stream = mHttpResponse.getEntity().getContent();
				o = new ResultObject(OK, null, StreamParser.parseStream(stream));
			} else {
				String error = " http返回码："
						+ mHttpResponse.getStatusLine().getStatusCode();
				o = new ResultObject(ERROR, error, null);
				E7Log.v(TAG, "response返回码："
						+ mHttpResponse.getStatusLine().getStatusCode());
			}

		} catch (Exception e) {
			// Any exception, such as a network failure or a missing entity, becomes ERROR with the
			// exception's message, which can itself be null.
			e.printStackTrace();
			E7Log.v(TAG, "执行异常，异常信息：" + e.getMessage());
			o = new ResultObject(ERROR, e.getMessage(), null);
		} finally {
			// Abort runs on success and failure alike, releasing the connection, and closing
			// expired connections prunes the shared pool after each call.
			if (post != null) {
				post.abort();
			}
			HttpClientHolder.getInstance().getConnectionManager()
					.closeExpiredConnections();
		}
		// o is set either by the try or by the catch.
		return o;

	}

	/**
	 * post方式请求数据(以stringEntity的方式传递请求参数)
	 */
	public static ResultObject accessWebByPost(Context mContext, String url,
			String params) {
		E7Log.v(TAG, "post方式请求网络，StringEntity形式");

		// A null body is sent and logged as an empty string.
		if (params == null)
			params = "";
		// 拼接后的地址仅用于日志输出，请求本身发往原始url
		String fullUrl = url + ParamsBuilder
				.buildGetParams(new String[] { "" }, new String[] { params });

		try {
			E7Log.v("url", URLDecoder.decode(fullUrl, APPConfig
					.getDefaultCharset()));
		} catch (UnsupportedEncodingException e1) {

			e1.printStackTrace();
		}

		if (!NetworkStatusHandler.isNetWorkAvaliable(mContext)) {
			ResultObject obj = new ResultObject(ERROR, "没有可用网络连接", null);
			E7Log.v(TAG, "没有可用网络连接");
			return obj;
		}
		ResultObject o = null;
		HttpPost post = new HttpPost(url);
		// The header labels the body as JSON, while StringEntity sends params verbatim with no
		// escaping.
		post.setHeader("Content-Type", "application/json");
		try {
			// params is encoded in the default charset; an unsupported charset ends in the catch
			// as ERROR.
			HttpEntity entity = new StringEntity(params, APPConfig
					.getDefaultCharset());

			post.setEntity(entity);

			HttpResponse mHttpResponse = HttpClientHolder.getInstance()
					.execute(post);

			if (mHttpResponse.getStatusLine().getStatusCode() == 200) {
				InputStream stream = mHttpResponse.getEntity().getContent();
				o = new ResultObject(OK, null, StreamParser.parseStream(stream));
			} else {
				String error = " http返回码："
						+ mHttpResponse.getStatusLine().getStatusCode();
				o = new ResultObject(ERROR, error, null);
				E7Log.v(TAG, "response返回码："
						+ mHttpResponse.getStatusLine().getStatusCode());
			}

		} catch (Exception e) {
			e.printStackTrace();
			E7Log.v(TAG, "执行异常，异常信息：" + e.getMessage());
			o = new ResultObject(ERROR, e.getMessage(), null);
		} finally {
			if (post != null) {
				post.abort();
			}
			HttpClientHolder.getInstance().getConnectionManager()
					.closeExpiredConnections();
		}

		return o;
	}

	/**
	 * get方式请求数据
	 */
	public static ResultObject accessWebByGet(Context mContext, String url,
			String[] keys, String[] values) {
		E7Log.v(TAG, "get方式请求网络");

		// Unlike the POST methods, the appended query becomes part of the request URL and not only
		// the logged one.
		String params = ParamsBuilder.buildGetParams(keys, values);
		url += params;

		try {
			E7Log.v("url", URLDecoder.decode(url, APPConfig
					.getDefaultCharset()));
		} catch (UnsupportedEncodingException e1) {

			e1.printStackTrace();
		}

		if (!NetworkStatusHandler.isNetWorkAvaliable(mContext)) {
			ResultObject obj = new ResultObject(ERROR, "没有可用网络连接", null);
			E7Log.v(TAG, "没有可用网络连接");
			return obj;
		}

		ResultObject o = null;
		HttpGet get = new HttpGet(url);
		// A GET carries no body, so this header is sent without content.
		get.setHeader("Content-Type", "application/json");
		try {
			HttpResponse mHttpResponse = HttpClientHolder.getInstance()
					.execute(get);
			if (mHttpResponse.getStatusLine().getStatusCode() == 200) {
				InputStream stream = mHttpResponse.getEntity().getContent();
				o = new ResultObject(OK, null, StreamParser.parseStream(stream));
			} else {
				String error = " http返回码："
						+ mHttpResponse.getStatusLine().getStatusCode();
				o = new ResultObject(ERROR, error, null);
				// Logs the full status line as well, which the POST methods leave out.
				E7Log.v(TAG, "response返回码："
						+ mHttpResponse.getStatusLine().getStatusCode()
						+ ",reason:"
						+ mHttpResponse.getStatusLine().toString());
			}

		} catch (Exception e) {
			e.printStackTrace();
			E7Log.v(TAG, "执行异常，异常信息：" + e.getMessage());
			o = new ResultObject(ERROR, e.getMessage(), null);
		} finally {
			// Same cleanup as the POST methods: release this connection, then prune expired ones.
			if (get != null)
				get.abort();
			HttpClientHolder.getInstance().getConnectionManager()
					.closeExpiredConnections();
		}

		return o;
	}

	/**
	 * Mutable result handed back to callers; data is set only on the OK path, and errorMsg only on
	 * ERROR paths.
	 */
	public static class ResultObject {
		public ResultObject(int status, String errorMsg, String data) {
			this.status = status;
			this.data = data;
			this.errorMsg = errorMsg;
		}

		private String data;
		private String errorMsg;
		private int status;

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
