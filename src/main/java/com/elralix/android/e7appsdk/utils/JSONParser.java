/*
 * Wraps org.json lookups so that a JSONException is printed and swallowed instead of thrown.
 * Lookups for objects, arrays and raw values fall back to null, while string lookups fall back to
 * the text "null". The array-with-key helpers fetch the element by index first and then reuse the
 * object helpers, and buildJSON parses raw text into an object.
 */
package com.elralix.android.e7appsdk.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**解析JSON的帮助类*/
public class JSONParser {
	private static final String TAG = "JSONParser";

	public static JSONObject getJSONObjectFromJSONObject(JSONObject jsonObject,
			String keyName) {
		JSONObject result = null;
		// Only a null key is screened; an absent key or a non-object value throws JSONException,
		// which is caught and leaves result null.
		if (keyName != null) {
			try {
				result = jsonObject.getJSONObject(keyName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			result = null;
		}
		return result;
	}

	public static JSONArray getJSONArrayFromJSONObject(JSONObject jsonObject,
			String keyName) {
		JSONArray jsonArray = null;
		try {
			jsonArray = jsonObject.getJSONArray(keyName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonArray;
	}

	public static JSONObject getJSONObjectFromJSONArray(JSONArray jsonArray,
			int index) {
		JSONObject result = null;
		try {
			result = jsonArray.getJSONObject(index);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static Object getObjectFromJSONObject(JSONObject jsonObject,
			String key) {
		Object result = null;
		try {
			// Returns the stored value uncast, whatever its JSON type; a missing key gives null.
			result = jsonObject.get(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static JSONArray getJSONArrayFromJSONArray(JSONArray jsonArray,
			int index) {
		JSONArray result = null;
		try {
			result = jsonArray.getJSONArray(index);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String[] getValuesFromJSONObject(JSONObject jsonObject,
			String[] keyNames) {
		String[] nameResults = new String[keyNames.length];
		for (int i = 0; i < nameResults.length; i++) {
			// Each slot starts as the text "null", so a key whose lookup fails keeps it; the
			// result has one entry per key, in key order.
			nameResults[i] = "null";
			try {
				nameResults[i] = jsonObject.getString(keyNames[i]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return nameResults;
	}

	public static String getValueFromJSONObject(JSONObject jsonObject,
			String keyName) {
		String nameResult = null;
		try {
			nameResult = jsonObject.getString(keyName);
		} catch (JSONException e) {
			// A failed lookup yields the text "null" rather than a null reference, matching the
			// array form above.
			nameResult = "null";
			e.printStackTrace();
		}
		return nameResult;
	}

	public static String[] getValuesFromJSONArray(JSONArray jsonArray,
			String[] keyNames, int index) {
		// If the index lookup fails, an empty object stands in, so every key gives the "null"
		// placeholder.
		JSONObject jsonObject = getJSONObjectFromJSONArray(jsonArray, index);
		return getValuesFromJSONObject(jsonObject == null ? new JSONObject() : jsonObject, keyNames);
	}

	public static String getValueFromJSONArray(JSONArray jsonArray,
			String keyName, int index) {
		JSONObject jsonObject = getJSONObjectFromJSONArray(jsonArray, index);
		return getValueFromJSONObject(jsonObject == null ? new JSONObject() : jsonObject, keyName);
	}

	public static JSONObject buildJSON(String jsonSource) {
		JSONObject json = null;
		try {
			json = new JSONObject(jsonSource);
		} catch (JSONException e) {
			e.printStackTrace();
			E7Log.v(TAG, "\"" + jsonSource + "\"构造为jsonObject时候出现异常");
			try {
				// If parsing fails, this fixed object with an empty data array and a msg holding
				// code -111 is returned instead of null.
				json = new JSONObject("{data:[],msg:{code:-111,text:\"build json error\"}}");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return json;
	}
}
