/*
 * Parses date with pattern in Locale.US and the device's default time zone; text it cannot parse
 * throws ParseException.
 */
package com.zaltevia.ad.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateUtil {
	public static Calendar parse(String date, String pattern) throws ParseException {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new SimpleDateFormat(pattern, Locale.US).parse(date));
		return calendar;
	}
}
