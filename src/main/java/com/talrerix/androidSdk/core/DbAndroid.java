/*
 * Static hub of the SDK. At application start, preStartup builds the activity adapter, plugin
 * manager and billing manager and reads version, game and channel settings. Game calls such as
 * pay, Login and exitGame wrap their arguments in a ParameInfo and hand it to the plugin manager,
 * using a PlatformMsgType ordinal as the message type. Messages from outside are posted to
 * ccHandle, which passes each one to the plugin manager and then to the registered Activity.
 * onApplicationOnCreate must run first, because every other method uses the static managers it
 * creates.
 */
package com.talrerix.androidSdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.talrerix.androidSdk.billing.BillingManager;
import com.talrerix.androidSdk.billing.ParameInfo;
import com.talrerix.androidSdk.plug.PlugStrategyManager;
import com.talrerix.androidSdk.utils.Logger;
import com.talrerix.androidSdk.utils.Utils;
import com.talrerix.androidSdk.utils.XmlLoader;

/*消息回传*/
public class DbAndroid {
	/**
	 * Created in preStartup, but it holds no Activity until DbAndroidActivity.onCreate runs.
	 */
	private static DbAndroidActivity _activity;
	private static PlugStrategyManager _plugMngr;
	private static BillingManager _billingMngr;
	/**
	 * Set by Utils.getProvidersType in preStartup, and 0 before that.
	 */
	private static int _imsi = 0;
	/**
	 * These defaults stay in effect only until preStartup reads the real values from the package.
	 */
	private static String _versionName = "1.0.0";
	private static int _versionCode = 1;
	private static String _GalrovelChannel = "";
	private static String _gameId = "";
    
	public static void onApplicationOnCreate (Context context){
		preStartup(context);
	}
	
	private static void preStartup(Context ct) {
		Logger.Info("preStartup");
		_activity = new DbAndroidActivity();
		_plugMngr = new PlugStrategyManager();
		_plugMngr.onApplicationOnCreate(ct);
		_billingMngr = new BillingManager();
		// loadConfig catches its own errors, so startup goes on with an empty billing list if the
		// config is bad.
		_billingMngr.loadConfig(ct);
		_versionName = Utils.GetVersionName(ct);
		_versionCode = Utils.GetGameVersionCode(ct);
		// GameID and ChannelID come from this XML asset.
		XmlLoader zplayload = new XmlLoader(ct, "assets/GalrovelConfig.xml");
		_gameId = zplayload.GetTagName("GameID");
		_GalrovelChannel = zplayload.GetTagName("ChannelID");
		_imsi = Utils.getProvidersType(ct);
    	Logger.Info( "versionname:"+_versionName
    			+",versioncode:"+_versionCode
    			+",GalrovelChannel:"+_GalrovelChannel);
	}
	
	public static int GetImsi(){
		return _imsi;
	}
	
	public static String GetGameId(){
		return _gameId;
	}
	
    /* 计费接口 */
    public static void pay(String billingcode, IDbAndroidCallback callback) {
    	ParameInfo parme = new ParameInfo(billingcode, callback);
        // The enum ordinal is the message number, so reordering PlatformMsgType changes what every
        // receiver sees.
        _plugMngr.onExecution(PlatformMsgType.Recharge.ordinal(), parme , 0);
    }
    
    /* 计费接口 */
    public static void pay(String billingcode ,int count, IDbAndroidCallback callback) {
    	ParameInfo parme = new ParameInfo(billingcode, callback);
    	// The count travels in ParameInfo's type field, which is 0 in the overload without a
    	// count.
    	parme.set_type(count);
    	_plugMngr.onExecution(PlatformMsgType.Recharge.ordinal(), parme , 0);
    }
    
    
    /* 退出游戏 */
    public static void exitGame(IDbAndroidCallback callback) {
    	ParameInfo parme = new ParameInfo("", callback);
        _plugMngr.onExecution(PlatformMsgType.ExitGame.ordinal(), parme , 0);
    }
    
    /* 登录 */
    public static void Login(String productId, IDbAndroidCallback callback) {
    	ParameInfo parme = new ParameInfo(productId, callback);
        _plugMngr.onExecution(PlatformMsgType.Login.ordinal(), parme , 0);
    }

    /* 平台管理者 */
    public static PlugStrategyManager PlugMngr() {
        return _plugMngr;
    }
    /* 平台适配者 */
    public static DbAndroidActivity Activity() {
        return _activity;
    }
    
    /* 计费管理者 */
    public static BillingManager BillingMngr() {
        return _billingMngr;
    }
    /* 主线程接收函数 */
    public static void ReceivePlatformMessage(String prMes, int type) {
        Logger.Info("ReceiveJniMessage:type:" + type + "prmes:" + prMes);
        // Posting to ccHandle moves the work onto the handler's looper thread. type becomes what,
        // the string becomes obj, and arg1 stays 0.
        Message msg = ccHandle.obtainMessage();
        msg.what = type;
        msg.obj = prMes;
        ccHandle.sendMessage(msg);
    }

    public static String GetVersionName() {
        return _versionName;
    }

    public static int GetVersionCode() {
        return _versionCode ;
    }

	public static String GetGalrovelChannel() {
		return _GalrovelChannel;
	}

    //主线程消息处理
    public static Handler ccHandle = new Handler() {
        public void handleMessage(Message msgs) {
            // The plugin manager sees each message before the Activity does.
            _plugMngr.onExecution(msgs.what, msgs.obj, msgs.arg1);
            // The cast requires the registered Activity to implement IDbAndroidAdaptation. The
            // null branch covers only the case where no Activity has been registered yet.
            IDbAndroidAdaptation adaph = (IDbAndroidAdaptation)_activity.getActivity();
            if(adaph!=null){
            	adaph.onExecution(msgs.what, msgs.obj, msgs.arg1);
            }else{
	            Logger.Error("没有继承IDbAndroidAdaptation！！！！！");
            }	
        }
    };
    /* 发送游戏消息 */
    public static void SendPlatformMessage(int type, String message) {
        Logger.Info("SendPlatformMessage:type:" + type + "prmes:" + message);
    	// Same requirement: the registered Activity must implement IDbAndroidAdaptation to get the
    	// message.
    	IDbAndroidAdaptation adaph = (IDbAndroidAdaptation)_activity.getActivity();
        if(adaph!=null){
        	adaph.SendPlatformMessage(type, message);
        }else{
        	Logger.Error("没有继承IDbAndroidAdaptation！！！！！");
        }	        
    }
    
    /* 平台回调c++ */
    public static native void nativeMessage(int type, String message);
}
