package com.galrovel.android.sdk.share.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamParser {
	/**
	 * 解析流中的内容
	 * 
	 * @param stream
	 * @return
	 */
	public static String parseStream(InputStream stream) throws IOException {
		// Decodes with the platform default charset.
		BufferedReader br = new BufferedReader(new InputStreamReader(stream));
		StringBuffer result = new StringBuffer();
		String s = "";
		try {
			// readLine strips line endings and one "\n" is added after each line, so the result
			// always ends with a newline unless empty, and "\r\n" input comes back as "\n".
			while ((s = br.readLine()) != null) {
				result.append(s);
				result.append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
			// A read failure is passed on after the stream is closed, so part of a body never
			// passes for the whole of it.
			stream.close();
			throw e;
		}
		String data = result.toString();
		LogUtils.v("data", data);
		// The stream is closed here, or before a read failure is passed on, so callers must not
		// reuse it.
		try {
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}
}
