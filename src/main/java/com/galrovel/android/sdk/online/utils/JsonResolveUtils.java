package com.galrovel.android.sdk.online.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the answers of the game's servers; a body that is no JSON object gives null, and a missing
 * value (or a null object) gives the default.
 */
public class JsonResolveUtils {

	public static JSONObject buildJSON(String data) {
		try {
			return new JSONObject(data);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static JSONObject getJsonObjectFromJson(JSONObject json, String key) {
		// A value that is present but not an object also gives null, not an error.
		return json == null ? null : json.optJSONObject(key);
	}

	public static String getStringFromJson(JSONObject json, String key, String defaultValue) {
		return json == null ? defaultValue : json.optString(key, defaultValue);
	}

	public static int getIntFromJson(JSONObject json, String key, int defaultValue) {
		// A string that holds a number is converted, for example "7" gives 7. Any other string
		// gives the default.
		return json == null ? defaultValue : json.optInt(key, defaultValue);
	}
}
