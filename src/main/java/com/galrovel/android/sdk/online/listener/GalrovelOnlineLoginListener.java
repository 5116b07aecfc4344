/*
 * Single callback reporting a login outcome: a success flag, the user bean, a result code and an
 * error message.
 */
package com.galrovel.android.sdk.online.listener;

import com.galrovel.android.sdk.online.bean.ResultCode;
import com.galrovel.android.sdk.online.bean.GalrovelBaseLoginBean;

/**
 * @Description 登录结果回调接口
 */

public interface GalrovelOnlineLoginListener {
	void loginResult(boolean isLoginSuc, GalrovelBaseLoginBean userInfoBean, ResultCode code, String errorMess);
}
