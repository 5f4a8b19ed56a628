/*
 * Formats the current time to the minute and checks whether a slash-separated date string lies
 * before now. It uses shared static SimpleDateFormat instances.
 */
package com.nj.wellsign.young.wellsignsdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	public static final SimpleDateFormat DEFAULT_MINUTE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private static final SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");
	public static final SimpleDateFormat timeNoSeparatorFormat = new SimpleDateFormat("HHmmss");
	public static final SimpleDateFormat chineseDateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
	public static final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
	public static final SimpleDateFormat slashDateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	public static final SimpleDateFormat slashDateOnlyFormat = new SimpleDateFormat("yyyy/MM/dd");

	/**
	 * Gives minute precision only, with no seconds, in the default time zone.
	 */
	public static String nowString() {
		return DEFAULT_MINUTE_FORMAT.format(new Date(System.currentTimeMillis()));
	}

	/**
	 * 这里判断当前时间和返回的签名时间进行比较
	 */
	public static boolean isBeforeNow(String dateString) {
		// The string is parsed as a date at midnight, so a string for today already counts as
		// before now. Unparsable text prints a stack trace and returns false.
		try {
			Date date = slashDateFormat.parse(dateString);
			return isBefore(date, new Date());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	private static boolean isBefore(Date a, Date b) {
		return a.getTime() < b.getTime();
	}
}
