package com.talrerix.androidSdk.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlLoader {
	Boolean _isLoad = false;
	private Context _context;
	private String _fileName;
	private XmlPullParser _parser;

	public XmlLoader(Context context, String fileName) {
		_context = context;
		_fileName = fileName;
		// Loading runs before each lookup, so a missing or unparsable file leaves _parser null
		// and every lookup returns an empty string.
	}

	/**
	 * 获取Tag名的值
	 * 
	 * @param str
	 *            Tag名
	 * @return 值
	 */
	public String GetTagName(String str) {
		loadXml(_context, _fileName);
		if (_parser == null)
			return "";

		try {
			// The parser was just reloaded, so each call reads the document from its start.
			int event = _parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if (str.equals(_parser.getName()))
						return _parser.nextText();
					break;
				}
				event = _parser.next();
			}
			return "";
		} catch (XmlPullParserException e) {

		} catch (IOException e) {

		}
		return "";
	}

	/**
	 * 加载内置数据
	 * 
	 * @param context
	 * @param resFileName
	 */
	public void loadXml(Context context, String resFileName) {
		String xmlContent = getResFileContent(resFileName, context);
		if (xmlContent == null)
			return;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			_parser = factory.newPullParser();
			// getBytes uses the platform default charset, while the parser is told the bytes are
			// UTF-8; the two must agree for non-ASCII text.
			byte[] bs = xmlContent.getBytes();
			ByteArrayInputStream bais = new ByteArrayInputStream(bs);
			_parser.setInput(bais, "utf-8");
			_isLoad = true;
		} catch (XmlPullParserException e) {
			Logger.Info("配置加载失败:" + resFileName + "," + e.getMessage());
		}
	}

	/**
	 * 读取内置数据
	 * 
	 * @param resFileName
	 * @param context
	 * @return 文件内容，读取失败时为null
	 */
	private String getResFileContent(String resFileName, Context context) {
		Class<? extends Context> curClass = context.getClass();
		// The file is looked up through the class loader of the context's class, so resFileName is
		// a classpath resource path, not an Android asset or res id.
		InputStream is = curClass.getClassLoader().getResourceAsStream(
				resFileName);
		if (is == null)
			return null;

		StringBuilder sb = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		try {
			// The loop reads to the end of the stream and keeps a line break after each line.
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line).append('\n');
			}
			reader.close();
		} catch (IOException e) {
			return null;
		}
		return sb.toString();
	}

}
