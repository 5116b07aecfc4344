/*
 * Fetches and shows an in-game announcement. initSDK reads GameID and ChannelID from the
 * GalrovelConfig.xml asset and checks for a network. AnnouncentConfigInit then posts a signed
 * device report to the announcement server and turns the reply into a flag passed to
 * InitCallBack.initCallback. Flag 0 is sent on every failure and when the server turns the feature
 * off. Flags 1 to 3 come only after show is set to true and url to the reply's nurl, so initSDK
 * must finish before showAnnouncement opens the dialog. Per-day display counts persist through
 * WriteData and ReadData.
 */
package com.galrovel.sdk.ann;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elralix.android.e7appsdk.utils.IdentifierGetter;
import com.elralix.android.e7appsdk.utils.JSONBuilder;
import com.elralix.android.e7appsdk.utils.JSONParser;
import com.elralix.android.e7appsdk.utils.MapBuilder;
import com.elralix.android.e7appsdk.utils.WebParamsMapBuilder;
import com.elralix.android.e7appsdk.utils.WebTask;
import com.elralix.android.e7appsdk.utils.WebTaskHandler;
import com.galrovel.android.sdk.share.utils.Encrypter;
import com.galrovel.announcementsdk.utils.PhoneInfoGetter;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class AnnouncentConfig {

	/**
	 * Announcement page address, taken from the server's nurl field and loaded by
	 * showAnnouncement.
	 */
	public static String url;
	/**
	 * Set true only when the reply has onoff equal to "1"; set false when it is off or a config ID
	 * is empty.
	 */
	public static Boolean show=false;
	public static String gameID="";
	public static String channelID="";
	public static String versionName="";
	public static AnnouncentConfig announcentconfig;
	/**
	 * Receives every result of initSDK and the dialog's close event; it is called without a null
	 * check, so initSDK needs a non-null callback.
	 */
	public static InitCallBack initcallback;
	/**
	 * Implemented by the host app: initCallback gets 0, 1, 2 or 3 as decided in
	 * AnnouncentConfigInit, and closeShow runs after the quit button dismisses the dialog.
	 */
	public static abstract class InitCallBack{
		public abstract void initCallback(int flag);
		public abstract void closeShow();

	}
	public static AnnouncentConfig Initialize() {
		if (announcentconfig == null) {
			announcentconfig = new AnnouncentConfig();
		}
		return announcentconfig;
	}
	
	/**
	 * Stores the callback first because every path below, failures included, reports through it. A
	 * missing or malformed config is only printed, leaving gameID and channelID at their previous
	 * values, which are empty by default and then give flag 0.
	 */
	public static void initSDK(final Activity activity,InitCallBack callback) {
		announcentconfig.initcallback=callback;
		try (InputStream xml = activity.getAssets().open("GalrovelConfig.xml")) {
			pullxml(xml);
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (Exception e2) {
			e2.printStackTrace();
		}

	
	    // getActiveNetworkInfo returns null when no network is active, so the null test sends flag
	    // 0 instead of making the request.
	    ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

	    NetworkInfo info = manager.getActiveNetworkInfo();

	    if(info!=null&&info.isAvailable()){

	    if(gameID.equals("")||channelID.equals("")){
			show=false;
			initcallback.initCallback(0);

		} else {
			AnnouncentConfigInit(activity);

		}
		}else{
			initcallback.initCallback(0);

	}
	
}
	private static void AnnouncentConfigInit(final Activity activity) {
		long timestamp = System.currentTimeMillis();
		String imei = PhoneInfoGetter.getIMEI(activity);
		// The sign is the lowercase MD5 of gameID, channelID, IMEI and the salt joined in that
		// order, matching values sent in the data object.
		String prefix = gameID + channelID + imei + "YOUR_SIGN_SALT";
		final String sign = Encrypter.doMD5EncodeWithLowercase(prefix);

		try {
			new WebTaskHandler(activity, new WebTask() {

				@Override
				public void doTask(String json, String tag) {
					// A null reply and the literal reply "0" both end with flag 0 and leave show
					// unchanged; each callback is moved to the UI thread.
					if (json == null) {
						activity.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									 initcallback.initCallback(0);

								}
							});
						
						
					} else if (json != null && json.equals("0")) {
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								initcallback.initCallback(0);

							}
						});
					
						
					} else {

						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								JSONObject response = JSONParser.buildJSON(json);
								String onoff = JSONParser
										.getValueFromJSONObject(response, "onoff");
								String node = JSONParser
										.getValueFromJSONObject(response, "node");
								String num = JSONParser
										.getValueFromJSONObject(response, "num");
								String nurl = JSONParser
										.getValueFromJSONObject(response, "nurl");
								

								// The four reply fields are read as strings: onoff switches the
								// feature, node picks the display mode, num sets the daily count
								// and nurl is the page.
								if (onoff.equals("1")) {
									show = true;
									url = nurl;

									// Mode "1" shows once per install: ReadData("show") defaults
									// to 1, so the first call gets flag 1 and stores 3, and every
									// later call gets flag 3.
									if (node.equals("1")) {
										if (ReadData(activity, "show") == 3) {
											initcallback.initCallback(3);
										} else {
											initcallback.initCallback(1);
											WriteData(activity, "show", 3);
										}

									} else if (node.equals("2")) {
										// num "0" always gives 3 and num "1" always gives 2. For
										// other values, the first call of a day, or the first
										// after num changes, stores the day, nums and a counter;
										// later calls that day count the counter down. Example
										// with num "3": first call gives 2 and stores 1, second
										// gives 2 and stores 0, third and later give 3. So num "2"
										// yields one flag 2 per day and num "4" three.
										if(num.equals("0")){
											
											initcallback.initCallback(3);
											
										}else if(num.equals("1")){
											initcallback.initCallback(2);
										
										}else if (getTime() == ReadData(activity, "day")
												&& num.equals(ReadData(activity, "nums")+"")) {
											if (ReadData(activity, "num") == 2) {
												initcallback.initCallback(2);
												WriteData(activity, "num", 1);
											} else if (ReadData(activity, "num") == 1) {
												initcallback.initCallback(2);
												WriteData(activity, "num", 0);
											} else {
												initcallback.initCallback(3);
											}

										} else {
											// For a num outside "2" to "4" only the day is stored
											// and no callback is made.
											WriteData(activity, "day", getTime());
											if (num.equals("2")) {
												initcallback.initCallback(2);
												WriteData(activity, "num", 0);
												WriteData(activity, "nums", 2);
											} else if (num.equals("3")) {
												initcallback.initCallback(2);
												WriteData(activity, "num", 1);
												WriteData(activity, "nums", 3);
											} else if (num.equals("4")) {
												initcallback.initCallback(2);
												WriteData(activity, "num", 2);
												WriteData(activity, "nums", 4);
											}

										}
									} else {
										// Any node other than "1" or "2" gives flag 3.
										initcallback.initCallback(3);										
									}

								} else {
									show = false;
									initcallback.initCallback(0);
									}

							}
						});

					}
				}
			}, true, false, null,
					-1, false, false)
					.execute(WebParamsMapBuilder
							.buildParams(
									"https://announce.example/in/noticein.php",
									JSONBuilder
											.buildJSON(MapBuilder
													.buildMap(
															new String[] {
																	"data",
																	"sign" },
															new Object[] {
																	MapBuilder
																			.buildMap(
																					new String[] {
																							"gameID",
																							"channelID",
																							"device",
																							"devicetype",
																							"versionID",
																							"ts",
																							"imsi",
																							"plmn",
																							"anid" },
																					new String[] {
																							gameID,
																							channelID,
																							imei,
																							"2",
																							getAppVersionName(activity),
																							String.valueOf(timestamp),
																							PhoneInfoGetter.getIMSI(activity),
																							PhoneInfoGetter.getPLMN(activity),
																							PhoneInfoGetter.getAndroidID(activity) }),
																			sign }))
											.toString()));

		} catch (Exception e) {
			// Exceptions thrown while building or starting the request give flag 0 on the calling
			// thread.
			initcallback.initCallback(0);

		}
	}

	public static void showAnnouncement(final Activity activity) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				DisplayMetrics metric = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay()
						.getMetrics(metric);
				int width = metric.widthPixels; // 宽度（PX）
				int height = metric.heightPixels; // 高度（PX）
				// Scale factors relative to an 800 by 480 reference screen, used for phone margins
				// and the tablet quit button size.
				double X = (double) width / 800.0;
				double Y = (double) height / 480.0;

				final Dialog dialog = new Dialog(activity, IdentifierGetter
						.getStyleIdentifier(activity, "galrovel_announcent_dialogFull"));

				LayoutInflater inflater = LayoutInflater.from(activity);
				View view = inflater.inflate(IdentifierGetter.getLayoutIndentifier(activity, "galrovel_announcement"), null);

				ImageView titleImageView = (ImageView) view
						.findViewById(IdentifierGetter.getIDIndentifier(activity, "galrovel_announcement_titlebg"));
				RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleImageView
						.getLayoutParams();
				// The title image spans 17/20 of the screen width (times 0.8 on tablets) at a
				// 0.625 height ratio. On a 1600-pixel-wide phone: 1600 * 17 / 20 = 1360 wide and
				// 850 high; the WebView below is 90% of that, 1224 by 765.
				if (PhoneInfoGetter.isPad(activity)) {
					double padWidth = width * 17 / 20 * 0.8;
					titleParams.width = (int) padWidth;
					titleParams.height = (int) (padWidth * 0.625);

				} else {
					titleParams.width = width * 17 / 20;
					titleParams.height = (int) (titleParams.width * 0.625f);
				}
				titleImageView.setLayoutParams(titleParams);

				WebView wvAnnouncement = (WebView) view.findViewById(IdentifierGetter.getIDIndentifier(activity, "galrovel_announcement_webView"));
				wvAnnouncement.setBackgroundColor(0);
				wvAnnouncement.getBackground().setAlpha(0);
				RelativeLayout.LayoutParams webViewParams = (RelativeLayout.LayoutParams) wvAnnouncement
						.getLayoutParams();
				webViewParams.width = (int) (titleParams.width * 0.9);
				webViewParams.height = (int) (titleParams.height * 0.9);
				if (PhoneInfoGetter.isPad(activity)) {
					webViewParams.setMargins(41, 144, 39, 43);
				} else {
					// Phone margins scale the reference values, so with X = Y = 2 they become 42,
					// 144, 38, 42.
					webViewParams.setMargins((int) (21.0 * X), (int) (72.0 * Y),
							(int) (19.0 * X), (int) (21.0 * Y));
				}
				wvAnnouncement.setLayoutParams(webViewParams);

				wvAnnouncement.getSettings().setJavaScriptEnabled(true);
				wvAnnouncement.loadUrl(url);
				wvAnnouncement.setWebViewClient(new WebViewClient() {
					@Override
					public void onPageFinished(WebView view, String url) {
						super.onPageFinished(view, url);
					}
				});

				Button quitButton = (Button) view.findViewById(IdentifierGetter.getIDIndentifier(activity, "galrovel_announcement_quitBtn"));
				RelativeLayout.LayoutParams quitParams = (RelativeLayout.LayoutParams) quitButton
						.getLayoutParams();
				if (PhoneInfoGetter.isPad(activity)) {
					quitParams.width = (int) (X * (30.0));
					quitParams.height = (int) (X * (30.0));
				}
				quitButton.setLayoutParams(quitParams);
				quitButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						initcallback.closeShow();

					}
				});

				dialog.setContentView(view);
				dialog.show();

			}
		});
	}

	/**
	 * Walks the pull events and keeps the text content of GameID and ChannelID elements, ignoring
	 * every other tag.
	 */
	public static void pullxml(InputStream xmlpath) throws Exception {
		// 1.获得Pull解析器对象
		XmlPullParser parser = Xml.newPullParser();
		// 2.设置解析的数据源
		parser.setInput(xmlpath, "UTF-8");
		// 3.开始解析事件

		int type = parser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT) { // 一直循环，直到文档结束
			switch (type) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				// 判断标签名称
				if (parser.getName().equals("GameID")) {
					// Steps onto the element's content; getText is null when that event is not
					// text, for example on an empty element, so the previous value stays. The
					// loop's own next() then moves past it.
					type = parser.next();
					if (parser.getText() != null) {
						gameID = parser.getText();
					}
				} else if (parser.getName().equals("ChannelID")) {
					type = parser.next();

					if (parser.getText() != null) {
						channelID = parser.getText();
					}
				}
				break;
			}

			type = parser.next();

		}

	}

	/**
	 * Returns the installed versionName, or "" when it is null or empty; if the lookup throws, the
	 * previously cached static value is returned.
	 */
	public static String getAppVersionName(Activity activity) {

		try {
			final PackageInfo info = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0);
			versionName = info.versionName;
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}

		return versionName;
	}

	/**
	 * Each key gets its own preferences file named after the key, holding one int under that same
	 * key.
	 */
	public static void WriteData(Activity activity, String key, int value) {
		SharedPreferences date = activity.getSharedPreferences(key, 0);
		Editor editor = date.edit();
		editor.putInt(key, value);
		editor.commit();

	}

	/**
	 * Returns 1 when the key was never written; the show and num logic above relies on this
	 * default differing from the stored values 3 and 0.
	 */
	public static int ReadData(Activity activity, String key) {
		SharedPreferences data = activity.getSharedPreferences(key, 0);
		return data.getInt(key, 1);

	}

	/**
	 * Stores a day string under "time" in the "timeday" file; ReaddayData returns "" if none was
	 * stored.
	 */
	public static void WritedayData(Activity activity, String time) {
		SharedPreferences date = activity.getSharedPreferences("timeday", 0);
		Editor editor = date.edit();
		editor.putString("time", time);
		editor.commit();

	}

	public static String ReaddayData(Activity activity) {
		SharedPreferences data = activity.getSharedPreferences("timeday", 0);
		return data.getString("time", "");

	}

	// 取得日期
	public static int getTime() {
		// Today's local date as an eight-digit yyyyMMdd int, compared with the stored "day" value
		// to detect a new day.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd"); // 设置时间格式
		long now = System.currentTimeMillis();
		int time = Integer.parseInt(sDateFormat.format(new Date(now)));
		return time;

	}

}
