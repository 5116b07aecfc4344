package com.galrovel.android.sdk.share.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs one request built by WebParamsMapBuilder off the UI thread and hands the answer body (or
 * the error message) to the WebTask on the UI thread.
 */
public class WebTaskHandler extends AsyncTask<Map<String, String>, Integer, WebMethodHandler.ResultObject> {
	private Context context;
	private WebTask webTask;
	private boolean isByPost;

	public WebTaskHandler(Context context, WebTask webTask, boolean isByPost) {
		this.context = context;
		this.webTask = webTask;
		this.isByPost = isByPost;
	}

	@Override
	protected WebMethodHandler.ResultObject doInBackground(Map<String, String>... params) {
		// Copied, so removing the address leaves the caller's map intact. keySet and values of one
		// map iterate in the same order, so keys[i] pairs with values[i].
		Map<String, String> kw = new LinkedHashMap<String, String>(params[0]);
		// If the map has no address, url is null.
		String url = kw.remove(WebParamsMapBuilder.URL);
		String[] keys = kw.keySet().toArray(new String[0]);
		String[] values = kw.values().toArray(new String[0]);
		if (isByPost) {
			return WebMethodHandler.accessWebByPost(context, url, keys, values);
		}
		return WebMethodHandler.accessWebByGet(context, url, keys, values);
	}

	@Override
	protected void onPostExecute(WebMethodHandler.ResultObject result) {
		// Runs on the UI thread, so doTask may touch views.
		webTask.doTask(result.getData(), result.getErrorMsg());
	}
}
