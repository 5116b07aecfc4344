/*
 * Routes string commands that arrive from native code to the PlatformSDK singleton, and declares
 * the native entry point for sending commands the other way. invokeCommandFromC matches cmd
 * against fixed names, parses comdStr where that command needs an argument, calls the matching
 * PlatformSDK method, and hands a string back to the native caller. Most commands only trigger an
 * action and return an empty string; enterMain returns device details as JSON, and two queries
 * return flag text.
 */
package com.galrovel.ymx.sdk;

import android.util.Log;

import org.json.JSONObject;

public class GalrovelNativeCode {

    public static void main(String[] args) {

    }

    /**
     * Implemented outside Java; carries a command name and its argument string from Java to native
     * code.
     */
    public static native void invokeCommandToC(String commend, String comdStr);

    // 该方法为供C回调Java方法所用
    public static String invokeCommandFromC(String cmd, String comdStr) {
        // Starts empty, so action-only commands and any unrecognised cmd give "" back to the
        // native caller.
        String result = "";
        Log.e("talkingData", cmd);
        // Matching is exact and case-sensitive; a null cmd makes this String switch throw
        // NullPointerException.
        switch (cmd) {
            case "initShare":
                // 保存分享信息
                PlatformSDK.getInstance().initShare(comdStr);
                break;
            case "Logout":
                // 注销
                PlatformSDK.getInstance().LogOut();
                break;
            case "userLogin":
                // 发送账号
                int loginType = Integer.parseInt(comdStr);
                PlatformSDK.getInstance().senduserLogin(loginType);
                break;
            case "galrovelUserPay":
                // 发送支付信息
                String[] propName = comdStr.split("@");
                Log.d("galrovel", "--------propname: " + propName[0] + "，" + " _gameOrderID：" + propName[1]);
                PlatformSDK.getInstance().pay(propName[0], propName[1]);
                break;
            case "createQRCode":
                // 生成二维码
                PlatformSDK.getInstance().newQRCode();
                break;
            case "scanQRCode":
                // 扫描二维码
                PlatformSDK.getInstance().scanQRCode();
                break;
            case "shareLink":
                // 分享链接
                PlatformSDK.getInstance().shareLink();
                break;
            case "sharePhoto":
                // 分享图片
                PlatformSDK.getInstance().sharePhoto(comdStr);
                break;
            case "enterMain":
                // 进入游戏
                final String deviceId = PlatformSDK.getInstance().getDeviceId();
                final String macAddress = PlatformSDK.getInstance().getMacAddress();
                final String appVersionName = PlatformSDK.getInstance().getAppVersionName();
                final String deviceMNO = PlatformSDK.getInstance().getDeviceMNO();
                // Any exception while filling the object is only logged, so the object built so
                // far is still serialised and returned.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("deviceId", deviceId);
                    jsonObject.put("android", true);
                    jsonObject.put("ios", false);
                    jsonObject.put("mac", macAddress);
                    jsonObject.put("version", appVersionName);
                    jsonObject.put("DeviceMNO", deviceMNO);
                } catch (Exception e) {
                    Log.e("jsonStrErrar", e.getMessage(), e);
                }
                result = jsonObject.toString();
                // The device JSON stays in result and is returned after enterGame has been called.
                PlatformSDK.getInstance().enterGame();

                break;
            case "isMediaPrepared":
                // 获取视频广告的状态
                //视频广告缓存完成，可以播放
                if (PlatformSDK.getInstance().canShowVideo()) {
                    result = "true";
                } else {
                    result = "false";
                }
                break;
            case "showInstertitial":
                //显示插屏广告
                PlatformSDK.getInstance().showInstertitial();
                break;
            case "showMidea":
                //显示视频广告
                PlatformSDK.getInstance().showMidea();
                break;
            case "talkingData":
                // 数据分析事件处理函数
                Log.e("galrovel", "-------td-----td--111---" + comdStr);
                PlatformSDK.getInstance().notifyTalking("talkingData", comdStr);
                break;
            case "announcement":
                // 显示公告，参数为1时不处理
                int announcementType = Integer.parseInt(comdStr);
                if (announcementType == 1) return result;
                PlatformSDK.getInstance().Announcement(announcementType);
                break;
            case "isCallbackThirdExit":
                // 判断是否回调第三方退出方法
                Log.e("galrovel", "---------isCallbackThirdExit---1111,+++");
                // Unlike isMediaPrepared, this flag is sent as "1" or "0", so native callers must
                // compare against the matching text.
                if (PlatformSDK.getInstance().isCallbackThirdExit()) {
                    result = "1";
                } else {
                    result = "0";
                }
                break;
            case "CallbackThirdExit":
                // 回调第三方退出方法
                Log.e("galrovel", "---------CallbackThirdExit---1111,+++");
                PlatformSDK.getInstance().CallbackThirdExit();
                break;
            case "ifCanReturnMain":
                // 传递是否可以返回主界面
                Log.e("galrovel", "---------returnvalue---1111,+++" + comdStr);
                PlatformSDK.getInstance().ifCanReturnMain(comdStr);
                break;
            case "rolename":
                // 设置角色名称
                Log.e("galrovel", "---------rolename---1111,+++" + comdStr);
                PlatformSDK.getInstance().setrolename(comdStr);
                break;
            case "rolelvl":
                // 设置角色等级
                Log.e("galrovel", "---------rolelvl---1111,+++" + comdStr);
                PlatformSDK.getInstance().setrolelvl(comdStr);
                break;
            case "SubmitExtendData":
                // 提交扩展数据
                Log.e("galrovel", "---------SubmitExtendData---1111,+++");
                PlatformSDK.getInstance().sendSubmitExtendData();
                break;
            // Unknown commands fall through here and return "".
            default:
                break;
        }
        return result;
    }
}
