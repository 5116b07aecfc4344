/*
 * Holds process-wide SDK settings in public static fields, which initSdk fills from an Android
 * Context and a launch Bundle. initSdk first calls initContext, which stores the context, reads
 * device, network, channel and version values through utility classes, and then calls
 * refreshDeviceInfo for the name, model, screen and hash. initSdk then copies game, user and
 * session values out of the Bundle. The two secure keys come from the Bundle when both are
 * present; otherwise SecureLibLoader supplies them through callbacks. Other code reads these
 * fields directly, so initSdk must run before they hold real values.
 */
package cn.uc.paysdk.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.uc.paysdk.common.utils.ChannelUtils;
import cn.uc.paysdk.common.utils.DeviceUtils;
import cn.uc.paysdk.common.utils.AppUtils;
import cn.uc.paysdk.common.utils.SecureLibLoader;
import cn.uc.paysdk.common.utils.DeviceIdUtils;
import cn.uc.paysdk.common.utils.EncodeUtils;
import cn.uc.paysdk.common.utils.DisplayUtils;
import cn.uc.paysdk.common.utils.NetworkUtils;
import cn.uc.paysdk.face.commons.SDKError;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SdkConfig {

    /* 平台： android */
    public static String PLATFORM = "Android";

    /* 设备 hash 值 */
    public static String deviceHash = "";

    /**
     * Filled by refreshDeviceInfo from DeviceUtils; it stays empty until initSdk or a later
     * refresh runs.
     */
    public static String deviceModel = "";

    /* 设备名称 */
    public static String deviceName = "";

    /* 硬件序列号 */
    public static String deviceId;

    /* macaddress */
    public static String macAddress;

    public static String networkOperator;

    /* 渠道号 */
    public static String appChannel;

    /* 联网方式 */
    public static String networkType = "";

    /* 游戏 channelId */
    public static String channelId = "";

    /* SecureKey B */
    public static String secureKeyB = "";

    /* SecureKey A */
    public static String secureKeyA = "";

    /* 游戏安装包的包名 */
    public static String originalPackageName = "";

    /* 游戏 gameId */
    public static String gameId = "";

    /* 游戏用户 uid */
    public static String userId = "";

    /**
     * Copied from the Bundle's "ucid" entry in initSdk, so it can become null if that entry is
     * missing.
     */
    public static String ucId = "";

    /**
     * Copied from the Bundle's "utdid" entry in initSdk; a missing entry leaves null here.
     */
    public static String utdid = "";

    public static String extraInfo = "";

    /* sdkInfo */
    public static String sdkInfo;

    /**
     * Set by refreshDeviceInfo from DisplayUtils.getScreenInfo, so it can be updated again after
     * initSdk.
     */
    public static String screenInfo = "";

    /**
     * 是否调试模式
     */
    public static boolean debugMode;

    /**
     * 打包整合模式
     */
    public static int integrationMode;

    /**
     * Equals the value initSdk falls back to when "integration_mode" is missing or is not an
     * integer; for example "abc" gives 0.
     */
    public static final int INTEGRATION_MODE_DEFAULT = 0;

    public static final int INTEGRATION_MODE_ALT = 1;

    /**
     * This is the only business id that isValidJyBundle accepts. The bizId field starts as this
     * string, but initSdk replaces it with the Bundle's "biz_id", which may be null.
     */
    public static final String BIZ_JY = "JY"; // 业务标识

    public static final String BIZ_PP = "PP"; // 业务标识

    public static final String BIZ_AP = "AP"; // 业务标识

    public static final String BIZ_FT = "FT"; // 业务标识

    public static final String BIZ_DAO = "DAO"; // 业务标识

    public static final String BIZ_DAS = "DAS"; // 业务标识

    /**
     * Parsed from "gui_style" the same way as integrationMode: "1" gives 1, while an empty or
     * non-numeric string gives 0, which equals GUI_STYLE_DEFAULT.
     */
    public static int guiStyle;

    public static final int GUI_STYLE_DEFAULT = 0; // GUI风格

    public static final int GUI_STYLE_ALT = 1; // GUI风格

    public static final boolean FLAG_DISABLED = false;

    public static boolean reservedFlag;

    /* SDK 的额外信息 */
    public static String sdkExtra = "";

    /* SDK 版本 */
    public static final String SDK_VERSION = "5.2.1.9";

    /**
     * Starts equal to SDK_VERSION, but unlike that constant it is not final and can be reassigned.
     */
    public static String sdkVersion = SDK_VERSION;

    /* 游戏版本号 */
    public static String versionCode;

    /* 游戏接入SDK的版本号 */
    public static String gameSdkVersion = "";

    /* 用户session id */
    public static String sessionId = "";

    /* serviceTicket */
    public static String serviceTicket = "";

    /**
     * 业务标识符
     */
    public static String bizId = "JY";

    /* 资源已初始化 */
    public static boolean initialized = false;

    /* appContext */
    public static Context appContext;

    /**
     * Bundle key under which initSdk looks for secureKeyB before it falls back to the secure
     * library.
     */
    private static final String secureKeyBName = "m90sewed=***";

    private static final String secureKeyAName = "m90sewet00*=";

    public static final String SDK_PACKAGE = "cn.uc.paysdk";

    /**
     * Records each distinct game id passed to initSdk, in first-seen order. This class only adds
     * entries and never removes them.
     */
    private static List<String> gameIdList = Collections.synchronizedList(new LinkedList<String>());

    /**
     * Stores the context first, because every lookup below and refreshDeviceInfo read appContext.
     * versionCode is kept as the decimal string of the int version code, so 12 becomes "12".
     */
    private static void initContext(Context context) {
        SdkConfig.appContext = context;
        sdkInfo = DeviceIdUtils.getSdkInfo(SdkConfig.appContext);
        deviceId = DeviceUtils.getDeviceId(SdkConfig.appContext);
        macAddress = DeviceUtils.getMacAddress(SdkConfig.appContext);
        networkOperator = NetworkUtils.getNetworkOperator(SdkConfig.appContext);
        appChannel = ChannelUtils.getAppChannel(SdkConfig.appContext);
        networkType = NetworkUtils.getNetworkType(SdkConfig.appContext);
        versionCode = Integer.toString(AppUtils.getVersionCode(SdkConfig.appContext));
        refreshDeviceInfo();
    }

    /**
     * Recomputes device name, model, screen info and hash from appContext, so appContext must
     * already have been set through initSdk.
     */
    public static void refreshDeviceInfo() {
        deviceName = DeviceUtils.getDeviceName(appContext);
        deviceModel = DeviceUtils.getDeviceModel(appContext);
        screenInfo = DisplayUtils.getScreenInfo(appContext);
        deviceHash = EncodeUtils.encode(DisplayUtils.getDeviceInfo(appContext));
    }

    /**
     * 初始化资源
     * 
     * @return 加载安全库失败时返回错误，否则返回 null
     */
    public static SDKError initSdk(Context context, Bundle bundle) {
        // Runs first so that appContext is set before the package-name fallback and the
        // SecureLibLoader call below use it.
        initContext(context);
        debugMode = bundle.getBoolean("debug_mode", false);
        // SDK版本
        gameSdkVersion = bundle.getString("game_sdk_ver");
        // 渠道号
        channelId = bundle.getString("channel_id");
        // 游戏编号
        synchronized (gameIdList) {
            // Holding the list's own monitor, which the synchronized list's methods also use,
            // makes the contains check and the add one atomic step. A repeated id, including null,
            // is therefore stored at most once.
            gameId = bundle.getString("game_id");
            // 排除重复
            if (!gameIdList.contains(gameId)) {
                gameIdList.add(gameId);
            }
        }

        // 打包整合模式
        String modeStr = bundle.getString("integration_mode");
        // A missing, empty or non-numeric mode string yields 0: "1" gives 1 and "abc" gives 0. A
        // number outside the two constants is kept as parsed, so "5" gives 5.
        if (!TextUtils.isEmpty(modeStr)) {
            try {
                integrationMode = Integer.parseInt(modeStr);
            } catch (NumberFormatException e) {
                integrationMode = 0;
            }
        } else {
            integrationMode = 0;
        }
        // 渠道用户ID
        userId = bundle.getString("user_id");
        // UC用户ID
        ucId = bundle.getString("ucid");
        // 客户端唯一标识
        utdid = bundle.getString("utdid");

        // 会话ID
        sessionId = bundle.getString("session_id");
        // serviceTicket
        serviceTicket = bundle.getString("service_ticket");

        // 业务标识
        bizId = bundle.getString("biz_id");

        // 游戏安装包的包名，唯一的标识
        originalPackageName = bundle.getString("original_packname");
        // When the Bundle has no "original_packname", the running app's own package name is used
        // instead.
        if (TextUtils.isEmpty(originalPackageName)) {
            originalPackageName = appContext.getPackageName();
        }

        // 面板样式
        String guiStyleStr = bundle.getString("gui_style");
        if (!TextUtils.isEmpty(guiStyleStr)) {
            try {
                guiStyle = Integer.parseInt(guiStyleStr);
            } catch (NumberFormatException e) {
                guiStyle = 0;
            }
        } else {
            guiStyle = 0;
        }

        secureKeyA = bundle.getString(secureKeyAName);
        secureKeyB = bundle.getString(secureKeyBName);
        // If either key is missing or empty, the secure library is loaded. Its callbacks overwrite
        // the fields, so a key that came from the Bundle can be replaced.
        if (TextUtils.isEmpty(secureKeyA) || TextUtils.isEmpty(secureKeyB)) {
            try {
                // bundle 中没有secureKey值，则从安全库加载
                boolean result = SecureLibLoader.load(appContext, new SecureLibLoader.SecureLibCallback() {
                    @Override
                    public void onSecureKeyA(String key) {
                        secureKeyA = key;
                    }

                    @Override
                    public void onSecureKeyB(String key) {
                        secureKeyB = key;
                    }
                });
                // A false result and any exception thrown during the load both return the same
                // error, code 4109.
                if (!result) {
                    return new SDKError("加载安全库文件失败!", 4109);
                }

            } catch (Exception e) {
                e.printStackTrace();
                return new SDKError("加载安全库文件失败!", 4109);
            }
        }
        // null means success; callers tell success from failure by checking for a non-null
        // SDKError.
        return null;
    }

    /**
     * 校验游戏参数是否为交易中心支持的参数标准
     */
    public static boolean isValidJyBundle(Bundle bundle) {
        // Checks the given Bundle, not the stored fields. It passes only if biz_id is exactly "JY"
        // (case-sensitive) and ucid is non-empty, so biz_id "jy" fails.
        String bizId = bundle.getString("biz_id");
        String ucId = bundle.getString("ucid");
        if (BIZ_JY.equals(bizId) && !TextUtils.isEmpty(ucId)) {
            return true;
        }
        return false;
    }

    public static boolean isSupported() {
        return true;
    }
}
