package cn.uc.paysdk.support;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the pay SDK's extraction of key values into the init parameters. The keys come from
 * the secure library, which is not in this build: nothing is extracted and the code is 0 (no
 * error).
 */
public class ExtraProcessor {

    public static int process(Activity activity, Bundle bundle) {
        return 0;
    }
}
