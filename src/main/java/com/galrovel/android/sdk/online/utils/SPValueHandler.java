/*
 * Saves and reads string values in one private SharedPreferences file. Each public method pairs a
 * fixed key with the put or get helper, so every value lives under its own key in the same file.
 */
package com.galrovel.android.sdk.online.utils;

import android.content.Context;

/**
 * The signed-in user and device kept in the online SDK's preferences; a value never stored reads
 * as "".
 */
public class SPValueHandler {
	/**
	 * Renaming this file or any key below leaves values already saved on devices unreachable.
	 */
	private final static String SP_FILE_NAME = "com.galrovel.android.sdk.online";

	private final static String KEY_LOGIN_UID = "login_uid";
	private final static String KEY_VISITOR_UID = "visitor_uid";
	private final static String KEY_LOGIN_TYPE = "login_type";
	private final static String KEY_DEVICE_ID = "device_id";

	public static void setLoginUserID(Context context, String uid) {
		put(context, KEY_LOGIN_UID, uid);
	}

	public static void setVisitorLoginUserID(Context context, String uid) {
		put(context, KEY_VISITOR_UID, uid);
	}

	public static String getVisitorLoginUserID(Context context) {
		return get(context, KEY_VISITOR_UID);
	}

	public static void setLoginType(Context context, String type) {
		put(context, KEY_LOGIN_TYPE, type);
	}

	public static void setDeviceID(Context context, String deviceId) {
		put(context, KEY_DEVICE_ID, deviceId);
	}

	public static String getDeviceID(Context context) {
		return get(context, KEY_DEVICE_ID);
	}

	private static void put(Context context, String key, String value) {
		// apply changes the in-memory preferences at once and writes to disk in the background, so
		// a later get in the same process sees the value, but a failed disk write is never
		// reported.
		context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	private static String get(Context context, String key) {
		return context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
	}
}
