/*
 * Reads and writes string values in one private SharedPreferences file named by PREFS_NAME, under
 * the key constants declared here. Both methods are synchronized on the class, so a save and a
 * read from different threads do not interleave.
 */
package cn.uc.paysdk.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class ServiceMemory {

    /**
     * 服务记录存放的文件名
     */
    public static final String PREFS_NAME = "serviceMemory";

    /**
     * 第一次使用的记录
     */
    public static final String FIRST_TIME_USED = "firstTimeUsed";

    /**
     * 程序安装时间纪录
     */
    public static final String FIRST_INSTALL_TIME = "firstInstallTime";

    /**
     * 服务是否正常销毁的记录
     */
    public static final String SERVICE_DESTROY_NORMAL = "GlobalVars.isServiceDestroyNormal";

    /**
     * 在线安装最后更新该值的时间值.
     */
    public static final String ONLINE_UPDATE_TIME = "onlineUpdateTime";

    /**
     * 保存一个字符串参数，在PREFS_NAME文件中
     * 
     * @param ctx
     *            上下文
     * @param key
     *            关键字
     * @param value
     *            值
     */
    public static synchronized void saveValue(Context ctx, String key, String value) {
        // commit writes synchronously, and its boolean result is discarded, so a failed write is
        // not reported to the caller.
        SharedPreferences mPrefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(key, value);
        ed.commit();
    }

    /**
     * 查找一个字符串参数值，在PREFS_NAME文件中
     * 
     * @param ctx
     *            上下文
     * @param key
     *            关键字
     * @return 值
     */
    public static synchronized String getValue(Context ctx, String key) {
        SharedPreferences mPrefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String result = mPrefs.getString(key, "");
        // A missing key and a stored empty string both come back as "", so callers cannot tell the
        // two apart.
        return TextUtils.isEmpty(result) ? "" : result;
    }
}
