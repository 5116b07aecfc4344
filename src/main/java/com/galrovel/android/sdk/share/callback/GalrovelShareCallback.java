/*
 * Receives a share's outcome: success data, a cancel, or error text.
 */
package com.galrovel.android.sdk.share.callback;

public interface GalrovelShareCallback {
	void onSuccess(String data);

	void onCancel();

	void onError(String data);
}
