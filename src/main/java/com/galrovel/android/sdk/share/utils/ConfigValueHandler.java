/*
 * Reads the channel, game and third-party app identifiers from the GalrovelConfig.xml asset and
 * keeps the parsed "infos" map in a soft-referenced cache shared by the whole process. Each public
 * getter first calls buildCache, so callers need no setup order. It then looks up its own key and
 * trims the value. The WeChat and QQ app-ID getters also pass that trimmed value through
 * Encrypter.decryptDES with a fixed key.
 */
package com.galrovel.android.sdk.share.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Map;

public class ConfigValueHandler {

	private static final String TAG = "config_value_getter";
	/**
	 * Shared by every getter. Because it is a SoftReference, the garbage collector may clear the
	 * map under memory pressure, and the next getter call will then parse the asset again.
	 */
	private static SoftReference<Map<String, String>> XMLCache = null;
	/**
	 * Parses GalrovelConfig.xml from assets only when no cache exists or the soft reference was
	 * cleared under memory pressure, so the map may be re-read later.
	 */
	private static void buildCache(Context context){
		if( XMLCache == null || XMLCache.get() == null){
			Log.v(TAG, "没有channel以及gameID的信息缓存，或者缓存已释放，重新构建缓存");
			Map<String, Object> map = null;
			try {
				map = XMLParser.paraserXML(context.getAssets().open("GalrovelConfig.xml"));
				Log.v(TAG, map.toString());
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Only the "infos" entry of the parsed result is cached, and it is cast unchecked to a
			// map of string keys to string values.
			Map<String, String> data = (Map<String, String>) map.get("infos");
			XMLCache = new SoftReference<Map<String,String>>(data);
		}
	}
	
	public static String getChannel(Context context){
		buildCache(context);
		return XMLCache.get().get("ChannelID").trim();
	}
	
	public static String getGameID(Context context){
		buildCache(context);
		return XMLCache.get().get("GameID").trim();
	}
	
	public static String getWechatAPP_ID(Context context){
		buildCache(context);
		return Encrypter.decryptDES(XMLCache.get().get("WECHAT_APP_ID").trim(), "12345678");
	}
	
	public static String getQQAPP_ID(Context context){
		buildCache(context);
		return Encrypter.decryptDES(XMLCache.get().get("QQ_APP_ID").trim(), "12345678");
	}
	
	public static String getQQAPP_NAME(Context context){
		buildCache(context);
		return XMLCache.get().get("QQ_APP_NAME").trim();
	}
	
	public static String getWeiBoAPP_KEY(Context context){
		buildCache(context);
		return XMLCache.get().get("WB_APP_KEY").trim();
	}
}
