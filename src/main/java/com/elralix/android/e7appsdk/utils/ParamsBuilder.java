/*
 * Turns parallel name and value arrays into request parameters: a "?"-prefixed query string for
 * GET, with or without URL encoding of values, or a NameValuePair list for POST. Values pair with
 * names by index, so the value array must be at least as long as the name array.
 */
package com.elralix.android.e7appsdk.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**构造参数的帮助类*/
public class ParamsBuilder {

	/**构造httpGet请求的参数*/
	public static String buildGetParams(String[] paramNames, String[] paramValues) {
		StringBuffer getParames = new StringBuffer();
		if ((paramNames != null) && (paramNames.length > 0)) {
			getParames.append("?");
			for (int i = 0; i < paramNames.length; i++) {
				try {
					// Only values are UTF-8 encoded; names {"a","b"} with values {"x y","1"} give
					// "?a=x+y&b=1".
					getParames.append(paramNames[i] + "=" + URLEncoder.encode(paramValues[i], "utf-8") + "&");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			// Drops the trailing "&"; null or empty names skip this block and give the empty
			// string.
			getParames.deleteCharAt(getParames.length() -1);
		}
		return getParames.toString();
	}
	
	/**
	 * 构造httpGet请求的参数,不进行encode
	 * */
	public static String buildGetParamsWithoutEncode(String[] paramNames, String[] paramValues) {
		StringBuffer getParames = new StringBuffer();
		if ((paramNames != null) && (paramNames.length > 0)) {
			getParames.append("?");
			for (int i = 0; i < paramNames.length; i++) {
				getParames.append(paramNames[i] + "=" + paramValues[i] + "&");
			}
			getParames.deleteCharAt(getParames.length() -1);
		}
		return getParames.toString();
	}
	
	/**构造httpPost请求的参数*/
	public static List<NameValuePair> buildPostParams(String[] paramNames, String[] paramValues) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();  
		// Unlike the GET builders, a null value array is checked here and gives an empty list.
		if ((paramNames != null) && (paramValues != null)) {
			for (int i = 0; i < paramNames.length; i++) {
				params.add(new BasicNameValuePair(paramNames[i], paramValues[i]));
			}
		}
		return params;
	}
	
}
