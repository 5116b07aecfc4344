package com.galrovel.android.sdk.online.constants;

/**
 * Parameter names shared by the requests to the passport server.
 */
public class ConstantsHolder {
	/**
	 * These are the form keys the server reads, so renaming one changes the request.
	 */
	public static final String UINFO_DEVICE_ID = "device_id";
	public static final String GALROVEL_KEY_IMEI = "user_imei";
	public static final String GALROVEL_ANDROID_ID = "android_id";
}
