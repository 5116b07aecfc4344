package com.galrovel.android.sdk.online.listener;

/**
 * @Description 账号注销回调
 */
public interface GalrovelOnlineLogoutListener {

	/**
	 * 注销成功回调
	 */
	void onLogoutSuccess();

	/**
	 * 注销失败回调
	 * 
	 * @param errorMess
	 */
	void onLogoutError(String errorMess);
}
