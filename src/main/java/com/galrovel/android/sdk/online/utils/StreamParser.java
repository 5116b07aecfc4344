package com.galrovel.android.sdk.online.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamParser {
	public static String parseStream(InputStream is, String encoding) {
		BufferedReader reader;
		StringBuffer sb = new StringBuffer();
		try {
			reader = new BufferedReader(new InputStreamReader(is, encoding));
			String temp = null;
			// Line breaks are dropped, so multi-line input comes back joined with no separator; an
			// IOException mid-read gives null.
			while ((temp = reader.readLine()) != null)
				sb.append(temp);
		} catch (IOException e) {
			e.printStackTrace();
			sb = null;
		}
		String result = sb == null ? null : sb.toString();
		try {
			// The stream is closed here whether or not reading failed, so callers must not reuse
			// it.
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String parseStream(InputStream is) {
		return parseStream(is, "UTF-8");
	}
}
