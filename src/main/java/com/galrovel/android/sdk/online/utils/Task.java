package com.galrovel.android.sdk.online.utils;

public interface Task {
	/**
	 * Single callback taking the response body, or null and the error when the request failed; what
	 * it does with them is up to each implementation.
	 */
	void doTask(String data, String error);
}
