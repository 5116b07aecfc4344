/*
 * Wraps the share service's HTTP calls for an Android activity: two init variants, a share-link
 * fetch, a share report and a share-image download. Each public call posts its work to the UI
 * thread, builds a signed parameter map and hands it to a WebTaskHandler, whose WebTask callback
 * parses the JSON reply. On errno "0", both init variants record the returned uid in the static
 * suid, store the share message, report to the init callback, and then chain into doGetShareLink
 * and downloadShareImg. doGetShareLink and doShareReport depend on suid, so an init must succeed
 * before they do anything.
 */
package com.galrovel.android.sdk.share.builder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.galrovel.android.sdk.share.callback.GalrovelInitCallback;
import com.galrovel.android.sdk.share.callback.GalrovelShareLinkCallback;
import com.galrovel.android.sdk.share.others.APIList;
import com.galrovel.android.sdk.share.others.ConstantsHolder;
import com.galrovel.android.sdk.share.utils.ConfigValueHandler;
import com.galrovel.android.sdk.share.utils.DownloadBitmap;
import com.galrovel.android.sdk.share.utils.Encrypter;
import com.galrovel.android.sdk.share.utils.HttpHelper;
import com.galrovel.android.sdk.share.utils.IHttpHelperListener;
import com.galrovel.android.sdk.share.utils.JSONParser;
import com.galrovel.android.sdk.share.utils.ParamsBuilder;
import com.galrovel.android.sdk.share.utils.PhoneInfoGetter;
import com.galrovel.android.sdk.share.utils.SPValueHandler;
import com.galrovel.android.sdk.share.utils.WebParamsMapBuilder;
import com.galrovel.android.sdk.share.utils.WebTask;
import com.galrovel.android.sdk.share.utils.WebTaskHandler;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

public class GalrovelShareApiBuild {
	/**
	 * Share uid from the last successful init, read by every request after it. It is empty until
	 * then, which makes doGetShareLink fail with "-3" and makes doShareReport return without
	 * sending. It is held only in memory, so it starts empty again with each new process.
	 */
	static String suid = "";
	static String TAG = "GalrovelShareApiBuild";

	/**
	 * Init for a returning user: sends the stored share uid and galrovel uid instead of device
	 * identifiers. On success it also requests the share link and downloads the share image.
	 */
	public static void shareInitByUid(final Activity activity, final GalrovelInitCallback initCallback, final GalrovelShareLinkCallback shareLinkCallback){
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Signed string: the same six keys in alphabetical order with their values. Any
				// change to a key or value here must be mirrored in the request map below, or the
				// sign will not match the parameters sent.
				String src = ParamsBuilder.buildGetParams(new String[] { "channel", "gameid", "sdkversion", "uid",
						"version", "zuid" }, new String[] { ConfigValueHandler.getChannel(activity),
						ConfigValueHandler.getGameID(activity), "1.0.5",
						SPValueHandler.getShareUid(activity), PhoneInfoGetter.getAppVersionName(activity),
						SPValueHandler.getGalrovelUid(activity) });
				// Appends the sign key, drops the first character of the joined string and takes
				// the lowercase MD5 of the rest. The digest goes out as the "sign" parameter.
				String sign = Encrypter.doMD5EncodeWithLowercase(new StringBuilder().append(src)
						.append("YOUR_SIGN_KEY").toString().substring(1));
				WebTaskHandler webtask = new WebTaskHandler(activity, new WebTask() {

					@Override
					public void doTask(String msg, String err) {
						// A null reply is reported as "-1". A reply whose errno is not "0" passes
						// the server's errno and errmsg through unchanged. Any exception while
						// parsing or building JSON becomes "-2" with the exception message.
						if (msg == null) {
							initCallback.initFail("-1", "init callback data null");
						} else {
							try {
								JSONObject obj = JSONParser.buildJSON(msg);
								String errno = JSONParser.getValueFromJSONObject(obj, "errno");
								String errmsg = JSONParser.getValueFromJSONObject(obj, "errmsg");
								if (errno != null && errno.equals("0")) {
									obj = JSONParser.getJSONObjectFromJSONObject(obj, "data");
									String incrReward = JSONParser.getValueFromJSONObject(obj, "incr_reward");
									String uid = JSONParser.getValueFromJSONObject(obj, "uid");
									String shareIcon = JSONParser.getValueFromJSONObject(obj, "share_icon");
									String shareTitle = JSONParser.getValueFromJSONObject(obj, "share_title");
									String shareText = JSONParser.getValueFromJSONObject(obj, "share_text");
									String dayLimit = JSONParser.getValueFromJSONObject(obj, "daylimit");
									String weekLimit = JSONParser.getValueFromJSONObject(obj, "weeklimit");
									String coin = JSONParser.getValueFromJSONObject(obj, "coin");
									String vtime = JSONParser.getValueFromJSONObject(obj, "time");
									String share_img = JSONParser.getValueFromJSONObject(obj, "share_img");

									// Set before the chained doGetShareLink call below, which
									// would return "-3" while suid is still empty.
									suid = uid;
									// Only the reward and limit fields go to the caller; the
									// display fields are kept in preferences instead.
									JSONObject returnObj = new JSONObject();
									returnObj.put("weeklimit", weekLimit);
									returnObj.put("coin", coin);
									returnObj.put("daylimit", dayLimit);
									returnObj.put("incr_reward", incrReward);
									returnObj.put("time", vtime);

									JSONObject shareMessageObj = new JSONObject();
									shareMessageObj.put("share_icon", shareIcon);
									shareMessageObj.put("share_title", shareTitle);
									shareMessageObj.put("share_text", shareText);
									shareMessageObj.put("share_img", share_img);
									// Icon download, share-message storage, the success callback,
									// the link request and the image download run in this order.
									// An exception thrown by any step after initSuccess still
									// reaches the catch, so initFail can follow initSuccess.
									DownloadBitmap.download(activity, shareIcon);
									SPValueHandler.setShareMessage(activity, shareMessageObj.toString());
									initCallback.initSuccess(returnObj.toString());
									// Reads the suid assigned just above and reports through the
									// caller's share-link callback.
									doGetShareLink(activity, shareLinkCallback);
									// The image URL is passed on as received. This download goes
									// through HttpHelper rather than a WebTaskHandler.
									downloadShareImg(activity, share_img);
								} else {
									initCallback.initFail(errno, errmsg);
								}
							} catch (Exception e) {
								e.printStackTrace();
								initCallback.initFail("-2", e.getMessage());
							}
						}
					}
				}, false);

				// Same values as the signed string plus the sign itself, with the keys in the same
				// order.
				Map<String, String> requestParams = WebParamsMapBuilder.buildParams(APIList.getInitUrl(), new String[] {
						"channel", "gameid", "sdkversion", "uid", "version", "zuid", "sign" }, new String[] {
						ConfigValueHandler.getChannel(activity), ConfigValueHandler.getGameID(activity),
						"1.0.5", SPValueHandler.getShareUid(activity),
						PhoneInfoGetter.getAppVersionName(activity), SPValueHandler.getGalrovelUid(activity), sign });
				webtask.execute(requestParams);
			}
		});
	}
	/**
	 * Init identified by device: sends the Android ID, IMEI and IMSI with the stored galrovel uid.
	 * On success it follows the same chain as shareInitByUid.
	 */
	public static void shareInit(final Activity activity, final GalrovelInitCallback initCallback, final GalrovelShareLinkCallback shareLinkCallback) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Eight keys signed in alphabetical order, anid through zuid. The same values must
				// appear in the request map below.
				String src = ParamsBuilder.buildGetParams(new String[] { "anid", "channel", "gameid", "imei", "imsi",
						"sdkversion", "version", "zuid" }, new String[] { PhoneInfoGetter.getAndroidID(activity),
						ConfigValueHandler.getChannel(activity), ConfigValueHandler.getGameID(activity),
						PhoneInfoGetter.getIMEI(activity), PhoneInfoGetter.getIMSI(activity),
						"1.0.5", PhoneInfoGetter.getAppVersionName(activity),
						SPValueHandler.getGalrovelUid(activity) });
				String sign = Encrypter.doMD5EncodeWithLowercase(new StringBuilder().append(src)
						.append("YOUR_SIGN_KEY").toString().substring(1));
				WebTaskHandler webtask = new WebTaskHandler(activity, new WebTask() {

					@Override
					public void doTask(String msg, String err) {
						if (msg == null) {
							initCallback.initFail("-1", "init callback data null");
						} else {
							try {
								JSONObject obj = JSONParser.buildJSON(msg);
								String errno = JSONParser.getValueFromJSONObject(obj, "errno");
								String errmsg = JSONParser.getValueFromJSONObject(obj, "errmsg");
								if (errno != null && errno.equals("0")) {
									obj = JSONParser.getJSONObjectFromJSONObject(obj, "data");
									String incrReward = JSONParser.getValueFromJSONObject(obj, "incr_reward");
									String uid = JSONParser.getValueFromJSONObject(obj, "uid");
									String shareIcon = JSONParser.getValueFromJSONObject(obj, "share_icon");
									String shareTitle = JSONParser.getValueFromJSONObject(obj, "share_title");
									String shareText = JSONParser.getValueFromJSONObject(obj, "share_text");
									String dayLimit = JSONParser.getValueFromJSONObject(obj, "daylimit");
									String weekLimit = JSONParser.getValueFromJSONObject(obj, "weeklimit");
									String coin = JSONParser.getValueFromJSONObject(obj, "coin");
									String vtime = JSONParser.getValueFromJSONObject(obj, "time");
									String share_img = JSONParser.getValueFromJSONObject(obj, "share_img");
									
									// The returned uid is stored as the share uid only when no
									// galrovel uid is stored, so shareInitByUid can later resend it.
									if(SPValueHandler.getGalrovelUid(activity).equals("")){
										SPValueHandler.setShareUid(activity, uid);
									}
									suid = uid;
									
									JSONObject returnObj = new JSONObject();
									returnObj.put("weeklimit", weekLimit);
									returnObj.put("coin", coin);
									returnObj.put("daylimit", dayLimit);
									returnObj.put("incr_reward", incrReward);
									returnObj.put("time", vtime);

									JSONObject shareMessageObj = new JSONObject();
									shareMessageObj.put("share_icon", shareIcon);
									shareMessageObj.put("share_title", shareTitle);
									shareMessageObj.put("share_text", shareText);
									shareMessageObj.put("share_img", share_img);
									DownloadBitmap.download(activity, shareIcon);
									SPValueHandler.setShareMessage(activity, shareMessageObj.toString());

									initCallback.initSuccess(returnObj.toString());
									doGetShareLink(activity, shareLinkCallback);
									downloadShareImg(activity, share_img);
								} else {
									initCallback.initFail(errno, errmsg);
								}
							} catch (Exception e) {
								// Here initFail runs before the stack trace is printed, while
								// shareInitByUid prints first. Either way the caller gets "-2"
								// with the exception message.
								initCallback.initFail("-2", e.getMessage());
								e.printStackTrace();
							}
						}
					}
				}, false);

				Map<String, String> requestParams = WebParamsMapBuilder.buildParams(APIList.getInitUrl(), new String[] {
						"anid", "channel", "gameid", "imei", "imsi", "sdkversion", "version", "zuid", "sign" },
						new String[] { PhoneInfoGetter.getAndroidID(activity),
								ConfigValueHandler.getChannel(activity), ConfigValueHandler.getGameID(activity),
								PhoneInfoGetter.getIMEI(activity), PhoneInfoGetter.getIMSI(activity),
								"1.0.5", PhoneInfoGetter.getAppVersionName(activity),
								SPValueHandler.getGalrovelUid(activity), sign });
				webtask.execute(requestParams);
			}
		});
	}

	/**
	 * Fetches the share link for the uid in suid. On errno "0" the data object is stored in
	 * preferences and passed to onSuccess as a JSON string. A null reply gives "-4", and a parse
	 * exception gives "-5".
	 */
	public static void doGetShareLink(final Activity activity, final GalrovelShareLinkCallback shareLinkCallback) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Without a share uid there is nothing to ask for, so the callback gets "-3" and
				// no request is sent.
				if (suid.equals("")) {
					shareLinkCallback.onFail("-3", "uid is null,please call init method");
					return;
				}

				WebTaskHandler webtask = new WebTaskHandler(activity, new WebTask() {

					@Override
					public void doTask(String msg, String err) {
						if (msg == null) {
							shareLinkCallback.onFail("-4", "network have probleam,service callback share link is null.");
						} else {
							try {
								JSONObject obj = JSONParser.buildJSON(msg);
								String errno = JSONParser.getValueFromJSONObject(obj, "errno");
								String errmsg = JSONParser.getValueFromJSONObject(obj, "errmsg");
								if (errno != null && errno.equals("0")) {
									obj = JSONParser.getJSONObjectFromJSONObject(obj, "data");
									SPValueHandler.setShareLinkMessage(activity, obj.toString());
									shareLinkCallback.onSuccess(obj.toString());

								} else {
									shareLinkCallback.onFail(errno, errmsg);
								}
							} catch (Exception e) {
								shareLinkCallback.onFail("-5", e.getMessage());
								e.printStackTrace();
							}
						}
					}
				}, false);
				// The sign is built inline from "uid=...&zuid=..." plus the sign key, with no
				// first character to strip, unlike the calls that go through ParamsBuilder.
				// Example: suid "42" with an empty galrovel uid hashes "uid=42&zuid=" followed by
				// the key.
				Map<String, String> requestParams = WebParamsMapBuilder.buildParams(
						APIList.getShareLinkUrl(),
						new String[] { "uid", "zuid", "sign" },
						new String[] {
								suid,
								SPValueHandler.getGalrovelUid(activity),
								Encrypter.doMD5EncodeWithLowercase("uid=" + suid + "&zuid="
										+ SPValueHandler.getGalrovelUid(activity) + "YOUR_SIGN_KEY") });
				webtask.execute(requestParams);
			}
		});
	}

	/**
	 * Reports a share event of the given type. The reply is only logged and nothing is passed back
	 * to the caller; before an init has given a share uid nothing is sent.
	 */
	public static void doShareReport(final Activity activity, final String reporttype, final String sharetype) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (suid.equals("")) {
					return;
				}

				// Seconds since the epoch: 1700000000123 ms becomes 1700000000. The same value
				// goes into both the signed string and the request.
				long time = System.currentTimeMillis()/1000;
				// Signed keys are alphabetical (sharetype, time, type, uid, zuid), while the
				// request map below lists them in another order. Each value must be identical in
				// both places for the sign to match.
				String src = ParamsBuilder.buildGetParams(new String[] { "sharetype", "time", "type", "uid",
						"zuid" }, new String[] { sharetype, time+"", reporttype, suid,
						SPValueHandler.getGalrovelUid(activity) });
				String sign = Encrypter.doMD5EncodeWithLowercase(new StringBuilder().append(src)
						.append("YOUR_SIGN_KEY").toString().substring(1));
				WebTaskHandler webtask = new WebTaskHandler(activity, new WebTask() {

					@Override
					public void doTask(String msg, String err) {
						// The reply is logged whether or not it is null; no error code is checked.
						Log.i(TAG, "--ShareReport  msg:" + msg);
					}
				}, false);
				Map<String, String> requestParams = WebParamsMapBuilder.buildParams(
						APIList.getShareReportUrl(),
						new String[] { "uid", "sharetype", "type", "time", "zuid","sign" },
						new String[] { suid,
								sharetype,
								reporttype,
								time+"",
								SPValueHandler.getGalrovelUid(activity),
								sign});
				webtask.execute(requestParams);
			}
		});
	}
	
	/**
	 * Downloads the image at srcURLStr and saves it as a JPEG at ConstantsHolder.SHARE_IMG_PATH.
	 * Every outcome is only logged, so the caller is never told whether the download worked.
	 */
	static void downloadShareImg(final Activity activity,String srcURLStr ){
		HttpHelper httphelper=HttpHelper.createHttpHelper();
		httphelper.getContentFromUrl(srcURLStr, false, new IHttpHelperListener() {
			
			@Override
			public void onSuccess(byte[] returnMsg) {
				 // decodeByteArray returns null for bytes that are not a decodable image. That
				 // case ends here with a log line and no file written.
				 Bitmap bitmap= BitmapFactory.decodeByteArray(returnMsg, 0,returnMsg.length); //生成位图
				 if (bitmap == null) {
					 Log.i(TAG,"--downLoad shareImg fail");
					 return;
				 }
				
				 File file = new File(ConstantsHolder.SHARE_IMG_PATH); 
	             // Parent folders are created only when the target file does not exist yet. An
	             // existing file is overwritten, because the stream opens without append.
	             if (!file.exists())
		                file.getParentFile().mkdirs();
		          try {
		              FileOutputStream out;
			          out = new FileOutputStream(file, false); //载入文件输出流
			          // Quality 90 on the 0–100 JPEG scale. The image is re-encoded as JPEG
			          // whatever format it was downloaded in.
			          bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out); //将图片的输出流写入文件
			          out.flush(); //将文件关闭
			          out.close();
			
		          } catch (FileNotFoundException e) {
			          e.printStackTrace();
			          Log.i(TAG,"--downLoad shareImg error:"+e.getMessage());
			          return;
		          } catch (IOException e) {
			          e.printStackTrace();
			          Log.i(TAG,"--downLoad shareImg error:"+e.getMessage());
			          return;
		          } 
		          Log.i(TAG,"--downLoad shareImg success");
			}
			
			@Override
			public void onFail(byte[] returnMsg) {
				 // Network failure path; the reply bytes are ignored and nothing is written.
				 Log.i(TAG,"--downLoad shareImg fail");
			}
		});		
	}
}
