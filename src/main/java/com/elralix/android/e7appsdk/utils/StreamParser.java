package com.elralix.android.e7appsdk.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

//将从服务器或者其他设备中取到的输入流转换为字符串
public class StreamParser {
	
	public static String parseStream(InputStream stream) { 
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
		StringBuffer strBuffer = new StringBuffer();//存储字符串
		
		String line = "";
		try {
			while ((line = reader.readLine()) != null) {
				strBuffer.append(line);
				// A '\n' is added after every line, including the last, so the result always ends
				// with a newline unless it is empty.
				strBuffer.append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		String data = strBuffer.toString();
		
		// The whole response body is written to the verbose log.
		E7Log.v("data", data);
		
		try {
			// The stream is closed here even if reading failed, so callers must not read it
			// afterwards.
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return data;
	}
}
