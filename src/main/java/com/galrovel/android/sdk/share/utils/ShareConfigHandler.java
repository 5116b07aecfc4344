/*
 * Keeps a lazily built table from share-channel type codes "0" to "4" to each channel's icon
 * drawable name and display title. Each lookup calls buildInstance first, so callers need no setup
 * step.
 */
package com.galrovel.android.sdk.share.utils;

import java.util.HashMap;
import java.util.Map;

public class ShareConfigHandler {
	/**
	 * Keyed by the type code as text; each value is a two-entry map under the drawable and title
	 * keys.
	 */
	private static Map<String, Map<String, String>> shareConfigMap;

	private static final String DRAWABLE = "drawable";
	private static final String TITLE = "title";

	public static void buildInstance() {
		// The null check makes every call after the first leave the table as it is.
		if (shareConfigMap == null) {
			shareConfigMap = new HashMap<String, Map<String, String>>();
			shareConfigMap.put(String.valueOf(0),
					buildShareTypeMap("galrovel_wechat_timeline_icon", "朋友圈"));
			shareConfigMap.put(String.valueOf(1),
					buildShareTypeMap("galrovel_wechat_session_icon", "微信好友"));
			shareConfigMap.put(String.valueOf(2),
					buildShareTypeMap("galrovel_qq_icon", "QQ好友"));
			shareConfigMap.put(String.valueOf(3),
					buildShareTypeMap("galrovel_qzone_icon", "QQ空间"));
			shareConfigMap.put(String.valueOf(4),
					buildShareTypeMap("galrovel_sina_icon", "微博"));
		}
	}

	private static Map<String, String> buildShareTypeMap(
			String drawableName, String title) {
		return MapBuilder.buildMap(new String[] { DRAWABLE, TITLE },
				new String[] { drawableName, title });
	}

	/**
	 * Expects the code as text: "2" gives galrovel_qq_icon, and a code outside "0" to "4" gives
	 * null.
	 */
	public static String getDrawableName(String type) {
		buildInstance();
		Map<String, String> typeMap = shareConfigMap.get(type);
		if (typeMap != null) {
			return typeMap.get(DRAWABLE);
		} else {
			return null;
		}
	}

	public static String getTitle(String type) {
		buildInstance();
		// String.valueOf returns a String argument unchanged, so lookup works as in
		// getDrawableName; "4" gives the title stored with galrovel_sina_icon.
		Map<String, String> typeMap = shareConfigMap.get(String.valueOf(type));
		if (typeMap != null) {
			return typeMap.get(TITLE);
		} else {
			return null;
		}
	}
}
