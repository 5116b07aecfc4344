/*
 * Prefixes messages with "--" and sends all three levels, v, i and d, to Log.i.
 */
package com.galrovel.android.sdk.share.utils;

import android.util.Log;

public class LogUtils {

	public static void v(String tag,String msg){ 
		Log.i(tag, "--"+msg);
	}
	
	public static void i(String tag,String msg){ 
		Log.i(tag, "--"+msg);
	}

	public static void d(String tag,String msg){
		Log.i(tag, "--"+msg);
	}
}
