package com.galrovel.android.sdk.online.listener;

import com.galrovel.android.sdk.online.bean.GalrovelBaseLoginBean;

/**
 * @Description 账号切换回调接口
 */
public interface GalrovelOnlineSwitchListener {

	/**
	 * 账号切换成功
	 * 
	 * @param userBean
	 *            新的账号信息
	 */
	void onSwitchSuccess(GalrovelBaseLoginBean userBean, String result);

	/**
	 * 账号切换失败
	 * 
	 * @param errorMess
	 *            失败原因
	 */
	void onSwitchFail(String errorMess);
}
