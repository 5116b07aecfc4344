/*
 * Stores and reads the share SDK's per-game values in SharedPreferences: the share uid, the user
 * uid, and the share and link message texts. Each file name is the fixed prefix plus the game id
 * from ConfigValueHandler, so a value written under one game id is seen only while the same id is
 * configured. Setters write through ParamsPutter and getters read through ParamsGetter.
 */
package com.galrovel.android.sdk.share.utils;

import android.content.Context;

public class SPValueHandler {
	private final static String SP_FILE_NAME = "com.galrovel.android.sdk.share";

	private final static String KEY_SHARE_UID = "galrovel_share_uid";
	private final static String KEY_UID = "galrovel_uid";
	private final static String KEY_SHARE_MESSAGE = "share_message";
	private final static String KEY_SHARE_LINK_MESSAGE = "share_link_message";

	public static void setShareUid(Context context, String uid) {
		ParamsPutter.putStringParam(context, SP_FILE_NAME
				+ ConfigValueHandler.getGameID(context), KEY_SHARE_UID, uid);
	}

	public static String getShareUid(Context 
			context) {
		// A missing share uid reads as an empty string.
		return ParamsGetter.getStringParam(context, SP_FILE_NAME
				+ ConfigValueHandler.getGameID(context), KEY_SHARE_UID, "");
	}

	public static void setGalrovelUid(Context context, String uid) {
		String u;
		// A null uid is stored as an empty string, so the getter can't tell a cleared uid from an
		// unset one.
		if (uid == null) {
			u = "";
		} else {
			u = uid;
		}
		ParamsPutter.putStringParam(context, SP_FILE_NAME
				+ ConfigValueHandler.getGameID(context), KEY_UID, u);
	}

	public static String getGalrovelUid(Context context) {
		return ParamsGetter.getStringParam(context, SP_FILE_NAME
				+ ConfigValueHandler.getGameID(context), KEY_UID, "");
	}

	public static void setShareMessage(Context context, String message) {
		ParamsPutter.putStringParam(context, SP_FILE_NAME
				+ ConfigValueHandler.getGameID(context), KEY_SHARE_MESSAGE,
				message);
	}

	public static String getShareMessage(Context context) {
		// Uses the overload without a fallback, so a missing message reads as the text null rather
		// than an empty string, unlike the uid getters; the link message getter below does the
		// same.
		return ParamsGetter.getStringParam(context, SP_FILE_NAME
				+ ConfigValueHandler.getGameID(context), KEY_SHARE_MESSAGE);
	}

	public static void setShareLinkMessage(Context context, String link) {
		ParamsPutter.putStringParam(context, SP_FILE_NAME
				+ ConfigValueHandler.getGameID(context),
				KEY_SHARE_LINK_MESSAGE, link);
	}

	public static String getShareLinkMessage(Context context) {
		return ParamsGetter.getStringParam(context, SP_FILE_NAME
				+ ConfigValueHandler.getGameID(context), KEY_SHARE_LINK_MESSAGE);
	}
}
