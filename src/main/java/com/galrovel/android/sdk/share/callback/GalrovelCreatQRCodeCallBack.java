/*
 * Receives the outcome of making a QR code: a path or an error.
 */
package com.galrovel.android.sdk.share.callback;

public interface GalrovelCreatQRCodeCallBack {
	void onSuccess(String QRCodePath);

	void onFailed(String error);
}
