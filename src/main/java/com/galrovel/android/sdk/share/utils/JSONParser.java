/*
 * Wraps org.json getters so a missing key, wrong type or out-of-range index gives null, or the
 * string "null" for string reads, with the stack trace printed instead of a thrown JSONException.
 * Replies are expected to carry a "msg" object with code and text, and a "data" object or array.
 * buildJSON turns text into a JSONObject, with a fallback reply of code -111 when parsing fails. A
 * usual order is buildJSON, then getMsgCode or getMsgText, then getDataJSONObject or
 * getDataJSONArray.
 */
package com.galrovel.android.sdk.share.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser{
	private static final String TAG = "JSONParser";
	//***********json数据构造器************//
	/**
	 * 封装调用Json方法时的异常
	 * @param json 进行json解析的json
	 * @param tagName	对应的键
	 */
	public static JSONObject getJSONObjectFromJSONObject(JSONObject json, String tagName)
	{
		JSONObject jsonObj = null;
		// A null key returns null without a lookup; json itself must not be null, as only
		// JSONException is caught.
		if(tagName != null)
		{
			try {
				jsonObj = json.getJSONObject(tagName);
			} catch (JSONException e) {
				e.printStackTrace();
				jsonObj = null;
			}
		}
		return jsonObj;
	}
	
	public static JSONArray getJSONArrayFromJSONObject(JSONObject json, String tagName)
	{
		JSONArray jsonArray = null;
		try {
			jsonArray = json.getJSONArray(tagName);
		} catch (JSONException e) {
			e.printStackTrace();
			jsonArray = null;
		}
		return jsonArray;
	}
	
	public static JSONObject getJSONObjectFromJSONArray(JSONArray jsonArray, int idx)
	{
		JSONObject json = null;
		// An index past the end or a non-object element throws JSONException, so idx 5 on a
		// three-element array returns null.
		try {
			json = jsonArray.getJSONObject(idx);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json;
	}
	
	public static Object getObjectFromJSONObject(JSONObject json, String tagName)
	{
		Object obj = null;
		try {
			// Returns a value of any type, and JSONObject.NULL, not null, for a key whose value is
			// an explicit JSON null.
			obj = json.get(tagName);
		} catch (JSONException e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;
	}
		
	public static JSONArray getJSONArrayFromJSONArray(JSONArray jsonArray, int idx)
	{
		JSONArray jsonObjectArray = null;
		try {
			jsonObjectArray = jsonArray.getJSONArray(idx);
		} catch (JSONException e) {
			e.printStackTrace();
			jsonObjectArray = null;
		}
		return jsonObjectArray;
	}
	
	public static String[]  getValuesFromJSONObject(JSONObject json, String[] keyNames)
	{
		String[] values = new String[keyNames.length]; 
		for(int i = 0; i < values.length; i++)
		{
			// Each slot is preset so a failed key keeps "null"; getString coerces other types, so
			// {"id":7} gives "7".
			values[i] = "null";
			try {
				values[i] = json.getString(keyNames[i]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return values;
	}
	
	public static String getValueFromJSONObject(JSONObject json, String keyName)
	{
		// The string "null", not a null reference, so callers compare text rather than test for
		// null.
		String value = "null";
		try {
			value = json.getString(keyName);
		} catch (JSONException e) {
			e.printStackTrace();
			value = "null";
		}
		return value;
	}

	//***********json数据解析器************//
	public static String[] getValuesFromJSONArray(JSONArray jsonArry, String[] keyNames, int idx)
	{
		// If idx is out of range json is null, and an empty object stands in, so every key gives
		// "null".
		JSONObject json = getJSONObjectFromJSONArray(jsonArry, idx);
		String[] values = getValuesFromJSONObject(json == null ? new JSONObject() : json, keyNames);
		
		return  values;
	}
	
	public static String getValueFromJSONArray(JSONArray jsonArry, String keyName, int idx)
	{
		JSONObject json = getJSONObjectFromJSONArray(jsonArry,idx);
		// Same empty-object fallback for a bad index, here for a single key.
		return getValueFromJSONObject(json == null ? new JSONObject() : json,keyName);
	}
	
	
	//***********msg解析器************//
	//message对象
	public static JSONObject getMsgJSONObject(JSONObject json)
	{
		JSONObject jsonObj = getJSONObjectFromJSONObject(json, "msg");
		return  jsonObj;	
	}
	//code编码
	public static int getMsgCode(JSONObject jsonObj)
	{
		// A missing msg or code gives -111, the code of a reply that cannot be read.
		JSONObject msg = getMsgJSONObject(jsonObj);
		// optInt also reads numeric strings, so {"msg":{"code":"0"}} gives 0.
		return msg == null ? -111 : msg.optInt("code", -111);
	}
	//text字符串
	public static String getMsgText(JSONObject jsonObj)
	{
		JSONObject msg = getMsgJSONObject(jsonObj);
		// A missing msg object gives "null".
		return getValueFromJSONObject(msg == null ? new JSONObject() : msg,"text");
	}
	
	//***********data解析器************//
	//data对象
	public static JSONObject getDataJSONObject(JSONObject json)
	{
		// Both readers use the same key, and the one whose type does not match returns null; for
		// the fallback reply, data is [], so this gives null and getDataJSONArray gives an empty
		// array.
		return getJSONObjectFromJSONObject(json, "data");
	}
	
	public static JSONArray getDataJSONArray(JSONObject json)
	{
		return getJSONArrayFromJSONObject(json, "data");	
	}
	
	public static JSONObject buildJSON(String responseJsonData)
	{
		JSONObject json = null;
		
		try {
			json = new JSONObject(responseJsonData);
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.v(TAG, "\"" + responseJsonData + "\"\u6784\ufffd?\u4e3ajsonObject\u65f6\ufffd?\u51fa\u73b0\u5f02\u5e38");
			// 解析失败时返回默认的错误结构
			try 
			{
				// org.json accepts the unquoted keys here, so this parses and getMsgCode then
				// returns -111 and getMsgText returns "build json error".
				json = new JSONObject("{data:[],msg:{code:-111,text:\"build json error\"}}");
			} catch (JSONException e1) 
			{
				e1.printStackTrace();
				json = null;
			}
		}
		
		return json;
	}
	
	
}
