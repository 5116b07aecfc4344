/*
 * Converts between pixels and density-independent units using the display density, and classifies
 * the device as phone (0) or tablet (1) from its screen diagonal in inches.
 */
package com.galrovel.android.sdk.online.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class GalrovelWindowSizeUtils {
	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dip(Context context, int pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest for non-negative input: 301 px at
		// density 2.0 gives 150.5 + 0.5 = 151.0, so 151.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, int dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	@SuppressWarnings("deprecation")
	public static int getDeviceType(Context context) {
		int deviceType = 0;// 0为手机，1为平板
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		double x = Math.pow(dm.widthPixels, 2);
		double y = Math.pow(dm.heightPixels, 2);
		// 屏幕尺寸
		double screenInches = Math.sqrt(x + y) / (160 * dm.density);// 屏幕尺寸
		if (screenInches >= 8.0) {// 8inch屏幕以上的设备我们认为是平板
			deviceType = 1;
		}
		return deviceType;
	}
}
