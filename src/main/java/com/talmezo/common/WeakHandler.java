package com.talmezo.common;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

// Handler that holds its message handler weakly, so a queued message does not keep it alive
public class WeakHandler extends Handler
{
	private final WeakReference<IMessageHandler> mTarget;

	/**
	 * Uses Handler's no-looper constructor, so it binds to the creating thread's looper, which
	 * must exist.
	 */
	public WeakHandler(IMessageHandler theTarget)
	{
		mTarget = new WeakReference<IMessageHandler>(theTarget);
	}

	@Override
	public void handleMessage(Message msg)
	{
		IMessageHandler target = mTarget.get();
		// If the target has been collected, the message is dropped.
		if (target != null)
			target.handleMessageFromHandler(msg);
	}
}
