/*
 * Pairs two parallel arrays into an unordered HashMap; values needs at least keys.length entries.
 */
package com.elralix.android.e7appsdk.utils;

import java.util.HashMap;
import java.util.Map;

/**由键数组和值数组构造Map的帮助类*/
public class MapBuilder {

	/**keys[i]对应values[i]*/
	public static <V> Map<String, V> buildMap(String[] keys, V[] values) {
		Map<String, V> map = new HashMap<String, V>();
		for (int i = 0; i < keys.length; i++) {
			// A repeated key keeps the value of its last position.
			map.put(keys[i], values[i]);
		}
		return map;
	}
}
