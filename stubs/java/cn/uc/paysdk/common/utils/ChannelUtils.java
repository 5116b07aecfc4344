package cn.uc.paysdk.common.utils;

import android.content.Context;

/**
 * Stand-in for the pay SDK's channel utilities, read from Android's APIs.
 */
public class ChannelUtils {

    /** The store that installed the app, "" when unknown. */
    public static String getAppChannel(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }

    /** The network channel the device is on now. */
    public static String getChannel(Context context) {
        return NetworkUtils.getNetworkType(context);
    }
}
