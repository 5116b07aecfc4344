/*
 * Declares what a channel adapter must implement. initAdapter hands over the game's listeners, and
 * the later login, pay and lifecycle calls act on the activity they are given.
 */
package com.galrovel.android.sdk.online.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galrovel.android.sdk.online.bean.GalrovelBaseInitParams;
import com.galrovel.android.sdk.online.bean.GalrovelBaseOrder;
import com.galrovel.android.sdk.online.bean.GalrovelBaseUserInfo;

/**
 * What a channel adapter does for GalrovelAgentOnline.
 */
public interface GalrovelBaseOnlineAdapter {

	/**
	 * GalrovelAgentOnline passes null for baseInitParams, so an implementation must accept a null
	 * there.
	 */
	void initAdapter(Activity activity, GalrovelOnlineLoginListener logListener,
			GalrovelOnlinePayResultListener payListener, GalrovelBaseInitParams baseInitParams,
			GalrovelOnlineExitListener exitListener, GalrovelOnlineLogoutListener logoutListener,
			GalrovelOnlineSwitchListener swListener);

	void login(Activity activity);

	void visitorLogin(Activity activity);

	void userCenter(Activity activity);

	void switchUser(Activity activity);

	void logout(Activity activity);

	/**
	 * The order arrives as the base type; GalrovelAgentOnline.doPay sends a UCOrder, on the UI
	 * thread.
	 */
	void doPay(Activity activity, GalrovelBaseOrder order);

	void onGalrovelPause(Activity activity);

	void onGalrovelResume(Activity activity);

	void onActivityResult(Context context, int requestCode, int resultCode, Intent data);

	void onQuit(Activity activity);

	/**
	 * GalrovelAgentOnline.onGalrovelDestroy routes here.
	 */
	void releaseAdapter(Activity activity);

	void sdkSubmitExtendData(GalrovelBaseUserInfo userInfo);

	void onGalrovelUserFeedback(Activity activity, String title, String content);
}
