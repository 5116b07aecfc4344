/*
 * Wraps a string-keyed map in an org.json JSONObject through its Map constructor.
 */
package com.elralix.android.e7appsdk.utils;

import java.util.Map;

import org.json.JSONObject;

/**构造JSON的帮助类*/
public class JSONBuilder {

	/**Map转为JSONObject，值为Map的转为嵌套的JSONObject*/
	public static JSONObject buildJSON(Map<String, ?> map) {
		return new JSONObject(map);
	}
}
