/*
 * Hosts the game in a Cocos2d-x activity and forwards Android lifecycle events, activity results
 * and back presses to the Common instance, the DbAndroid activity object and the
 * ChannelCommonInterface singleton. onCreate must run first. It stores the activity statically,
 * starts PlatformSDK, sets Common's static flags before building Common, and then initialises the
 * channel interface and KaniGooglePlayServices. The other public methods pass calls for payment,
 * login reporting, sharing, QR codes and ads straight to ChannelCommonInterface.
 * SendPlatformMessage hands messages on to DbAndroid.nativeMessage.
 */
package com.talmezo.bomberfriends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.talrerix.androidSdk.core.DbAndroid;
import com.talrerix.androidSdk.core.IDbAndroidAdaptation;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.talmezo.common.Common;
import com.talmezo.common.KaniGooglePlayServices;
import com.talmezo.common.savegame.CloudSaveGame;
import com.galrovel.channelClass.ChannelCommonInterface;
import com.galrovel.ymx.sdk.IPlatformAdapter;
import com.galrovel.ymx.sdk.PlatformSDK;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class BomberFriends extends BaseGameActivity implements IPlatformAdapter, IDbAndroidAdaptation {

    static {
        // The static block loads the native cocos2dcpp library when the class is initialised, so
        // it is present before any instance code in this class runs.
        System.loadLibrary("cocos2dcpp");
    }

    /**
     * Common for KaniGames
     */
    Common mKaniCommon;
    //galrovel
    public static Activity activity;

    /**
     * Log tag shared by onBackPressed, pay and scanQRCode.
     */
    public String tag = "galrovel";

    /**
     * Every lifecycle method below dereferences mKaniCommon, so they all rely on this method
     * having completed.
     */
    protected void onCreate(Bundle savedInstanceState) {

        // The static reference is set before any SDK setup and is overwritten each time a new
        // instance is created.
        activity = this;

        //    监听FPA和快速登陆的回调
        PlatformSDK.getInstance().initSDK(this);
        //初始化数据适配器
        CloudSaveGame.mDataAdapter = new PlayerDataAdapter();
        // These flags are set before super.onCreate and before the Common constructor runs, so
        // both run with these values already in place.
        Common.SPEECH_ENABLED = false;
        Common.ADMODULE_ENABLED = true; // initalize Admodule
        Common.KANIADS_ENABLED = false;
        super.onCreate(savedInstanceState);


        /**
         Kanigames common
         */
        System.out.println("Initing kani common!");
        // Two more Common flags, also set just before the constructor call that follows.
        Common.KANITAPJOY_ENABLED = false;
        Common.IAP_VERIFICATION_ENABLED = false;
        // mAdLayout is not declared here, so it comes from the superclass and is read after
        // super.onCreate has run. This activity is passed as both of the first two arguments.
        mKaniCommon = new Common(this, this, mAdLayout, savedInstanceState);
        // DbAndroid gets the same saved state here, and after that it receives the matching call
        // in each lifecycle method below.
        DbAndroid.Activity().onCreate(this, savedInstanceState);
        System.out.println("Kani common inited!");



        ChannelCommonInterface.getInstance().InitSDK(this);

        // The instance is built only for the work its constructor does. It is not kept, and null
        // is passed as its second argument.
        new KaniGooglePlayServices(this, null);
    }

    public void onSignInFailed() {
    }

    public void onSignInSucceeded() {
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Asks for 5-6-5 RGB colour bits, no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    public void onPause() {
        System.out.println("BomberFriends onPause");
        // Order is super first, then Common, DbAndroid and the channel interface. onResume,
        // onStart, onStop and onDestroy use the same order.
        super.onPause();
        mKaniCommon.onPause(this);
        DbAndroid.Activity().onPause();
        //galrovel
        ChannelCommonInterface.getInstance().onGamePause();

    }

    @Override
    public void onResume() {
        System.out.println("BomberFriends onResume");
        super.onResume();
        mKaniCommon.onResume(this);
        DbAndroid.Activity().onResume();
        //galrovel
        ChannelCommonInterface.getInstance().onResume();

    }

    @Override
    public void onStart() {
        System.out.println("BomberFriends onStart");
        super.onStart();
        mKaniCommon.onStart(this);
        DbAndroid.Activity().onStart();
        //galrovel
        ChannelCommonInterface.getInstance().onStart();

    }

    @Override
    public void onStop() {
        System.out.println("BomberFriends onStop");
        super.onStop();
        mKaniCommon.onStop(this);
        DbAndroid.Activity().onStop();
        //galrovel
        ChannelCommonInterface.getInstance().onStop();


    }

    @Override
    public void onDestroy() {
        System.out.println("BomberFriends onDestroy");
        super.onDestroy();
        mKaniCommon.onDestroy(this);
        DbAndroid.Activity().onDestroy();
        //galrovel
        ChannelCommonInterface.getInstance().onDestroy();


    }

    @Override
    public void onBackPressed() {
        Log.e(tag,"-------onBackPressed------onBackPressed---");

        // Unlike the other lifecycle hooks, the channel interface is not notified here. super runs
        // before Common and DbAndroid are told.
        super.onBackPressed();
        mKaniCommon.onBackPressed(this);
        DbAndroid.Activity().onBackPressed();


    }

    @Override
    public void onQuit() {
        // Quit requests go only to the channel interface.
        ChannelCommonInterface.getInstance().onQuit();
    }

    /**
     * Activity的结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //galrovel
        ChannelCommonInterface.getInstance().onAgentOnlineActivityResult(this, requestCode, resultCode, data);
        // Both channel result handlers see the result before super does, and DbAndroid gets it
        // last. Common is not given activity results.
        ChannelCommonInterface.getInstance().onShareSDKActivityResult(requestCode, resultCode, data);
        //galrovel
        super.onActivityResult(requestCode, resultCode, data);
        DbAndroid.Activity().onActivityResult(requestCode, resultCode, data);
    }


    //展示插屏广告
    @Override
    public void showInstertitial() {
        ChannelCommonInterface.getInstance().showInstertitial();
    }

    //展示视频广告
    @Override
    public void showMidea() {
        ChannelCommonInterface.getInstance().showMidea();
    }

    @Override
    public boolean isMediaPrepared() {
        // Readiness comes straight from the channel interface, so callers can check it before
        // calling showMidea.
        return ChannelCommonInterface.getInstance().isMediaPrepared();
    }


    public void pay(String itemId, String _orderId) {
        // The item and order ids are logged and then passed unchanged to Channelpay.
        Log.e(tag,"-----pay------"+itemId+",_orderId==="+_orderId);
        ChannelCommonInterface.getInstance().Channelpay(itemId, _orderId);
    }
    public void sendLogout() {
        ChannelCommonInterface.getInstance().sendLogout();
    }


    public void senduserLogin(int level) {//登录
        ChannelCommonInterface.getInstance().senduserLogin(level);
    }

    public void senduserBind(int level) {//绑定平台
        ChannelCommonInterface.getInstance().senduserBind(level);
    }

    public void sendSubmitExtendData() {//游戏角色信息上报
        ChannelCommonInterface.getInstance().sendSubmitExtendData();
    }


    public void sharePhoto(String path) {
        ChannelCommonInterface.getInstance().sharePhoto(path);

    }


    /**
     * The View parameter matches the onClick handler form used by Android layouts.
     */
    public void shareServicePhoto (View v){
         ChannelCommonInterface.getInstance().shareServicePhoto();
    }

    public void getshareLink(){
        // Delegates to getzplayshareLink. Because this method returns void, no link comes back to
        // the caller.
        ChannelCommonInterface.getInstance().getzplayshareLink();
    }


    public void scanQRCode() {
        Log.e(tag,"扫一扫");
          ChannelCommonInterface.getInstance().scanQRCode();
    }

    public void createNewQRCode() {
        ChannelCommonInterface.getInstance().createNewQRCode();
    }

    private void showQRCodeImg(String data) {
        ChannelCommonInterface.getInstance().showQRCodeImg(data);
    }

    public void copyShareLink(View v) {
        ChannelCommonInterface.getInstance().copyShareLink();
    }


    public void shareLink() {
        ChannelCommonInterface.getInstance().shareLink();
    }


    public void initShare(String appId) {
        ChannelCommonInterface.getInstance().initShare(appId);
    }

    @Override
    public void SendPlatformMessage(int type, String message) {
        // Relays type and message unchanged into DbAndroid.nativeMessage.
        DbAndroid.nativeMessage(type, message);
    }

    @Override
    public void onExecution(int type, Object parme, int resultId) {
    }



}
