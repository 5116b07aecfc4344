package com.galrovel.android.sdk.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galrovel.android.sdk.online.adapter.uc.UCAdapter;
import com.galrovel.android.sdk.online.adapter.uc.UCOrder;
import com.galrovel.android.sdk.online.bean.Providers;
import com.galrovel.android.sdk.online.listener.GalrovelBaseOnlineAdapter;
import com.galrovel.android.sdk.online.listener.GalrovelOnlineExitListener;
import com.galrovel.android.sdk.online.listener.GalrovelOnlineLoginListener;
import com.galrovel.android.sdk.online.listener.GalrovelOnlineLogoutListener;
import com.galrovel.android.sdk.online.listener.GalrovelOnlinePayResultListener;
import com.galrovel.android.sdk.online.listener.GalrovelOnlineSwitchListener;

/**
 * The game's entry to the online SDK: hands each call on to the channel's adapter.
 */
public class GalrovelAgentOnline {

	/**
	 * Stays null until initSDK runs with Providers.UC, so initSDK must come before any other call
	 * except the key setter and getter.
	 */
	private static GalrovelBaseOnlineAdapter adapter;
	private static String galrovelSdkKey;

	/**
	 * Makes the channel's adapter and sets it up, once: a later call (a new game activity) keeps
	 * it, since each setup registers another receiver with the channel's SDK.
	 */
	public static void initSDK(Providers providers, Activity activity, GalrovelOnlineLoginListener logListener,
			GalrovelOnlinePayResultListener payListener, GalrovelOnlineExitListener exitListener,
			GalrovelOnlineLogoutListener logoutListener, GalrovelOnlineSwitchListener switchListener) {
		if (adapter == null && providers == Providers.UC) {
			adapter = new UCAdapter();
			// No init params are passed, since the UC adapter takes none.
			adapter.initAdapter(activity, logListener, payListener, null, exitListener, logoutListener,
					switchListener);
		}
	}

	/**
	 * The key is only held here for callers to read back; nothing in this class uses it.
	 */
	public static void setGalrovelSdkKey(String key) {
		galrovelSdkKey = key;
	}

	public static String getGalrovelSdkKey() {
		return galrovelSdkKey;
	}

	public static void login(Activity activity) {
		adapter.login(activity);
	}

	public static void logout(Activity activity) {
		adapter.logout(activity);
	}

	public static void onQuit(Activity activity) {
		adapter.onQuit(activity);
	}

	public static void onGalrovelPause(Activity activity) {
		adapter.onGalrovelPause(activity);
	}

	public static void onGalrovelResume(Activity activity) {
		adapter.onGalrovelResume(activity);
	}

	/**
	 * Releases the adapter but keeps the field set, so a later initSDK will not build or set up a
	 * new one.
	 */
	public static void onGalrovelDestroy(Activity activity) {
		adapter.releaseAdapter(activity);
	}

	public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
		adapter.onActivityResult(context, requestCode, resultCode, data);
	}

	/**
	 * Pays an order on the UI thread. The price comes twice, in fen and in yuan; the order's amount
	 * in yuan is taken from the fen, which carries no rounding digits. The other values are the
	 * game's item and role data, which the UC order does not carry.
	 */
	public static void doPay(final Activity activity, String orderId, String currency, String productNumber,
			String productName, String priceFen, String priceYuan, String buyType, String userId,
			String roleName, String roleLevel, String itemTitle, String itemType, String itemDesc,
			String passBack, String ext1, String ext2, String ext3, String ext4, String gameCode) {
		// For example, priceFen "600" gives 6.0 yuan, and priceYuan is not read. A priceFen that
		// is not a number throws NumberFormatException here, on the caller's thread, before
		// anything is posted.
		final UCOrder order = new UCOrder(orderId, productName, productNumber, Float.parseFloat(priceFen) / 100);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adapter.doPay(activity, order);
			}
		});
	}
}
