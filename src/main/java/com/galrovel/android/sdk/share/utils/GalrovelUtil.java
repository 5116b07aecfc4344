/*
 * Holds a debug flag that setDebug sets, and turns bitmaps into PNG byte arrays.
 */
package com.galrovel.android.sdk.share.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class GalrovelUtil {
	private static boolean isDebug = false;

	public static void setDebug(boolean debug) {
		isDebug = debug;
	}

	/**
	 * The bitmap as PNG bytes; needRecycle frees the bitmap afterwards.
	 */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		// Recycling comes after compress has written every byte into output, so the returned array
		// no longer depends on the bitmap.
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}
}
