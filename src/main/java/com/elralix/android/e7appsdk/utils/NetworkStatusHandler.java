/*
 * Asks the system ConnectivityManager for the active network; no active network gives false,
 * otherwise that network's availability flag is the answer.
 */
package com.elralix.android.e7appsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**网络状态的帮助类*/
public class NetworkStatusHandler {

	/**当前是否有可用网络*/
	public static boolean isNetWorkAvaliable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isAvailable();
	}
}
