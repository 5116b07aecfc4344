/*
 * Sets up process-wide services when the application starts. It registers with DbAndroid, reads
 * ChannelID from assets/GalrovelConfig.xml and passes it to TalkingData's TCAgent with
 * uncaught-exception reporting turned on. It then initialises ChannelCommonInterface and logs two
 * manifest meta-data values. A TCAgent failure is logged and swallowed, so channel setup still
 * runs.
 */
package com.talmezo.bomberfriends;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.talrerix.androidSdk.core.DbAndroid;
import com.talrerix.androidSdk.utils.XmlLoader;
import com.tendcloud.tenddata.TCAgent;
import com.galrovel.channelClass.ChannelCommonInterface;

public class MainApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		//监听生命周期
		DbAndroid.onApplicationOnCreate(this);

		// The channel id comes from assets/GalrovelConfig.xml and is passed to TalkingData below.
		String appChannelID = new XmlLoader(MainApplication.this, "assets/GalrovelConfig.xml").GetTagName("ChannelID");
		Log.e("galrovel", "------appChannelID-----,"+appChannelID);

		try {
			//SDK申请的appid
			TCAgent.init(MainApplication.this, "YOUR_TALKINGDATA_APP_ID", appChannelID);	
			TCAgent.setReportUncaughtExceptions(true);	//异常上报
		} catch( Exception e ) { Log.e("zplaytd", e.getMessage(), e); }

		ChannelCommonInterface.onApplicationOnCreate(this);

		try {

			//读取AndroidManifest.xml中meta-data数据(""里面是关键字)
			ApplicationInfo appi = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
			Log.e("meta-data read test", appi.metaData.getString("UMENG_CHANNEL"));
			Log.e("meta-data read test", appi.metaData.getString("UMENG_CHANNELID"));

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		
	
	}
}
