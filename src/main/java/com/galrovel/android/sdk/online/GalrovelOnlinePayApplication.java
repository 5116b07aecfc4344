package com.galrovel.android.sdk.online;

import android.app.Application;

/**
 * The online SDK's hook in Application.onCreate.
 */
public class GalrovelOnlinePayApplication {

	/**
	 * The UC channel needs nothing at application start: its SDK is set up with the game's
	 * activity, in GalrovelAgentOnline.initSDK.
	 */
	public static void executeGalrovelApplicationOnCreate(Application application) {
	}
}
