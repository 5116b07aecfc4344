package cn.uc.paysdk.support;

import android.content.Context;

import cn.uc.paysdk.plugin.DispatcherRegistry;

/**
 * Stand-in for the pay SDK's plugin installer. The plugins are the billing service and are not in
 * this build: installing only reloads the (empty) dispatcher registry.
 */
public class SdkInitializer {

    public static void prepare() {
    }

    public static void install(Context context) {
        DispatcherRegistry.reload();
    }
}
