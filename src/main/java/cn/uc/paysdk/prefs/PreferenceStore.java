/*
 * Persists SDK values in a private SharedPreferences file opened lazily from SdkConfig.appContext,
 * so the context must be set before first use. Each getter and setter calls ensureInitialized
 * while prefs is null, then reads or commits one key. The two dex hash values are stored per
 * version by appending "." and the version to a fixed key. The setters and clear are synchronized
 * on the class; the getters are not.
 */
package cn.uc.paysdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import cn.uc.paysdk.common.SdkConfig;

public class PreferenceStore {

    private static final String PREFERENCE_NAME = "SdkPreference";
    private static final String PREF_FILE_NAME = "cn.uc.paysdk.pref";

    /**
     * Cached on first use and shared by every method; it stays null until ensureInitialized opens
     * the file.
     */
    private static SharedPreferences prefs;

    private static synchronized void ensureInitialized() {
        // Opens the file through the application context, so the cached preferences do not hold on
        // to a shorter-lived context.
        if (prefs == null && SdkConfig.appContext.getApplicationContext() != null) {
            prefs = SdkConfig.appContext.getApplicationContext().getSharedPreferences(PREF_FILE_NAME,
                    Context.MODE_PRIVATE);
        }
    }

    /**
     * Does not initialize anything: if no other method has opened the file yet, it returns null
     * instead of an editor.
     */
    public static Editor edit() {
        return null == prefs ? null : prefs.edit();
    }

    /**
     * 保存Reset UI数据
     * 
     * @param uiresid
     *            Reset UI 值
     */
    public static synchronized void setResetUi(int uiresid) {
        if (prefs == null) {
            ensureInitialized();
        }
        Editor edit = prefs.edit();
        edit.putInt(KEY_RESET_UI, uiresid);
        edit.commit();
    }

    /**
     * 获取Reset UI数据，未保存时返回 0
     */
    public static int getResetUi() {
        if (prefs == null) {
            ensureInitialized();
        }
        // Returns 0 when no value has been saved.
        return prefs.getInt(KEY_RESET_UI, 0);
    }

    private static final String KEY_RESET_UI = "cn.uc.paysdk.resetui"; // Reset
                                                                       // UI

    /**
     * 保存RexProj数据
     * 
     * @param rexProj
     *            RexProj 值
     */
    public static synchronized void setRexProj(String rexProj) {
        if (prefs == null) {
            ensureInitialized();
        }
        Editor edit = prefs.edit();
        edit.putString(KEY_REX_PROJ, rexProj);
        edit.commit();
    }

    /**
     * 获取RexProj数据，未保存时返回空字符串
     */
    public static String getRexProj() {
        if (prefs == null) {
            ensureInitialized();
        }
        return prefs.getString(KEY_REX_PROJ, "");
    }

    private static final String KEY_REX_PROJ = "cn.uc.paysdk.rexProj"; // RexProj

    public static String getDexSuffixMd5(String version) {
        if (prefs == null) {
            ensureInitialized();
        }
        return prefs.getString(KEY_DEX_SUFFIX_MD5 + "." + version, "");
    }

    public static synchronized void setDexSuffixMd5(String version, String md5) {
        if (prefs == null) {
            ensureInitialized();
        }
        Editor edit = prefs.edit();
        edit.putString(KEY_DEX_SUFFIX_MD5 + "." + version, md5);
        edit.commit();
    }

    private static final String KEY_DEX_SUFFIX_MD5 = "cn.uc.paysdk.dex.suffix.md5"; // dex 后缀 md5，按版本保存

    public static String getDexPrefixMd5(String version) {
        if (prefs == null) {
            ensureInitialized();
        }
        return prefs.getString(KEY_DEX_PREFIX_MD5 + "." + version, "");
    }

    public static synchronized void setDexPrefixMd5(String version, String md5) {
        if (prefs == null) {
            ensureInitialized();
        }
        Editor edit = prefs.edit();
        edit.putString(KEY_DEX_PREFIX_MD5 + "." + version, md5);
        edit.commit();
    }

    /**
     * Changing this key text would make values already stored under it unreadable.
     */
    private static final String KEY_DEX_PREFIX_MD5 = "cn.uc.paysdk.dex.perfix.md5"; // dex 前缀 md5，按版本保存

    /**
     * Removes every key in this file, including all per-version dex entries, and commits
     * synchronously.
     */
    public static synchronized void clear() {
        if (prefs == null) {
            ensureInitialized();
        }
        Editor ed = prefs.edit();
        ed.clear();
        ed.commit();
    }
}
