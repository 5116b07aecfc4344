/*
 * Wraps the Tencent SDK to share a link or a local image to QQ or Qzone. galrovelQQShareInit must
 * run first: it creates the Tencent instance and one listener, both held in static fields, which
 * every later share uses. A link share reads its title, text, icon and target from two JSON
 * strings kept by SPValueHandler. A photo share sends only the local path.
 */
package com.galrovel.android.sdk.share.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galrovel.android.sdk.share.callback.GalrovelShareCallback;
import com.galrovel.android.sdk.share.utils.ConfigValueHandler;
import com.galrovel.android.sdk.share.utils.JSONParser;
import com.galrovel.android.sdk.share.utils.SPValueHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ and Qzone share over the Tencent SDK; the outcome reaches the share callback through
 * onActivityResult.
 */
public class GalrovelQQShare {
	private static final GalrovelQQShare INSTANCE = new GalrovelQQShare();
	private static Tencent tencent;
	private static IUiListener listener;

	public static GalrovelQQShare getInstance() {
		return INSTANCE;
	}

	/**
	 * Calling this again replaces both the Tencent instance and the listener, so results go to the
	 * newest shareCallback; the share methods call tencent directly and need this to have run.
	 */
	public void galrovelQQShareInit(Activity activity, final GalrovelShareCallback shareCallback) {
		tencent = Tencent.createInstance(ConfigValueHandler.getQQAPP_ID(activity), activity.getApplicationContext());
		listener = new IUiListener() {

			@Override
			public void onComplete(Object response) {
				// Success always reports the text "qq", for QQ and Qzone alike.
				shareCallback.onSuccess("qq");
			}

			@Override
			public void onError(UiError error) {
				shareCallback.onError(error.errorMessage);
			}

			@Override
			public void onCancel() {
				shareCallback.onCancel();
			}
		};
	}

	/**
	 * Gives false before init as well as when QQ is not installed.
	 */
	public boolean isQQAvailable(Activity activity) {
		return tencent != null && tencent.isQQInstalled(activity);
	}

	public void galrovelQQShare(Activity activity) {
		tencent.shareToQQ(activity, buildLinkParams(activity), listener);
	}

	public void galrovelQzoneShare(Activity activity) {
		tencent.shareToQzone(activity, buildLinkParams(activity), listener);
	}

	public void galrovelQQSharePhoto(Activity activity, String photoPath) {
		tencent.shareToQQ(activity, buildPhotoParams(photoPath), listener);
	}

	public void galrovelQzoneSharePhoto(Activity activity, String photoPath) {
		tencent.shareToQzone(activity, buildPhotoParams(photoPath), listener);
	}

	/**
	 * Static, so the host activity can forward results without the instance; before init there is
	 * no listener and the result is dropped.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (listener != null) {
			Tencent.onActivityResultData(requestCode, resultCode, data, listener);
		}
	}

	private Bundle buildLinkParams(Activity activity) {
		JSONObject message = JSONParser.buildJSON(SPValueHandler.getShareMessage(activity));
		JSONObject link = JSONParser.buildJSON(SPValueHandler.getShareLinkMessage(activity));
		Bundle params = new Bundle();
		// Title, summary and icon come from the share message; the target url comes from the
		// separate link message.
		params.putString(Tencent.KEY_TITLE, JSONParser.getValueFromJSONObject(message, "share_title"));
		params.putString(Tencent.KEY_SUMMARY, JSONParser.getValueFromJSONObject(message, "share_text"));
		params.putString(Tencent.KEY_IMAGE_URL, JSONParser.getValueFromJSONObject(message, "share_icon"));
		params.putString(Tencent.KEY_TARGET_URL, JSONParser.getValueFromJSONObject(link, "share_link"));
		return params;
	}

	private Bundle buildPhotoParams(String photoPath) {
		Bundle params = new Bundle();
		// A photo share carries only the local image path, with no title or target url.
		params.putString(Tencent.KEY_IMAGE_LOCAL_URL, photoPath);
		return params;
	}
}
