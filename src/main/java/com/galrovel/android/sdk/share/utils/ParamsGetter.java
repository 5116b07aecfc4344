/*
 * Reads one typed value from a named private SharedPreferences file, each getter with a fixed
 * fallback for a missing key.
 */
package com.galrovel.android.sdk.share.utils;

import android.content.Context;

class ParamsGetter {
	public static final int getIntParam(Context context, String fileName,
			String key) {
		// A missing key reads as -1, so a stored -1 looks the same as an absent one; the long
		// getter does the same.
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
				.getInt(key, -1);
	}

	public static final String getStringParam(Context context, String fileName,
			String key) {
		// A missing key yields the text null, not a null reference; the next overload lets the
		// caller choose the fallback.
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
				.getString(key, "null");
	}

	public static final String getStringParam(Context context, String fileName,
			String key, String defaultValue) {
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
				.getString(key, defaultValue);
	}

	public static final long getLongParam(Context context, String fileName,
			String key) {
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
				.getLong(key, -1);
	}

	public static final boolean getBooleanParam(Context context,
			String fileName, String key) {
		// A missing key reads as true.
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
				.getBoolean(key, true);

	}

}
