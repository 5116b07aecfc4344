/*
 * Each lifecycle override runs the Activity super method first and then the matching
 * DbAndroidActivity method, so plugins see every event after the framework. The two
 * IDbAndroidAdaptation methods are empty, which satisfies DbAndroid's cast. Subclasses override
 * them to receive messages.
 */
package com.talrerix.androidSdk.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Activity base that calls the Activity super methods and forwards lifecycle calls to DbAndroid.
 */
public class DbAndroidBase extends Activity implements IDbAndroidAdaptation {
  	public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          // Registers this Activity with the adapter. DbAndroid startup must already have run, or
          // Activity() is null.
          DbAndroid.Activity().onCreate(this,savedInstanceState);
      }
  	public void onResume() {
          super.onResume();
          DbAndroid.Activity().onResume();
      }
      
      public void onPause() {
          super.onPause();
          DbAndroid.Activity().onPause();
      }
      
      public void onDestroy() {
          super.onDestroy();
          DbAndroid.Activity().onDestroy();
      }
      
      public void onRestart() {
          super.onRestart();
          DbAndroid.Activity().onRestart();
      }
      
      public void onStop() {
          super.onStop();
          DbAndroid.Activity().onStop();
      }
      public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	  DbAndroid.Activity().onActivityResult(requestCode, resultCode, data);
      }
      public void onStart() {
          super.onStart();
          DbAndroid.Activity().onStart();
      }
      public void onBackPressed() {
          // super is not called here, so the Activity is not finished by this method and back
          // handling is left to the plugin manager.
          DbAndroid.Activity().onBackPressed();
      }
      /**
       * Called by DbAndroid.SendPlatformMessage with the type and text.
       */
      public void SendPlatformMessage(int type, String message){
      	
      }
      /**
       * Called on ccHandle's thread for each received message, after the plugin manager has
       * handled it.
       */
      public void onExecution(int type, Object parme, int resultId){
      	
      }
}
