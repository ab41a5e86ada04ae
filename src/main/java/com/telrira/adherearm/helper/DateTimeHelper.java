/*
 * Static time helpers that give the current epoch milliseconds and the start of the current local
 * day.
 */
package com.telrira.adherearm.helper;

import java.util.Calendar;

public final class DateTimeHelper {

	private DateTimeHelper() {
	}

	public static long timeNow() {
		return System.currentTimeMillis();
	}

	/**
	 * Today at 00:00 local time.
	 */
	public static Calendar getCalendarDaily() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeNow());
		// Zeroing the hour, minute, second and millisecond leaves local midnight; for example,
		// 15:42:07.300 becomes 00:00:00.000 of the same day.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}

	public static long timeNowDaily() {
		return getCalendarDaily().getTimeInMillis();
	}
}
