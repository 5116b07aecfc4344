/*
 * Each public getter first calls buildCache and then reads one key from the static cached map,
 * trimming the value. buildCache parses the asset file only when nothing is cached or the garbage
 * collector has cleared the soft reference, so a cleared cache is rebuilt on the next call.
 * Boolean getters compare the trimmed value with a fixed string; for example, useMMChannel is true
 * only for "1".
 */
package com.galrovel.android.sdk.online.utils;

import android.content.Context;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Map;

/**
 * Reads key/value settings from assets/GalrovelConfig.xml and caches the "infos" map behind a soft
 * reference.
 */
public class ConfigValueHandler {
    /**
     * Shared by all getters and held softly, so the map may be reclaimed under memory pressure and
     * parsed again later.
     */
    private static SoftReference<Map<String, String>> XMLCache;
    private static final String TAG = ConfigValueHandler.class
            .getSimpleName();

    private static void buildCache(Context context) {
        // Rebuilds when the cache was never built or its referent was cleared; a live map is
        // reused without reading assets again.
        if (XMLCache == null || XMLCache.get() == null) {
            Map<String, Object> map = null;
            try {
                map = XMLParser.paraserXML(context.getAssets().open(
                        "GalrovelConfig.xml"));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Only the "infos" entry of the parsed result is kept; the cast is unchecked, so its
            // values are assumed to be strings.
            Map<String, String> infos = (Map<String, String>) map.get("infos");

            XMLCache = new SoftReference<Map<String, String>>(infos);
        }
    }

    /**
     * @param context
     * @Description: 从assets读取渠道号
     */
    public static String getChannel(Context context) {
        buildCache(context);
        return XMLCache.get().get("ChannelID").trim();
    }

    public static String getGameID(Context context) {
        buildCache(context);
        return XMLCache.get().get("GameID").trim();
    }
    public static String getAppID(Context context) {
        buildCache(context);
        return XMLCache.get().get("AppID").trim();
    }
    public static String getAppName(Context context) {
        buildCache(context);
        return XMLCache.get().get("AppName").trim();
    }

    public static boolean useMMChannel(Context context) {
        buildCache(context);
        return XMLCache.get().get("USE_MM_CHANNEL").trim().equals("1");
    }

    public static boolean isDebugMode(Context context) {
        buildCache(context);
        // True when DebugMode is "0"; any other value, such as "1", gives false. logSwitch and
        // Orientation follow the same rule.
        return XMLCache.get().get("DebugMode").trim().equals("0");
    }
    public static boolean getLogSwitch(Context context) {
        buildCache(context);
        return XMLCache.get().get("logSwitch").trim().equals("0");
    }

    public static boolean orientation(Context context) {
        buildCache(context);
        return XMLCache.get().get("Orientation").trim().equals("0");
    }
    public static String getGameKey(Context context){
        buildCache(context);
        return XMLCache.get().get("GameKey").trim() ;
    }
    public static String getGid(Context context){
        buildCache(context);
        return XMLCache.get().get("Gid").trim() ;
    }
   public static String getMerchantId(Context context){
        buildCache(context);
        return XMLCache.get().get("GerchantId").trim() ;
    }
    public static String getServerSeqNum(Context context){
        buildCache(context);
        return XMLCache.get().get("ServerSeqNum").trim() ;
    }
    public static String getSDKKey(Context context){
        buildCache(context);
        return XMLCache.get().get("Zlay_SDK_KEY").trim() ;
    }
    public static String getSectet(Context context){
        buildCache(context);
        return XMLCache.get().get("GameSecret").trim() ;
    }


}
