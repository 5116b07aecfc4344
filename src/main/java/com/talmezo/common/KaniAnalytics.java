package com.talmezo.common;

import android.util.Log;

// Analytics events; the analytics backend is not in this build, so events are logged
public class KaniAnalytics
{
	public KaniAnalytics()
	{
	}

	public static void sendGoogleAnalyticsEventNew(String category, String action, String label, int value)
	{
		// Joined as text, so a null argument prints as "null".
		Log.i("KaniAnalytics", category + "/" + action + "/" + label + "/" + value);
	}
}
