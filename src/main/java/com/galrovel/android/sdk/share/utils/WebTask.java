/*
 * Callback that takes a response text and an error message.
 */
package com.galrovel.android.sdk.share.utils;

public interface WebTask {
	void doTask(String dataStr, String errorMsg);
}
