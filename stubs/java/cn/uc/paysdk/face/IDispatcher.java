package cn.uc.paysdk.face;

import android.app.Activity;
import android.os.Bundle;

import cn.uc.paysdk.face.commons.SDKCallbackListener;

/**
 * Stand-in for the pay SDK's plugin dispatcher: runs one command of a loaded plugin.
 */
public interface IDispatcher {
    void invoke(Commands command, Bundle bundle, Activity activity, SDKCallbackListener listener);
}
