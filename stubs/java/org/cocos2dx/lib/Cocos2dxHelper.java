package org.cocos2dx.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the cocos2d-x engine's helper: only the game's preferences file, where the engine
 * keeps its saved state.
 */
public class Cocos2dxHelper {

    private static final String PREFS_NAME = "Cocos2dxPrefsFile";
    private static Context sContext;

    static void init(Context context) {
        // Keeps only the application context here; the engine's own init also sets up its native
        // side and assets.
        sContext = context.getApplicationContext();
    }

    public static SharedPreferences getSharedPreferences() {
        return sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
