package com.galrovel.announcementsdk.utils;

public class APIList {

	/**
	 * HTTPS host; every API path is appended to it.
	 */
	private static final String HOST = "https://notice.example/in/";
	public static final String NOTICE = HOST + "noticein.php";

}
