/*
 * Receives a CallbackResultInfo. DbAndroid passes implementations inside ParameInfo for pay, Login
 * and exitGame requests.
 */
package com.talrerix.androidSdk.core;

import com.talrerix.androidSdk.type.CallbackResultInfo;

public interface IDbAndroidCallback {
	public void CallbackResult(CallbackResultInfo result);
}
