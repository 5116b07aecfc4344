/*
 * Static entry point for sharing, clipboard copy and QR codes. init stores the share, scan and QR
 * callbacks in static fields, resets the stored uid, starts either a uid-based or a fresh share
 * init, sets up WeChat and QQ sharing, and builds the share image path. Most public methods post
 * their work to the UI thread and read the share message and link from stored preferences. init
 * must run first: shareServicePhoto reads the image path and shareCallback it sets, and
 * creatUserQRCode reports through creatQRCodeCallBack. The host activity must forward
 * onActivityResult so QQ results arrive.
 */
package com.galrovel.android.sdk.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.galrovel.android.sdk.share.builder.GalrovelShareApiBuild;
import com.galrovel.android.sdk.share.builder.GalrovelShareDialog;
import com.galrovel.android.sdk.share.builder.GalrovelSharePhotoDialog;
import com.galrovel.android.sdk.share.callback.GalrovelCreatQRCodeCallBack;
import com.galrovel.android.sdk.share.callback.GalrovelInitCallback;
import com.galrovel.android.sdk.share.callback.GalrovelScanCallBack;
import com.galrovel.android.sdk.share.callback.GalrovelShareCallback;
import com.galrovel.android.sdk.share.callback.GalrovelShareLinkCallback;
import com.galrovel.android.sdk.share.others.ConstantsHolder;
import com.galrovel.android.sdk.share.qq.GalrovelQQShare;
import com.galrovel.android.sdk.share.qrcode.QRCodeUtil;
import com.galrovel.android.sdk.share.utils.ConfigValueHandler;
import com.galrovel.android.sdk.share.utils.JSONParser;
import com.galrovel.android.sdk.share.utils.PhoneInfoGetter;
import com.galrovel.android.sdk.share.utils.SPValueHandler;
import com.galrovel.android.sdk.share.utils.GalrovelUtil;
import com.galrovel.android.sdk.share.wechat.GalrovelWechatShare;
import com.galrovel.sharesdk.CaptureActivity;

import java.io.File;

import org.json.JSONObject;

public class GalrovelShareSDK {
	/**
	 * Static and shared by every caller; each init call replaces these with the new callbacks.
	 */
	public static GalrovelShareCallback shareCallback;
	public static GalrovelScanCallBack captureCallback;
	public static GalrovelCreatQRCodeCallBack creatQRCodeCallBack;
	public static String galrovelUserId;
	private static String TAG = "GalrovelShareSDK";

	/**
	 * 
	 * @param activity
	 *            调用分享接口的activity,一般是当前activity
	 * @param galrovelUid
	 *            调用分享接口的用户ID
	 * @param initcallback
	 *            初始化分享接口过程中的回调
	 * @param shareLinkCallback
	 *            分享链接的回调
	 * @param shareCallback
	 *            分享过程中的回调
	 * @param captureCallback
	 *            扫描二维码结果回调
	 * @param creatQRCodeCallBack
	 *            生成二维码结果回调
	 */
	public static void init(final Activity activity, final String galrovelUid, final GalrovelInitCallback initcallback, final GalrovelShareLinkCallback shareLinkCallback, final GalrovelShareCallback shareCallback, final GalrovelScanCallBack captureCallback, final GalrovelCreatQRCodeCallBack creatQRCodeCallBack) {
		// runOnUiThread runs at once when called on the UI thread and is queued otherwise, so the
		// fields may still be unset when init returns.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GalrovelShareSDK.shareCallback = shareCallback;
				GalrovelShareSDK.captureCallback = captureCallback;
				GalrovelShareSDK.creatQRCodeCallBack = creatQRCodeCallBack;
				// 先清空
				SPValueHandler.setGalrovelUid(activity, "");
				SPValueHandler.setGalrovelUid(activity, galrovelUid);
				// The uid-based init runs only when a share uid is already stored and no galrovelUid
				// was passed in; every other case goes through a fresh shareInit.
				if (!SPValueHandler.getShareUid(activity).equals("") && (galrovelUid == null || galrovelUid.equals(""))) {
					GalrovelShareApiBuild.shareInitByUid(activity, initcallback, shareLinkCallback);
				} else {
					GalrovelShareApiBuild.shareInit(activity, initcallback, shareLinkCallback);
				}
				// WeChat and QQ both receive the same shareCallback, so results from either
				// platform arrive at one handler.
				GalrovelWechatShare.getInstance().galrovelWechatShareInit(activity, shareCallback);
				GalrovelQQShare.getInstance().galrovelQQShareInit(activity, shareCallback);
				String gameID = ConfigValueHandler.getGameID(activity);
				String gameIdPath = "";
				// TextUtils.isEmpty treats null and "" alike. With gameID "12" the path ends in
				// "/galrovel/12/shareImg.jpg"; with no gameID it ends in "/galrovel/shareImg.jpg".
				if (!TextUtils.isEmpty(gameID)) {
					gameIdPath = "/" + gameID;
				}
				// Path is external storage when mounted, otherwise the data directory, plus
				// "/galrovel", the optional "/gameID" and "/shareImg.jpg". shareServicePhoto reads
				// this value, so init must run first.
				ConstantsHolder.SHARE_IMG_PATH = (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : Environment.getDataDirectory().getAbsolutePath()) + "/galrovel" + gameIdPath + "/shareImg.jpg";
			};
		});
	}

	/**
	 * 分享图片
	 * 
	 * @param activity
	 * @param photoPath
	 */
	public static void sharePhoto(final Activity activity, final String photoPath) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The given path is passed on as it is, with no existence check, unlike
				// shareServicePhoto.
				GalrovelSharePhotoDialog.GalrovelShareWindow(activity, photoPath);
			}
		});
	}

	/**
	 * 分享服务端的图片
	 * 
	 * @param activity
	 */
	public static void shareServicePhoto(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only the file's existence is checked, at call time. When it is absent the error
				// goes to the shareCallback that init stored.
				if (new File(ConstantsHolder.SHARE_IMG_PATH).exists()) {
					GalrovelSharePhotoDialog.GalrovelShareWindow(activity, ConstantsHolder.SHARE_IMG_PATH);
				} else {
					GalrovelShareSDK.shareCallback.onError("shareImg no exist");
					Log.i(TAG, "--shareImg no find,please check init");
				}
			}
		});
	}

	/**
	 * 分享链接
	 * 
	 * @param activity
	 */
	public static void shareLink(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GalrovelShareDialog.GalrovelShareWindow(activity);
			}
		});
	}

	/**
	 * 获取分享链接
	 * 
	 * @param activity
	 * @param shareLinkCallback
	 */
	public static void getShareLink(final Activity activity, final GalrovelShareLinkCallback shareLinkCallback) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GalrovelShareApiBuild.doGetShareLink(activity, shareLinkCallback);
			}
		});
	}

	/**
	 * 复制分享链接
	 * 
	 * @param activity
	 */
	public static void copyShareLink(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Any exception from copyString is only printed, so a failure shows no toast and
				// calls no callback.
				try {
					copyString(activity);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@SuppressWarnings("deprecation")
	private static void copyString(Activity activity) {
		// 获取分享内容,不区分图片
		if (SPValueHandler.getShareLinkMessage(activity).equals("null") || SPValueHandler.getShareMessage(activity).equals("null")) {
			return;
		}
		// Title and text come from the share message JSON, and the link comes from the separate
		// share link JSON.
		JSONObject shareMsgJSONObject = JSONParser.buildJSON(SPValueHandler.getShareMessage(activity));
		String share_title = JSONParser.getValueFromJSONObject(shareMsgJSONObject, "share_title");
		String share_text = JSONParser.getValueFromJSONObject(shareMsgJSONObject, "share_text");
		JSONObject shareLinkJSONObject = JSONParser.buildJSON(SPValueHandler.getShareLinkMessage(activity));
		String share_link = JSONParser.getValueFromJSONObject(shareLinkJSONObject, "share_link");
		// The system version number chooses the clipboard API. Both branches copy the same string
		// and show the same toast.
		if (PhoneInfoGetter.getSysVersionNumber() >= 11) {
			android.text.ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			// The parts are joined with no separators: title "A", link "L" and text "B" give
			// "ALB".
			cmb.setText(share_title + share_link + share_text);
			Toast.makeText(activity, "复制成功", Toast.LENGTH_LONG).show();
		} else {
			android.content.ClipboardManager clip = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE); // 获取剪贴板管理器：
			// The ClipData label is null; only the plain text matters.
			ClipData mClipData = ClipData.newPlainText(null, share_title + share_link + share_text);// 创建普通字符型ClipData
			clip.setPrimaryClip(mClipData);// 将ClipData内容放到系统剪贴板里。
			Toast.makeText(activity, "复制成功", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 设置debug模式
	 * 
	 * @param isDebug
	 */
	public static void setShareDebug(boolean isDebug) {
		// Only forwards the flag; this class keeps no debug state of its own.
		GalrovelUtil.setDebug(isDebug);
	}

	/**
	 * 回调接口在调用此方法的activity中执行
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Call this from the host activity's onActivityResult; it only forwards to the QQ handler.
		GalrovelQQShare.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 根据分享链接生成用户二维码
	 * 
	 * @param activity
	 */
	public static void creatUserQRCode(Activity activity) {
		String shareLinkMessage = SPValueHandler.getShareLinkMessage(activity);
		if (shareLinkMessage.equals("null")) {
			if (creatQRCodeCallBack != null) {
				creatQRCodeCallBack.onFailed("shareLinkMessage =null");
			}
			return;
		}
		JSONObject shareLinkJSONObject = JSONParser.buildJSON(shareLinkMessage);
		String share_link = JSONParser.getValueFromJSONObject(shareLinkJSONObject, "share_link");
		// The JSON helper's result is checked against the string "null", not a Java null, in the
		// same way as the stored message above.
		if (share_link.equals("null")) {
			if (creatQRCodeCallBack != null) {
				creatQRCodeCallBack.onFailed("share_link =null");
			}
			return;
		}
		String qrCode = QRCodeUtil.creatUserQRCode(share_link);
		// A non-null result is passed to onSuccess unchanged.
		if (qrCode != null) {
			if (creatQRCodeCallBack != null) {
				creatQRCodeCallBack.onSuccess(qrCode);
			}
		} else {
			if (creatQRCodeCallBack != null) {
				creatQRCodeCallBack.onFailed("qrCode creat fail");
			}
		}

	}

	/**
	 * 开启扫描二维码activity
	 * 
	 * @param activity
	 */
	public static void startScanQRCode(Activity activity) {
		Intent intent = new Intent(activity, CaptureActivity.class);
		// Uses startActivity rather than startActivityForResult, so no scan result comes back
		// through this class's onActivityResult.
		activity.startActivity(intent);
	}
}
