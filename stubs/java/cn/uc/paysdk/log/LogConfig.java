package cn.uc.paysdk.log;

import cn.uc.paysdk.common.SdkConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the pay SDK's log settings: the result of the last upload and the parameters every
 * upload carries.
 */
public class LogConfig {

    public static boolean uploadSuccess;

    public static JSONObject getCommonParams() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("sdk_ver", SdkConfig.sdkVersion);
        params.put("game_id", SdkConfig.gameId);
        params.put("channel_id", SdkConfig.channelId);
        params.put("device_id", SdkConfig.deviceId);
        params.put("platform", SdkConfig.PLATFORM);
        return params;
    }
}
