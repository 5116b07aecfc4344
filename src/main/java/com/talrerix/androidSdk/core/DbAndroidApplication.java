/*
 * Application subclass that runs DbAndroid startup once the framework's own onCreate has finished.
 */
package com.talrerix.androidSdk.core;

import android.app.Application;

@SuppressWarnings("unchecked")
public class DbAndroidApplication extends Application {
   	
   	@Override
	public void onCreate() {
		super.onCreate();
		DbAndroid.onApplicationOnCreate(this);
    }

 }
