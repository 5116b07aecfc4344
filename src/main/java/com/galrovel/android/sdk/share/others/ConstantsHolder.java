package com.galrovel.android.sdk.share.others;

public class ConstantsHolder {
	/**
	 * Where the share image from the server is saved; set by GalrovelShareSDK.init.
	 */
	public static String SHARE_IMG_PATH;
}
