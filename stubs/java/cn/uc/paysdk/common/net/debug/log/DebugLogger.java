package cn.uc.paysdk.common.net.debug.log;

import android.util.Log;

/**
 * Stand-in for the pay SDK's network debug logger: writes to the Android log.
 */
public class DebugLogger {

    public static void log(String tag, String msg) {
        Log.d("paysdk.net", tag + msg);
    }
}
