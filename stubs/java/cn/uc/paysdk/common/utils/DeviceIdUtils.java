package cn.uc.paysdk.common.utils;

import android.content.Context;
import android.os.Build;

import cn.uc.paysdk.common.SdkConfig;

/**
 * Stand-in for the pay SDK's device id utilities, read from Android's APIs.
 */
public class DeviceIdUtils {

    public static String getDeviceId(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    /** @return 1 for the system's own id (16 hex digits), 0 for any other id */
    public static int getModel(String deviceId) {
        return deviceId.matches("[0-9a-fA-F]{16}") ? 1 : 0;
    }

    public static String getSdkInfo(Context context) {
        return SdkConfig.SDK_VERSION + "|" + SdkConfig.PLATFORM + " " + Build.VERSION.RELEASE;
    }
}
