package com.talmezo.common;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Build;

// Version and device info of the running app
public class VersionHack
{
	public static String getVersion(Activity activity) throws Exception
	{
		return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
	}

	public static int getVersionCode(Activity activity) throws Exception
	{
		return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
	}

	public static String getDeviceModel()
	{
		return Build.MODEL;
	}

	// True when the app is built debuggable
	public static boolean isDebugVersion()
	{
		// Reads Common.mBaseActivity, which must be set before this call. Unlike the other
		// methods, it takes no activity.
		return (Common.mBaseActivity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
