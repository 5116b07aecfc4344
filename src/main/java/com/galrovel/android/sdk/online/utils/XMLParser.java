/*
 * Pull-parses an XML stream and collects each element directly under the root as a name-to-text
 * pair, then wraps that map in an outer one.
 */
package com.galrovel.android.sdk.online.utils;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads GalrovelConfig.xml: the text of each tag inside the root element, under the key "infos".
 */
public class XMLParser {

	public static Map<String, Object> paraserXML(InputStream in) throws IOException {
		Map<String, String> infos = new HashMap<String, String>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				// Depth 2 means a child of the root; nextText needs that child to hold only text.
				if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
					// A repeated tag name keeps the text of its last occurrence.
					infos.put(parser.getName(), parser.nextText());
				}
				event = parser.next();
			}
		} catch (XmlPullParserException e) {
			// A parse error leaves as IOException, and the finally block still closes the stream.
			throw new IOException(e);
		} finally {
			in.close();
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("infos", infos);
		return map;
	}
}
