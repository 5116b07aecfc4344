package com.galrovel.android.sdk.online.utils;

public interface Task {
	/**
	 * Single callback taking a URL and its parameter string; what it does with them is up to each
	 * implementation.
	 */
	void doTask(String httpUrl, String param);
}
