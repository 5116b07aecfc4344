/*
 * Turns parallel key and value arrays into request parameters: a query string with UTF-8
 * URL-encoded values for appending to a URL, or a list of name-value pairs for a form body.
 */
package com.galrovel.android.sdk.share.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ParamsBuilder {
	/**
	 * Pairs key[i] with value[i], so value must be at least as long as key; keys are appended
	 * unencoded. Example: keys {a, b} and values {x y, z} give ?a=x+y&b=z.
	 */
	public static String buildGetParams(String[] key, String[] value) {
		StringBuffer sb = new StringBuffer();
		if (key != null && key.length > 0) {
			sb.append("?");
			for (int i = 0; i < key.length; i++) {
				try {
					sb.append(key[i] + "=" + URLEncoder.encode(value[i],"utf-8") + "&");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			// Drops the & left after the last pair; a null or empty key array skips this and
			// yields an empty string.
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString();
	}

	/**
	 * 生成post关键字集合
	 * 
	 * @param key
	 * @param value
	 * @return
	 */
	public static List<NameValuePair> buildPostParams(String[] key,
			String[] value) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// A null key array throws here, unlike the query builder above.
		for (int i = 0; i < key.length; i++) {
			params.add(new BasicNameValuePair(key[i], value[i]));
		}
		return params;
	}
}
