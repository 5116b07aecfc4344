package cn.uc.paysdk.common.utils;

import android.util.Log;

/**
 * Stand-in for the pay SDK's trace utilities.
 */
public class TraceUtils {

    /** The current call stack. */
    public static String getTraceInfo() {
        return Log.getStackTraceString(new Throwable());
    }
}
