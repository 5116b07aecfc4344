package com.elralix.android.e7appsdk.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

//将从服务器或者其他设备中取到的输入流转换为字符串
public class StreamParser {
	
	public static String parseStream(InputStream stream) throws IOException { 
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
			// A read failure is passed on after the stream is closed, so part of a body never
			// passes for the whole of it.
			stream.close();
			throw e;
		}
		String data = strBuffer.toString();
		
		// The whole response body is written to the verbose log.
		E7Log.v("data", data);
		
		try {
			// The stream is closed here, so callers must not read it afterwards.
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return data;
	}
}
