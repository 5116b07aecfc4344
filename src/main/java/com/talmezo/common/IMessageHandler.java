package com.talmezo.common;

import android.os.Message;

// Receives the messages of a WeakHandler
public interface IMessageHandler
{
	/**
	 * Called on the handler's thread, and only while the target is still reachable.
	 */
	public void handleMessageFromHandler(Message msg);
}
