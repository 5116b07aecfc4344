package com.galrovel.android.sdk.online.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Reads the device and app facts that the SDKs send to their servers. The phone ids need the
 * phone-state permission; where the system refuses them, they are empty.
 */
public class PhoneInfoGetter {

	public static String getAndroidID(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Null becomes "" so callers can send the id without checking it.
		return id == null ? "" : id;
	}

	public static String getAppVersionName(Context context) {
		return PackageInfoGetter.getAppVersionName(context.getPackageManager(), context.getPackageName());
	}

	public static String getIMEI(Context context) {
		try {
			String imei = telephony(context).getDeviceId();
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getIMSI(Context context) {
		try {
			String imsi = telephony(context).getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (SecurityException e) {
			return "";
		}
	}

	/** The operator code (MCC + MNC) of the SIM. */
	public static String getPLMN(Context context) {
		return telephony(context).getSimOperator();
	}

	public static int getSysVersionNumber() {
		return Build.VERSION.SDK_INT;
	}

	public static boolean isPad(Context context) {
		// Large and xlarge screens count as a pad, because the size values rise from small to
		// xlarge.
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
