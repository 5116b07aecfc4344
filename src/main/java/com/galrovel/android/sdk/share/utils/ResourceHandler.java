/*
 * Looks up string and color resources, treating id 0 as no resource.
 */
package com.galrovel.android.sdk.share.utils;

import android.content.Context;

public class ResourceHandler {
	public static String getString(Context context, int resId) {
		if (resId == 0) {
			return null;
		}
		return context.getResources().getString(resId);
	}

	public static int getColor(Context context, int resId) {
		if (resId == 0) {
			// This 0 is also the fully transparent color value.
			return 0;
		}
		return context.getResources().getColor(resId);
	}
}
