package com.galrovel.android.sdk.online.utils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the request map that TaskHandler executes: the url and the form pairs, in key order.
 */
public class ParamsMapBuilder {
	public static final String URL = "url";
	public static final String PARAMS = "params";

	/**
	 * values must be at least as long as keys.
	 */
	public static Map<String, Object> buildParams(String url, String[] keys, String[] values) {
		// LinkedHashMap keeps the order of the keys array, so the posted form lists the pairs in
		// that order. A repeated key keeps its first position and its last value.
		Map<String, String> params = new LinkedHashMap<String, String>();
		for (int i = 0; i < keys.length; i++) {
			params.put(keys[i], values[i]);
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(URL, url);
		map.put(PARAMS, params);
		return map;
	}
}
