package cn.uc.paysdk;

import android.util.Log;

/**
 * Stand-in for the pay SDK's init report: the report backend is not in this build, so the steps go
 * to the Android log under "paysdk.init".
 */
class InitLog {

    private static final String TAG = "paysdk.init";

    static void start(String version) {
        Log.i(TAG, "start " + version);
    }

    static void suc(String version) {
        Log.i(TAG, "success " + version);
    }

    static void fail(String version, int mark, String msg) {
        Log.i(TAG, "fail " + version + " " + mark + " " + msg);
    }
}
