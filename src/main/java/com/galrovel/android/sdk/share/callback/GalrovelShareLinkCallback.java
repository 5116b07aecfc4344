/*
 * Receives a share link request's outcome: data, or error code and message.
 */
package com.galrovel.android.sdk.share.callback;

public interface GalrovelShareLinkCallback {
	void onSuccess(String data);

	void onFail(String errorcode, String errmsg);
}
