package cn.uc.paysdk.upgrade;

import android.app.Activity;

/**
 * Stand-in for the pay SDK's plugin upgrader. The plugins are the billing service and are not in
 * this build: nothing is downloaded, so there are no modules to clean.
 */
public class UpgradeController {

    public UpgradeController(Activity activity) {
    }

    public void cleanInvalidModules() {
    }
}
