/*
 * Stores one string in a private SharedPreferences file and writes it synchronously through
 * commit.
 */
package com.galrovel.android.sdk.share.utils;

import android.content.Context;

class ParamsPutter {
	public static final void putStringParam(Context context, String fileName,
			String key, String value) {
		context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
				.putString(key, value).commit();
	}
}
