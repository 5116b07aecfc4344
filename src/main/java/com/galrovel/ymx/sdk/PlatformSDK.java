/*
 * Bridges the game's native code and Android. A lazily created singleton keeps the adapter given
 * to initSDK and forwards login, pay, share, ad and QR requests to it. It reports results to
 * native code through GalrovelNativeCode.invokeCommandToC as a command name plus a plain or JSON
 * string. Methods that use the activity, adapter or telephony manager need initSDK to have run
 * first, and init pushes the channel id, version name and device id in that order. A string flag
 * reset by a daemon timer and two role strings are the other state it keeps.
 */
package com.galrovel.ymx.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.talrerix.androidSdk.utils.Logger;
import com.talrerix.androidSdk.utils.XmlLoader;
import com.tendcloud.tenddata.TCAgent;
import com.galrovel.sdk.ann.AnnouncentConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class PlatformSDK {

	private static PlatformSDK _inst;
	private Activity _activity;
	private IPlatformAdapter _adapter;

	private PlatformSDK() {

	}

	/**
	 * Created on the first call and returned on later ones; the constructor is private, so callers
	 * share this one object.
	 */
	public static PlatformSDK getInstance() {
		if (_inst == null)
			_inst = new PlatformSDK();

		return _inst;
	}

	private TelephonyManager _telephonyManager = null;

	public void initSDK(IPlatformAdapter adapter) {
		_adapter = adapter;
		// Throws ClassCastException unless the adapter is an Activity; that activity backs every
		// system service and asset lookup below.
		_activity = (Activity) adapter;

		// Assigned before getDeviceId runs, and that method reads it through getInstance(), so
		// initSDK has to be called on the singleton itself.
		_telephonyManager = (TelephonyManager) _activity
				.getSystemService(Context.TELEPHONY_SERVICE);

		getChannelId();
		getVersionId();
		getDeviceId();
	}

	/**
	 * Unlike the other bridge calls, this uses invokeCommandFromC and sends the fixed name "123"
	 * rather than the id getChannelId reads.
	 */
	public void callChannel() {
		String channleName = "123";
		GalrovelNativeCode.invokeCommandFromC("setChannel", channleName);
	}

	/**
	 * The category argument is ignored; only eventName reaches TCAgent, and any exception it
	 * throws is logged and swallowed.
	 */
	public void notifyTalking(String category, String eventName) {
		Log.e("galrovel", "-------td-----td-----" + eventName);

		try {
			TCAgent.onEvent(_activity, eventName);
		} catch (Exception ex) {
			Log.e("zplaytd", ex.getMessage(), ex);
		}
	}

	public TelephonyManager getTelephonyManager() {
		return _telephonyManager;
	}

	/**
	 * Returns the MAC from the current Wi-Fi connection info, or "" when the Wi-Fi service or the
	 * info is null.
	 */
	public String getMacAddress() {
		String mac = "";
		String ip = "";
		WifiManager wifi = (WifiManager) _activity.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = (wifi == null) ? null : wifi.getConnectionInfo();
		if (info != null) {
			mac = info.getMacAddress();
			ip = int2ip(info.getIpAddress());
		}

		return mac;
	}

	public String int2ip(int ipInt) {
		StringBuilder sb = new StringBuilder();
		sb.append((ipInt >> 24) & 0xFF).append(".");
		sb.append((ipInt >> 16) & 0xFF).append(".");
		sb.append((ipInt >> 8) & 0xFF).append(".");
		sb.append(ipInt & 0xFF);
		return sb.toString();
	}

	/**
	 * Each call starts a new background thread for the announcement; anctype is not used.
	 */
	public void Announcement(int anctype) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				AnnouncentConfig.showAnnouncement(_activity);
			}
		}).start();

	}

	public void returnInitAnnouncementRes(int anctype) {
		GalrovelNativeCode.invokeCommandToC("returnInitAnnouncementRes",
				String.valueOf(anctype));

	}

	public void showInstertitial() {
		_adapter.showInstertitial();
	}

	public void showMidea() {
		_adapter.showMidea();
	}

	public boolean canShowVideo() {
		return _adapter.isMediaPrepared();
	}

	public void CallbackMediaIncentived() {
		String jsonStr = "0";
		GalrovelNativeCode.invokeCommandToC("MediaIncentived", jsonStr);
	}

	public void thirdLoginCall(String uid, String name, String path,int type) {
		JSONObject jsono = new JSONObject();
		try {
			jsono.put("uid", uid);
			jsono.put("name", name);
			jsono.put("path", path);
			jsono.put("type", type);
		} catch (Exception e) {
			Log.e("jsonStrErrar", e.getMessage(), e);
		}
	}

	public void setHaveMusic(boolean isEnabled) {
		if (isEnabled) {
			GalrovelNativeCode.invokeCommandToC("setHaveMusic", "on");
		} else {
			GalrovelNativeCode.invokeCommandToC("setHaveMusic", "off");
		}
	}

	/**
	 * Returns 1 if any network whose type name is exactly "WIFI" is connected, and 0 otherwise,
	 * including when the service or the network array is null.
	 */
	public int getWifiEnable() {


		ConnectivityManager connectivityManager = (ConnectivityManager)_activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
			if (networkInfos != null) {
				for ( NetworkInfo nf : networkInfos ) {
					if ( nf.getTypeName().equals("WIFI") && nf.isConnected() ) {
						return 1;
					}
				}
				return 0;
			} else {
				return 0;
			}
		} else {
			return 0;
		}
	}

	/**
	 * This and the next five methods pass their string unchanged to native code; only the command
	 * names differ.
	 */
	public void SetUploadPhoneResult(String result) {
		GalrovelNativeCode.invokeCommandToC("setUploadPhoneResult", result);
	}

	public void SetThresholdValue(String result) {
		GalrovelNativeCode.invokeCommandToC("setThresholdValue", result);
	}

	public void VideoAdCanShow(String result) {
		GalrovelNativeCode.invokeCommandToC("VideoAdCanShow", result);
	}

	public void VideoAdStartCacheAd(String result) {
		GalrovelNativeCode.invokeCommandToC("VideoAdStartCacheAd", result);
	}

	public void VideoAdShowAd(String result) {
		GalrovelNativeCode.invokeCommandToC("VideoAdShowAd", result);
	}

	public void revivevideoAdShowAd(String result) {
		GalrovelNativeCode.invokeCommandToC("revivevideoAdShowAd", result);
	}

	/**
	 * *获取版本号*@return 当前应用的版本号
	 */
	public String getAppVersionName() {
		String version = "";
		try {
			// ---get the package info---
			PackageManager pm = _activity.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(_activity.getPackageName(), 0);
			version = pi.versionName;
			// A null or empty versionName returns "" here, and a failed package lookup also ends
			// with "" because version keeps its starting value.
			if (version == null || version.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return version;
	}

	@SuppressLint("InlinedApi")
	public String getDeviceId() {
		// This depends on initSDK having set the telephony manager, or it throws
		// NullPointerException. Without the privileged phone permission (Android 10 and later) the
		// next source is used.
		String androiddevideId=null;
		try {
			androiddevideId=getInstance().getTelephonyManager().getDeviceId();
		} catch (SecurityException e) {
		}
		// Each fallback runs only while the value is still null or empty, in this order: telephony
		// id, Wi-Fi MAC, the wlan0 address file, Build.SERIAL, then ANDROID_ID. For example, if
		// the telephony call throws SecurityException and getMacAddress gives "", getMac is tried
		// next.
		if(androiddevideId==null || androiddevideId.length()==0){
			androiddevideId = getMacAddress();
		}
		if(androiddevideId==null || androiddevideId.length()==0){
			androiddevideId = getMac();
		}
		if(androiddevideId==null || androiddevideId.length()==0){
			androiddevideId = Build.SERIAL;
		}
		if(androiddevideId==null || androiddevideId.length()==0){
			androiddevideId = Settings.System.getString(_activity.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}

		Log.e("galrovel", "-----------getDeviceId====" + androiddevideId);
		// Every call, not only the one from initSDK, pushes the chosen id to native code, even
		// when every source came back empty.
		GalrovelNativeCode.invokeCommandToC("GetDeviceInfo", androiddevideId);
		return androiddevideId;
	}

	/**
	 * A new factory per call re-reads the SIM operator and rewrites the shared static value before
	 * it is returned.
	 */
	public String getDeviceMNO() {
		DeviceMNOFactory factory = new DeviceMNOFactory(_activity);
		return factory.getDeviceMNO();
	}
	
	/**
	 * Runs cat as a child process and keeps the first line it prints, trimmed, then stops reading;
	 * no output or an IOException leaves the result as "".
	 */
	private String getMac() {
		String str = "";
		String macSerial = "";
		try {
			Process pp = Runtime.getRuntime().exec(
					"cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			for (; null != str;) {
				str = input.readLine();
				if (str != null) {
					macSerial = str.trim();// 去空格
					break;
				}
			}
			input.close();
			pp.destroy();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return macSerial;
	}

	/**
	 * Native code gets "1" for success and "0" otherwise.
	 */
	public void IsGalrovelLogin(boolean isSuccess) {

		if (isSuccess) {
			GalrovelNativeCode.invokeCommandToC("IsGalrovelLogin", "1");
		} else {
			GalrovelNativeCode.invokeCommandToC("IsGalrovelLogin", "0");
		}
	}

	public void senduserLogin(int loginType) {
		_adapter.senduserLogin(loginType);
	}

	/**
	 * Sends the five fields as one JSON object. A null argument drops its key, since
	 * JSONObject.put removes the mapping for null, and if a put fails the error is logged while
	 * the partly filled object is still sent.
	 */
	public void CallbackLoginUser(String loginType, String uid, String token, String nickName, String headimgurl) {
		JSONObject jsono = new JSONObject();
		try {
			jsono.put("loginType", loginType);
			jsono.put("uid", uid);
			jsono.put("token", token);
			jsono.put("nickName", nickName);
			jsono.put("headimgurl", headimgurl);
		} catch (Exception e) {
			Log.e("jsonStrErrar", e.getMessage(), e);
		}
		Logger.Info("--------galrovel----ToC-cmd:CallbackLoginUser,prms:" + jsono.toString());
		GalrovelNativeCode.invokeCommandToC("CallbackLoginUser", jsono.toString());
	}

	public void CallbackOnlineLogout() {
		JSONObject jsono = new JSONObject();
		try {
			jsono.put("loginlogout", "1");
		} catch (Exception e) {
			Log.e("jsonStrErrar", e.getMessage(), e);
		}
		Logger.Info("--------galrovel----ToC-cmd:GalrovelOnlineLogout,prms:" + jsono.toString());
		GalrovelNativeCode.invokeCommandToC("CallbackOnlineLogout", jsono.toString());
	}

	public void enterGame() {
	}

	public void exitGame() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	public void pay(String purchaseId, String info) {
		_adapter.pay(purchaseId, info);
	}

	/**
	 * The payload is {"galrovelOderId": id}, with the key spelled exactly so.
	 */
	public void GalrovelPayCallback(String galrovelOrderID) {
		JSONObject jsono = new JSONObject();
		try {
			jsono.put("galrovelOderId", galrovelOrderID);
		} catch (Exception e) {
			Log.e("jsonStrErrar", e.getMessage(), e);
		}
		Logger.Info("---------galrovel----ToC-cmd:CallbackLoginUser,prms:" + jsono.toString());
		GalrovelNativeCode.invokeCommandToC("GalrovelPayCallback", jsono.toString());
	}

	/**
	 * Re-reads the ChannelID tag from assets/GalrovelConfig.xml and pushes it to native code on
	 * every call, so callers such as isCallbackThirdExit also trigger that push.
	 */
	public String getChannelId() {
		String configName = "assets/GalrovelConfig.xml";
		XmlLoader xmlLoader = new XmlLoader(_activity, configName);
		String appChannelID = xmlLoader.GetTagName("ChannelID");
		Logger.Info("---------galrovel-111---appChannelID:" + appChannelID);
		GalrovelNativeCode.invokeCommandToC("getChannelId", appChannelID);
		return appChannelID;
	}

	public void initShare(String appId) {
		_adapter.initShare(appId);
	}

	public void newQRCode() {
		_adapter.createNewQRCode();
	}
	
	public void returnQrCodePath(String imgPath) {
		GalrovelNativeCode.invokeCommandToC("returnQrCodePath", imgPath);
	}

	public void scanQRCode() {
		_adapter.scanQRCode();
	}

	public void scanQRCallBack(String uid) {
		Log.e("galrovel", "uid==" + uid);
		GalrovelNativeCode.invokeCommandToC("scanQRCallBack", uid);
	}

	public void shareLink() {
		_adapter.shareLink();
	}

	public void sharePhoto(String exterPath) {
		_adapter.sharePhoto(exterPath);

	}

	public void getVersionId() {
		String version = PlatformSDK.getInstance().getAppVersionName();
		Log.e("galrovel", "versionId==" + version);
		GalrovelNativeCode.invokeCommandToC("getVersionId", version);
	}

	public void LogOut() {
		_adapter.sendLogout();
	}

	/**
	 * Volatile, so a write by the timer thread is seen by threads calling getCanReturnMain.
	 */
	public static volatile String ifCanReturnMain = "true";
	/**
	 * Timer(true) runs on a daemon thread, so a pending reset does not keep the process alive.
	 */
	private static final Timer returnMainTimer = new Timer(true);
	private static TimerTask timerTask;

	/**
	 * The flag comes back to "true" 8000 ms after the latest call; a newer call cancels the earlier
	 * call's reset. All calls share one Timer thread.
	 */
	public synchronized void ifCanReturnMain(String value) {
		ifCanReturnMain = value;
		Log.e("galrovel", "---------returnvalue---" + ifCanReturnMain + "," + value);

		// Cancelling the pending task means only the newest reset fires: "false" set at 0 s and
		// again at 5 s turns back to "true" at 13 s, not at 8 s.
		if (timerTask != null) {
			timerTask.cancel();
		}
		timerTask = new TimerTask() {
			@Override
			public void run() {
				ifCanReturnMain = "true";
				Log.e("galrovel", "---------returnvalue-222222--" + ifCanReturnMain);
			}
		};
		returnMainTimer.schedule(timerTask, 8000);
	}

	public boolean getCanReturnMain() {

		Log.e("galrovel", "---------returnvalue--2222---" + ifCanReturnMain);

		// Only the exact string "true" counts; any other value, such as "TRUE" or "false", returns
		// false.
		if (ifCanReturnMain.equals("true")) {

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Role name and level are held only for the getters below; no other method in this class reads
	 * them.
	 */
	private String m_rolename = "";
	private String m_rolelvl = "";

	public void setrolename(String value) {
		this.m_rolename = value;
	}

	public String getrolename() {
		return this.m_rolename;
	}

	public void setrolelvl(String value) {
		this.m_rolelvl = value;
	}

	public String getrolelvl() {
		return this.m_rolelvl;
	}

	public void sendSubmitExtendData() {
		_adapter.sendSubmitExtendData();

	}

	/**
	 * Returns false for the nine listed channel ids and true for any other; the getChannelId call
	 * also re-sends the channel id to native code.
	 */
	public boolean isCallbackThirdExit() {

		String chanelid = getChannelId();

		if (chanelid.equals("zy791") || chanelid.equals("zy013") || chanelid.equals("zy082") || chanelid.equals("zy149")
				|| chanelid.equals("zy006") || chanelid.equals("zy246") || chanelid.equals("zy167")
				|| chanelid.equals("zy702") || chanelid.equals("zy037")) {
			return false;
		} else {
			return true;
		}
	}

	public void CallbackThirdExit() {
		_adapter.onQuit();
	}

	/**
	 * Tells native code to exit, with an empty payload; this is separate from the empty lowercase
	 * exitGame above.
	 */
	public void ExitGame() {

		GalrovelNativeCode.invokeCommandToC("exitgame", "");
	}
}
