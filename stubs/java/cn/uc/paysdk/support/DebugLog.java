package cn.uc.paysdk.support;

import android.util.Log;

/**
 * Stand-in for the pay SDK's debug log: writes to the Android log under "paysdk".
 */
public class DebugLog {

    private static final String TAG = "paysdk";

    public static void info(String tag, String msg) {
        Log.i(TAG, tag + String.valueOf(msg));
    }

    public static void warn(String tag, int code, String msg) {
        Log.w(TAG, tag + code + " " + msg);
    }

    public static void error(String tag, int code, String msg) {
        Log.e(TAG, tag + code + " " + msg);
    }
}
