/*
 * Adapter that stores the host Activity and relays each lifecycle callback to the plugin manager
 * from DbAndroid.PlugMngr(). onCreate must come first, because it stores the Activity that
 * DbAndroid later casts to IDbAndroidAdaptation. All relays depend on DbAndroid startup having
 * created the plugin manager.
 */
package com.talrerix.androidSdk.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/* 执行逻辑 */
@SuppressWarnings("unchecked")
public class DbAndroidActivity {
    /**
     * Null until onCreate, and DbAndroid's message paths check for that.
     */
    private Activity _activity;
    public Activity getActivity(){
    	return _activity;
    }
    
    public void onCreate(Activity activity,Bundle savedInstanceState) {
        _activity = activity;
        // initActivity runs before the plugin's onCreate so that plugins already hold the Activity
        // when onCreate reaches them.
        DbAndroid.PlugMngr().initActivity(activity);
        DbAndroid.PlugMngr().onCreate(savedInstanceState);
    }
    public void onResume() {
        DbAndroid.PlugMngr().onResume();
    }
    
    public void onPause() {
        DbAndroid.PlugMngr().onPause();
    }
    
    public void onDestroy() {
        DbAndroid.PlugMngr().onDestroy();
    }
    
    public void onRestart() {
        DbAndroid.PlugMngr().onRestart();
    }
    
    public void onStop() {
        DbAndroid.PlugMngr().onStop();
    }    
    
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DbAndroid.PlugMngr().onActivityResult( requestCode,  resultCode,  data);
    }


    public void onStart() {
        DbAndroid.PlugMngr().onStart();
    }    
    
    public void onBackPressed() {
        DbAndroid.PlugMngr().onBackPressed();
    }
    
    //系统虚拟返回键
	public void onKeyBack(){
		DbAndroid.PlugMngr().onKeyBack();
	 }
    
    
    public void onNewIntent(Intent newIntent) {
    	DbAndroid.PlugMngr().onNewIntent(newIntent);
    }
}
