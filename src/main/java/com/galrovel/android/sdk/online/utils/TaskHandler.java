package com.galrovel.android.sdk.online.utils;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts the form pairs of a ParamsMapBuilder map to its url on a worker thread, then calls
 * Task.doTask(body, null) on the UI thread, or doTask(null, error) when the request failed or did
 * not answer 200. No loading dialog is shown: the loading arguments only name what a caller would
 * show.
 */
public class TaskHandler {
	private final Handler uiHandler;
	private final Task task;

	public TaskHandler(Context context, boolean isLoadingShow, int loadingTipsId, Task task) {
		// Using the main looper makes doTask run on the UI thread, whatever thread calls execute.
		this.uiHandler = new Handler(context.getMainLooper());
		this.task = task;
	}

	public void execute(final Map<String, Object> request) {
		// Each request gets its own thread, so requests run in parallel and their callbacks may
		// arrive in any order.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String body = null;
				String error = null;
				try {
					// The casts are unchecked, so the map must come from
					// ParamsMapBuilder.buildParams.
					body = post((String) request.get(ParamsMapBuilder.URL),
							(Map<String, String>) request.get(ParamsMapBuilder.PARAMS));
				} catch (IOException e) {
					error = e.toString();
				}
				final String data = body;
				final String err = error;
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						task.doTask(data, err);
					}
				});
			}
		}).start();
	}

	private static String post(String url, Map<String, String> params) throws IOException {
		String charset = APPConfig.NetConfig.DEFAULT_CHAR_SET;
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> pair : params.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			// A null value is sent as an empty one, for example "key=".
			String value = pair.getValue() == null ? "" : pair.getValue();
			// URLEncoder turns a space into '+', so "a b" becomes "a+b", as form encoding expects.
			form.append(URLEncoder.encode(pair.getKey(), charset)).append('=').append(URLEncoder.encode(value, charset));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(APPConfig.NetConfig.CONNECT_TIME_OUT);
			connection.setReadTimeout(APPConfig.NetConfig.READ_TIME_OUT);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes(charset));
			out.close();
			// Any status other than 200, even 201 or 204, is treated as a failed request.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			return StreamParser.parseStream(connection.getInputStream(), charset);
		} finally {
			// Runs on every path, whether the request worked or failed.
			connection.disconnect();
		}
	}
}
