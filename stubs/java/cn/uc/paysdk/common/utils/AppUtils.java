package cn.uc.paysdk.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the pay SDK's app utilities, read from Android's APIs.
 */
public class AppUtils {

    /** The app's version code, 0 when the package is not found. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
