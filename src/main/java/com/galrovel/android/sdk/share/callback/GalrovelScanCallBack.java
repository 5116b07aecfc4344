/*
 * Receives a scan's outcome: the friendZuid text, or a cancel.
 */
package com.galrovel.android.sdk.share.callback;

public interface GalrovelScanCallBack {
	void onSuccess(String friendZuid);

	void onCancel();
}
