package cn.uc.paysdk;

import android.app.Activity;

/**
 * Stand-in for the pay SDK's global listener of the init state. The plugins that report through it
 * are not in this build, so there is nothing to set up.
 */
class SdkListener {

    private static final SdkListener INSTANCE = new SdkListener();

    static SdkListener getSdkListener() {
        return INSTANCE;
    }

    void init(Activity activity) {
    }
}
