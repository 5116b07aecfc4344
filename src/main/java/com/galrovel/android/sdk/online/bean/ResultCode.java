package com.galrovel.android.sdk.online.bean;

/**
 * Result codes of the login and pay callbacks.
 */
public enum ResultCode {
	/**
	 * There is no pay success code; a payment is reported through these codes only when it fails.
	 */
	LOGIN_SUCCESS, LOGIN_FAIL, LOGIN_CANCEL, PAY_FAIL
}
