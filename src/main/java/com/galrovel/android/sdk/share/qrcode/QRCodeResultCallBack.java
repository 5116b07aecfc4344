package com.galrovel.android.sdk.share.qrcode;

import android.graphics.Bitmap;

/**
 * QRCodeHolder calls this on the UI thread, at most once per holder.
 */
public interface QRCodeResultCallBack {
	/**
	 * A QR code was read: its text, and a small grey picture of the frame it was read from.
	 */
	void handleDecode(String result, Bitmap bitmap);
}
