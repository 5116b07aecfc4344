package cn.uc.paysdk.log;

import android.util.Log;

/**
 * Stand-in for the pay SDK's statistics log: the statistics backend is not in this build, so the
 * events go to the Android log under "paysdk.stat".
 */
public class StatLog {

    private static final String TAG = "paysdk.stat";

    public static void event(String category, String action, String label, String msg, boolean upload, String extra) {
        Log.i(TAG, "event " + category + "/" + action + "/" + label + ": " + msg);
    }

    public static void begin(String name) {
        Log.i(TAG, "begin " + name);
    }

    public static void success(String stage, String gameId) {
        Log.i(TAG, "success " + stage + " game " + gameId);
    }

    public static void error(String stage, String key, String gameId) {
        Log.i(TAG, "error " + stage + " " + key + " game " + gameId);
    }
}
