/*
 * Downloads an image through HttpHelper and decodes it into the static shareImage field, which
 * other code can read for sharing.
 */
package com.galrovel.android.sdk.share.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

public class DownloadBitmap {
	
	/**
	 * Holds the bitmap from the latest successful callback, and a failed callback resets it to
	 * null.
	 */
	public static Bitmap shareImage;
	
	public static void download(Activity act, String imageUrl){
		HttpHelper httpHelper = HttpHelper.createHttpHelper();
		httpHelper.getContentFromUrl(imageUrl, false, new IHttpHelperListener() {
			
			@Override
			public void onSuccess(byte[] data) {
				shareImage = BitmapFactory.decodeByteArray(data, 0, data.length);
				Log.e("---------download", "---------success="+data.length);
			}
			
			@Override
			public void onFail(byte[] error) {
				shareImage = null;
				Log.e("---------download", "---------fail");
			}
			
		});
	}
}
