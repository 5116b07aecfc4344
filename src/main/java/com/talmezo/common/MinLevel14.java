package com.talmezo.common;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

// Calls that need API level 14
public class MinLevel14
{
	private static View mLowProfileView = null;

	public static boolean isTV(Activity activity)
	{
		UiModeManager uiModeManager = (UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE);
		return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
	}

	// Dims the system bars; later calls with a null view dim them again
	public static void keepUIFlagLowProfileOn(Activity activity)
	{
		setUIFlagLowProfile(activity.getWindow().getDecorView());
	}

	// A null view means the view last given
	public static void setUIFlagLowProfile(View view)
	{
		// Held in a static field, so the view, and through it its activity, stays reachable until
		// another view replaces it.
		if (view != null)
			mLowProfileView = view;
		// If no view was ever given, the call does nothing.
		if (mLowProfileView != null)
			mLowProfileView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
	}
}
