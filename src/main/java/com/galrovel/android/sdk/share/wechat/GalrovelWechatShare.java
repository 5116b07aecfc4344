/*
 * Shares web-page links and local images to WeChat through the open SDK, to either the timeline or
 * a chat session. State is kept in static fields: the IWXAPI, the callback, and the type/shareType
 * pair that GalrovelShareWXEntry reads when the response arrives. Init creates and registers the
 * API on the UI thread, and buildWechat runs init only while api is null. Each share method runs
 * on the UI thread and fills a WXMediaMessage with a 120-pixel thumbnail before sending the
 * request. Link shares read their text from stored preferences and need an already downloaded
 * icon, while photo shares check the file path first.
 */
package com.galrovel.android.sdk.share.wechat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galrovel.android.sdk.share.callback.GalrovelShareCallback;
import com.galrovel.android.sdk.share.others.ConstantsHolder;
import com.galrovel.android.sdk.share.utils.ConfigValueHandler;
import com.galrovel.android.sdk.share.utils.DownloadBitmap;
import com.galrovel.android.sdk.share.utils.JSONParser;
import com.galrovel.android.sdk.share.utils.SPValueHandler;
import com.galrovel.android.sdk.share.utils.GalrovelUtil;

import java.io.File;

import org.json.JSONObject;

/**
 * 微信分享控制类
 */
public class GalrovelWechatShare {

    private static IWXAPI api;

    private static final int THUMB_SIZE = 150;

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, and class
     * initialisation makes that creation thread-safe.
     */
    private static class LazyHolder {
        private static final GalrovelWechatShare INSTANCE = new GalrovelWechatShare();
    }

    public static final GalrovelWechatShare getInstance() {

        return LazyHolder.INSTANCE;
    }

    /**
     * Static and shared by every share call; GalrovelShareWXEntry reads these three fields when the
     * response arrives.
     */
    public static GalrovelShareCallback shareCallback;
    /**
     * Set by the share methods: "1" for a link share, "2" for an image share, and "3" when the
     * image path equals ConstantsHolder.SHARE_IMG_PATH.
     */
    public static String shareType="1";
    public static String type="1";//1 分享到朋友圈 2分享到朋友
    public void galrovelWechatShareInit(final Activity activity,
                                     final GalrovelShareCallback shareCallback) {
        // Activity.runOnUiThread runs the Runnable at once when called on the UI thread and
        // otherwise queues it, so api may still be null when this method returns.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Replaces any earlier callback for all later shares.
                GalrovelWechatShare.shareCallback = shareCallback;
                // 通过WXAPIFactory工厂，获取IWXAPI的实例
                api = WXAPIFactory.createWXAPI(activity,
                        ConfigValueHandler.getWechatAPP_ID(activity));

                // Registers the app ID with WeChat so that requests sent through api are accepted.
                api.registerApp(ConfigValueHandler.getWechatAPP_ID(activity));
            }
        });
    }

    public void buildWechat(Activity activity) {
        // Reuses the stored callback, so init only happens once; later callback changes need
        // galrovelWechatShareInit.
        if (api == null) {
            GalrovelWechatShare.getInstance().galrovelWechatShareInit(activity,
                    shareCallback);
        }
    }

    public boolean isWechatInstalled(Activity activity) {
        buildWechat(activity);
        // If called off the UI thread, init is only queued, so this returns false until the queued
        // Runnable has run.
        if (api == null) {
            return false;
        }
        return api.isWXAppInstalled();
    }

    public void wechatShare(final Activity activity, final boolean isTimeLine) {

        // Called before posting: off the UI thread, the init Runnable is queued ahead of the share
        // Runnable below, so api is set by the time the share runs.
        buildWechat(activity);

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {


                // The literal text "null" means no link message is stored; the share is then
                // dropped without any callback.
                if(SPValueHandler.getShareLinkMessage(activity).equals("null")){

                    return;
                }

                // These are set before the icon check, so a share that is skipped still updates
                // them.
                shareType="1";
                if(isTimeLine){
                    type="1";
                }else {
                    type="2";
                }

                // Title, text and icon URL come from one stored JSON message, and the link comes
                // from a separate one.
                JSONObject jsonShareMessageObject = JSONParser
                        .buildJSON(SPValueHandler.getShareMessage(activity));
                String icon = JSONParser.getValueFromJSONObject(
                        jsonShareMessageObject, "share_icon");
                String share_title=JSONParser.getValueFromJSONObject(jsonShareMessageObject, "share_title");
                String share_text=JSONParser.getValueFromJSONObject(jsonShareMessageObject, "share_text");

                JSONObject jsonShareTLObject = JSONParser
                        .buildJSON(SPValueHandler.getShareLinkMessage(activity));
                String share_link=JSONParser.getValueFromJSONObject(jsonShareTLObject, "share_link");

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl =share_link;
                WXMediaMessage msg = new WXMediaMessage(webpage);

                msg.title = share_title;
                msg.description = share_text;
                Bitmap bmp;

                Log.e("---111", "-----222");
                // Icon not downloaded yet: start the download and skip this share
                if(DownloadBitmap.shareImage==null){

                    // Nothing is sent and no callback fires; a later call sends only once
                    // DownloadBitmap.shareImage is non-null.
                    DownloadBitmap.download(activity, icon);

                    return;
                }
                Log.e("---111", "-----333");
                bmp = DownloadBitmap.shareImage;

                // Unlike the photo thumbnail, this is forced to 120x120, so a non-square icon is
                // stretched.
                Bitmap thumb = Bitmap
                        .createScaledBitmap(bmp, 120, 120, true);
                msg.thumbData = GalrovelUtil.bmpToByteArray(thumb, false);
                Log.e("---111", "-----444");
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Every link share uses the same fixed transaction, while photo shares get a
                // timestamp-based one.
                req.transaction = "1000";
                req.message = msg;
                req.scene = isTimeLine ? SendMessageToWX.Req.WXSceneTimeline
                        : SendMessageToWX.Req.WXSceneSession;
                // sendReq only reports whether the request was handed to WeChat; the share result
                // arrives later through GalrovelShareWXEntry.onResp.
                boolean flag = api.sendReq(req);
                Log.e("---111", "-----555=" + flag);
            }
        });
    }

    public void wechatSharePhoto(final Activity activity,
                                 final boolean isTimeLine, final String photoPath) {


        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // Here buildWechat runs inside the UI Runnable, so a needed init runs
                // synchronously and api is set before sendReq.
                buildWechat(activity);

                // Each failure path below reports a short message through onError and sends
                // nothing.
                if (photoPath == null) {
                    // 本地路径为空
                    shareCallback.onError("photoPath is null");
                    return;
                }

                shareType="2";
                if(photoPath.equals(ConstantsHolder.SHARE_IMG_PATH)){
                    shareType="3";
                }

                if(isTimeLine){
                    type="1";
                }else {
                    type="2";
                }

                File file = new File(photoPath);
                if (!file.exists()) {
                    shareCallback.onError("photoPath not exists");
                    return;
                }

                // 初始化一个WXImageObject对象
                WXImageObject imgObj = new WXImageObject();
                // 设置文件路径
                imgObj.setImagePath(photoPath);
                // 初始化一个WXMediaMessage对象
                // 填写缩略图BitMap对象
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                // decodeFile returns null when the file cannot be decoded as an image, which is
                // caught just below.
                Bitmap bmp = BitmapFactory.decodeFile(photoPath);
                if (bmp == null) {
                    shareCallback.onError("photoPath not image");
                    return;
                }

                float width = bmp.getWidth();
                float height = bmp.getHeight();

                // Longer side scaled to 120, aspect ratio kept
                Bitmap thumbBmp = null;
                // Example: a 1920x1080 photo takes this branch and gives 120 x
                // (int)(120*1080/1920) = 120x67; a square image goes to the else branch and gives
                // 120x120.
                if (width > height) {

                    thumbBmp = Bitmap.createScaledBitmap(bmp, 120,
                            (int) (120.0f * (height / width)), true);
                } else {
                    thumbBmp = Bitmap.createScaledBitmap(bmp,
                            (int) (120.0f * (width / height)), 120,
                            true);

                }
                msg.thumbData = GalrovelUtil.bmpToByteArray(thumbBmp, false);

                // 构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // "img" followed by the current milliseconds, so photo shares made in different
                // milliseconds get distinct transactions.
                req.transaction = buildTransaction("img");
                req.message = msg;
                req.scene = isTimeLine ? SendMessageToWX.Req.WXSceneTimeline
                        : SendMessageToWX.Req.WXSceneSession;
                // 调用api接口发送数据到微信
                api.sendReq(req);
            }
        });

    }

    private String buildTransaction(final String type) {
        // With a null prefix the transaction is the millisecond count alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

}
