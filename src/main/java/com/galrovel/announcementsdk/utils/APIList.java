package com.galrovel.announcementsdk.utils;

public class APIList {

	/**
	 * Plain HTTP host; every API path is appended to it.
	 */
	private static final String HOST = "http://notice.example/in/";
	public static final String NOTICE = HOST + "noticein.php";

}
