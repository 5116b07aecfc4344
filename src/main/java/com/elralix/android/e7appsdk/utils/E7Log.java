/*
 * Thin static wrappers that pass a tag and message straight to android.util.Log at five levels,
 * verbose to error, adding no filtering or formatting.
 */
package com.elralix.android.e7appsdk.utils;

import android.util.Log;

public class E7Log {
	
	//e是错误，异常，w是警告，d是debug调试，i是信息通知,v是啰嗦
	public static void v(String tag, String log) {
		Log.v(tag, log);
	}
	
	public static void i(String tag, String log) {
		Log.i(tag, log);
	}
	
	public static void d(String tag, String log) {
		Log.d(tag, log);
	}
	
	public static void w(String tag, String log) {
		Log.w(tag, log);
	}
	
	public static void e(String tag, String log) {
		Log.e(tag, log);
	}

}
