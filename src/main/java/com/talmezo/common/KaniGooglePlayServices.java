package com.talmezo.common;

import android.app.Activity;
import android.os.Bundle;

// Google Play services setup; Play services are not part of this build, so it sets up nothing
public class KaniGooglePlayServices
{
	public KaniGooglePlayServices(Activity theActivity, Bundle savedInstanceState)
	{
		// Both arguments are ignored; the printed line is the only effect.
		System.out.println("KaniGooglePlayServices: not available in this build");
	}
}
