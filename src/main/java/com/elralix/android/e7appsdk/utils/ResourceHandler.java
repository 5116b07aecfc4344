/*
 * Fetches string and color resources through a Context, mapping resource id 0 to null or 0 instead
 * of looking it up.
 */
package com.elralix.android.e7appsdk.utils;

import android.content.Context;

/**资源的获取类*/
public class ResourceHandler {
	
	public static String getString(Context context,int resId) {
		if (resId ==0) {
			return null;
		}
		return context.getResources().getString(resId);
	}
	
	public static int getColor(Context context, int resId)   {
		if (resId ==0) {
			return 0;
		}
		return context.getResources().getColor(resId);
	}
}
