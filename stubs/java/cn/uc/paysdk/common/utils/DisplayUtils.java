package cn.uc.paysdk.common.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Stand-in for the pay SDK's display utilities, read from Android's APIs.
 */
public class DisplayUtils {

    /** Width x height in pixels and the density, e.g. "320x470@160". */
    public static String getScreenInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels + "@" + dm.densityDpi;
    }

    /** The values the device hash is made of. */
    public static String getDeviceInfo(Context context) {
        return Build.BRAND + "|" + Build.MODEL + "|" + DeviceUtils.getDeviceId(context) + "|" + getScreenInfo(context);
    }
}
