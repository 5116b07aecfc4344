/*
 * setImmersiveModeOn remembers the activity's decor view and applies the immersive flags to it.
 * restoreTransparentBars applies them again to that stored view, and does nothing until
 * setImmersiveModeOn has run once.
 */
package com.talmezo.common;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

// Android 4.4 immersive mode
public class MinLevel19
{
	private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_FULLSCREEN
			| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

	private static View mImmersiveView = null;

	// True when the system allows translucent decor (config_enableTranslucentDecor)
	public static boolean areTranslucentBarsAvailable(Activity activity)
	{
		// getIdentifier answers 0 when the system has no such resource, and that case counts as
		// unavailable without reading the boolean.
		int id = Resources.getSystem().getIdentifier("config_enableTranslucentDecor", "bool", "android");
		return id != 0 && activity.getResources().getBoolean(id);
	}

	public static void setImmersiveModeOn(Activity activity)
	{
		mImmersiveView = activity.getWindow().getDecorView();
		restoreTransparentBars();
	}

	// Hides the bars again, for example after resume
	public static void restoreTransparentBars()
	{
		if (mImmersiveView != null)
			mImmersiveView.setSystemUiVisibility(IMMERSIVE_FLAGS);
	}
}
