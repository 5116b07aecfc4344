/*
 * Receives share init's outcome: data, or an error code and message.
 */
package com.galrovel.android.sdk.share.callback;

public interface GalrovelInitCallback {
	void initSuccess(String data);

	void initFail(String errorCode, String errmsg);
}
