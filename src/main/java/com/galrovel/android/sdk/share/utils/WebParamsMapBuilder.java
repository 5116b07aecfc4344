package com.galrovel.android.sdk.share.utils;

import java.util.Map;

public class WebParamsMapBuilder {
	/**
	 * Key of the request address; every other entry is one request parameter.
	 */
	static final String URL = "url";

	public static Map<String, String> buildParams(String url, String[] keys, String[] values) {
		Map<String, String> params = MapBuilder.buildMap(keys, values);
		// Put after the parameters, so a parameter named "url" is overwritten by the address.
		params.put(URL, url);
		return params;
	}
}
