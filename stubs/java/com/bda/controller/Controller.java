// Stand-in for the MOGA game controller SDK (com.bda.controller), which no registry serves: only
// what KaniGameController calls. No controller device is attached; it only keeps its state.
package com.bda.controller;

import android.content.Context;

public class Controller
{
	private final Context mContext;
	private boolean mInitialized = false;
	private boolean mPaused = false;

	private Controller(Context context)
	{
		mContext = context;
	}

	public static Controller getInstance(Context context)
	{
		return new Controller(context);
	}

	public boolean init()
	{
		mInitialized = true;
		return mInitialized;
	}

	public void onPause()
	{
		mPaused = true;
	}

	public void onResume()
	{
		mPaused = false;
	}

	public void exit()
	{
		mInitialized = false;
	}
}
