package cn.uc.paysdk.common.utils;

import android.content.Context;

/**
 * Stand-in for the pay SDK's secure library loader. The secure library holds the billing keys and
 * is not in this build: nothing is loaded, no key is handed out, and the answer is false.
 */
public class SecureLibLoader {

    public interface SecureLibCallback {
        void onSecureKeyA(String key);

        void onSecureKeyB(String key);
    }

    public static boolean load(Context context, SecureLibCallback callback) {
        return false;
    }
}
