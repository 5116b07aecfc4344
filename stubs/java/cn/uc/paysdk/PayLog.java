package cn.uc.paysdk;

import android.util.Log;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKError;

/**
 * Stand-in for the pay SDK's pay report: the report backend is not in this build, so the steps go
 * to the Android log under "paysdk.pay".
 */
class PayLog {

    private static final String TAG = "paysdk.pay";

    static void start() {
        Log.i(TAG, "start");
    }

    static void openSuc() {
        Log.i(TAG, "open success");
    }

    static void openFail(int mark, String msg) {
        Log.i(TAG, "open fail " + mark + " " + msg);
    }

    static void paySuc(Response response) {
        Log.i(TAG, "pay success");
    }

    static void payFail(SDKError error) {
        Log.i(TAG, "pay fail " + (error == null ? null : error.getCode() + " " + error.getMessage()));
    }
}
