/*
 * Converts between millisecond timestamps and text, in both directions. It produces locale-default
 * strings, Chinese hour/minute/second durations, and compact or dashed date patterns, and it reads
 * two fixed string layouts back into epoch values. Every method is static and keeps no shared
 * state, so calls need no order.
 */
package com.galrovel.android.sdk.online.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormatter {

	public static String format1(long time) {
		Date d = new Date(time);
		return d.toLocaleString();
	}

	/**
	 * Splits the value into whole hours, minutes and seconds and leaves out each zero part, so
	 * 3,725,000 ms gives "1小时,2分,5秒" and under one second gives an empty string.
	 */
	public static String format2(long time) {
		long second = time / 1000;
		long minute = second / 60;
		int hour = (int) (minute / 60);
		minute = (int) (minute % 60);
		int s = (int) (second % 60);
		StringBuffer sb = new StringBuffer();
		if (hour != 0)
			sb.append(hour).append("小时,");
		if (minute != 0)
			sb.append(minute).append("分,");
		if (s != 0)
			sb.append(s).append("秒");
		return sb.toString();
	}

	@SuppressLint("SimpleDateFormat")
	public static String format3(long time) {
		Date date=new Date(time);
		// Uppercase "HH" is the 24-hour clock, so 13:05 formats as "13" and 01:05 as "01".
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		return format.format(date);
	}

	// Parses a "yyMMddHHmmss" string into milliseconds
	public static long format4(String sCreateTime) {
		// Only fields down to seconds are set, so the current millisecond stays in the result, and
		// the two-digit year always lands in the 2000s.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR,
				Integer.parseInt(sCreateTime.substring(0, 2)) + 2000);
		c.set(Calendar.MONTH, Integer.parseInt(sCreateTime.substring(2, 4)) - 1);
		c.set(Calendar.DAY_OF_MONTH,
				Integer.parseInt(sCreateTime.substring(4, 6)));
		c.set(Calendar.HOUR_OF_DAY,
				Integer.parseInt(sCreateTime.substring(6, 8)));
		c.set(Calendar.MINUTE, Integer.parseInt(sCreateTime.substring(8, 10)));
		c.set(Calendar.SECOND, Integer.parseInt(sCreateTime.substring(10, 12)));
		return c.getTimeInMillis();
	}
	
	@SuppressLint("SimpleDateFormat")
	public static String format5(long time){
		Date date=new Date(time);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	public static String format6(String dateTime) {
		SimpleDateFormat   format   =   new   SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long timeStamp;
		try {
			Date date =  format.parse(dateTime);
			timeStamp = date.getTime();
		} catch (ParseException e) {
			return String.valueOf(System.currentTimeMillis() / 1000);
		}
		// Keeping ten characters drops the last three digits, turning a 13-digit millisecond value
		// into seconds.
		return (timeStamp + "").substring(0, 10);
	}
}
