package com.galrovel.android.sdk.online.adapter.uc;

import android.content.Context;

import com.elralix.android.e7appsdk.utils.NetworkStatusHandler;

/**
 * The UC adapter's network check, which is exactly the one NetworkStatusHandler gives.
 */
public class APNUtil {

	/**
	 * Whether the device has a usable network, as {@link NetworkStatusHandler} tells it.
	 */
	public static boolean isNetworkAvailable(Context context) {
		return NetworkStatusHandler.isNetWorkAvaliable(context);
	}
}
