/*
 * Packs a url and a body string into the map that WebTaskHandler takes, with type always set to 0.
 */
package com.elralix.android.e7appsdk.utils;

import java.util.HashMap;
import java.util.Map;

/**构造WebTaskHandler.execute所需参数的帮助类，键的含义见WebTaskHandler.doInBackground*/
public class WebParamsMapBuilder {

	/**post请求，以字符串流的形式传递参数value*/
	public static Map<String, Object> buildParams(String url, String value) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("url", url);
		params.put("value", value);
		params.put("type", 0);
		return params;
	}
}
