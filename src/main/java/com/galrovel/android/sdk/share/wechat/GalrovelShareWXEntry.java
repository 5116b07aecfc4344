/*
 * Static helpers to which a WeChat entry activity forwards its lifecycle calls. onCreate builds an
 * IWXAPI with the configured app ID, logs the intent's extras and passes the intent to the SDK,
 * which calls back the given handler. onNewIntent reuses that instance. onResp turns the response
 * code into a call on the share callback stored in GalrovelWechatShare, and on success it also
 * reports the share using that class's type and shareType.
 */
package com.galrovel.android.sdk.share.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galrovel.android.sdk.share.builder.GalrovelShareApiBuild;
import com.galrovel.android.sdk.share.utils.ConfigValueHandler;

import java.util.Iterator;

public class GalrovelShareWXEntry {
	private final static String TAG = "WXEntryActivity";
	private static IWXAPI api;

	public static void onCreate(Context context, Intent intent,
			IWXAPIEventHandler iwxapiEventHandler) {

		// Kept in a static field so that onNewIntent can reuse it without a Context.
		api = WXAPIFactory.createWXAPI(context,
				ConfigValueHandler.getWechatAPP_ID(context));

		// getExtras() returns null for an intent without extras; an empty bundle stands in then.
		Iterator<String> iterator = (intent.getExtras() == null ? new Bundle() : intent.getExtras()).keySet().iterator();
		String keys = "";
		Object value = null;
		// Only logs each extra key and its non-null value; nothing read here changes the dispatch
		// below.
		while (iterator.hasNext()) {
			keys = iterator.next();
			Log.i(TAG, "payresult activity " + keys);
			value = intent.getExtras().get(keys);
			if (value != null) {
				Log.i(TAG, "bundle key " + keys + " /  values " + value.toString());
			}
		}
		Log.e("mikoto",
				"payresult activity intent component "
						+ intent.getComponent().getClassName());

		// handleIntent parses the intent and calls onReq or onResp on the given handler.
		api.handleIntent(intent, iwxapiEventHandler);
	}

	public static void onNewIntent(Intent intent,
			IWXAPIEventHandler iwxapiEventHandler) {
		// Uses the instance created in onCreate, so onCreate must have run first in this process.
		api.handleIntent(intent, iwxapiEventHandler);
	}

	public static void onResp(BaseResp resp, Activity activity) {
		Log.e("---resp.code", "---resp.code=" + resp.errCode);
		Log.e("---resp.code", "---resp.errStr=" + resp.errStr);
		// ERR_OK maps to onSuccess("wechat") plus a report, user cancel to onCancel, auth denied
		// to onError("ERR_AUTH_DENIED"), and any other code to onError with the number as text, so
		// -3 becomes "-3".
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// Responses of other request types are logged but never reach the callback.
			if (resp instanceof SendMessageToWX.Resp) {
				if (GalrovelWechatShare.shareCallback != null) {
					GalrovelWechatShare.shareCallback.onSuccess("wechat");
				}
				if(activity!=null){
					// type and shareType are whatever the most recent wechatShare or
					// wechatSharePhoto call set.
					GalrovelShareApiBuild.doShareReport(activity,GalrovelWechatShare.type,GalrovelWechatShare.shareType);
				}
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			if (resp instanceof SendMessageToWX.Resp) {
				if (GalrovelWechatShare.shareCallback != null) {
					GalrovelWechatShare.shareCallback.onCancel();
				}
			}
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			if (resp instanceof SendMessageToWX.Resp) {
				if (GalrovelWechatShare.shareCallback != null) {
					GalrovelWechatShare.shareCallback.onError("ERR_AUTH_DENIED");
				}
			}
			break;
		default:
			if (resp instanceof SendMessageToWX.Resp) {
				if (GalrovelWechatShare.shareCallback != null) {
					GalrovelWechatShare.shareCallback.onError(resp.errCode + "");
				}
			}
			Log.e(TAG, "--返回  ");
			break;
		}

	}

}
