/*
 * Opens a stream onto one entry of the app's own installed package file, read as a zip archive.
 */
package com.galrovel.android.sdk.share.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class RawFileInputStreamReader {
	public static InputStream readRawFile(Context context, String entryName) {
		InputStream in = null;
		try {
			ZipFile zipFile = new ZipFile(context.getApplicationInfo().publicSourceDir);
			
			// 读取安装包中的某个文件
			ZipEntry entry = zipFile.getEntry(entryName);
			
			in = zipFile.getInputStream(entry);
		} catch (Exception e) {
			// A missing entry or unreadable package is printed here and the method returns null
			// instead of throwing.
			e.printStackTrace();
		}

		return in;
	}
}
