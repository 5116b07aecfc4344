package com.talmezo.gamecontroller;

import android.app.Activity;

import com.bda.controller.Controller;

// MOGA game controller: set up with the activity and told about its lifecycle
public class KaniGameController
{
	public Controller mMogaController = null;

	public KaniGameController(Activity theActivity)
	{
		// Bound to this activity. onPause, onResume and onDestroy must be forwarded from that
		// activity's own callbacks.
		mMogaController = Controller.getInstance(theActivity);
		mMogaController.init();
	}

	public void onPause()
	{
		mMogaController.onPause();
	}

	public void onResume()
	{
		mMogaController.onResume();
	}

	public void onDestroy()
	{
		mMogaController.exit();
	}
}
