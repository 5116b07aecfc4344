package com.talmezo.common.savegame;

import android.app.Activity;
import android.util.Log;

// Cloud save through Play's saved-games service. That service is not part of this build, so
// signing in loads and uploads nothing; the data adapter is still what Common posts and reads.
public class CloudSaveGame
{
	/**
	 * Static, so it is shared by every instance and outlives the activity. It stays null until the
	 * game assigns it.
	 */
	public static IPlayerDataAdapter mDataAdapter = null;

	public CloudSaveGame(Activity theActivity)
	{
	}

	public void onSignInSucceeded()
	{
		Log.i("CloudSaveGame", "signed in; no saved-games service in this build");
	}

	public void onSignOut()
	{
		Log.i("CloudSaveGame", "signed out");
	}
}
