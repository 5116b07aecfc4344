package com.galrovel.android.sdk.online.utils;

import android.content.pm.PackageManager;

public class PackageInfoGetter {

	/**
	 * The version name of the package, or "" when the package is not installed.
	 */
	public static String getAppVersionName(PackageManager pm, String packageName) {
		try {
			// Flags 0 asks for no extra data. versionName itself may be null when the manifest
			// sets none.
			return pm.getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
