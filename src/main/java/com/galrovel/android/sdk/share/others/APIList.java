/*
 * Builds each share server endpoint by appending its path to one fixed host, so changing HOST
 * moves all three.
 */
package com.galrovel.android.sdk.share.others;

/**
 * The share server's addresses.
 */
public class APIList {
	private static final String HOST = "http://share.example";

	public static String getInitUrl() {
		return HOST + "/share/init";
	}

	public static String getShareLinkUrl() {
		return HOST + "/share/link";
	}

	public static String getShareReportUrl() {
		return HOST + "/share/report";
	}
}
