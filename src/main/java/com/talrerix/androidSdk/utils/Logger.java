/*
 * Sends info and error messages to android.util.Log under one shared tag.
 */
package com.talrerix.androidSdk.utils;

import android.util.Log;

/**日志输出类**/
public class Logger {
	private static String LogTitle = "AndroidSdkLog";

	public static void Info(String msg) {
		Log.i(LogTitle, msg);
	}

	public static void Error(String msg) {
		Log.e(LogTitle, msg);
	}
}
