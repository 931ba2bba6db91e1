/*
 * Formats a millisecond timestamp for the message list, using a shorter pattern the closer it is
 * to now: time only for today, month and day within this year, and the full date otherwise.
 */
package com.fenralia.haofang.business.message.newmsg.model;

import com.norronia.android.library.util.DevUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
	public static String getMessageTime(long time) {
		Date date = new Date(time);
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		calendar.setTimeInMillis(time);
		DevUtil.i("time", "After setting Time:  " + calendar.getTime());

		String timeFormat = "yyyy-MM-dd";
		// Today is tested first because every stamp from today also passes isThisYear; both checks
		// compare against the current clock in the default time zone.
		if (isToday(calendar)) {
			timeFormat = "HH:mm";
		} else if (isThisYear(calendar)) {
			timeFormat = "MM-dd";
		}
		SimpleDateFormat format = new SimpleDateFormat(
				timeFormat, Locale.CHINA);
		return  format.format(date);
	}

	public static boolean isToday(Calendar calendar) {
		Calendar today = Calendar.getInstance(Locale.CHINA);
		return today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
				&& today.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
				&& today.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH);
	}

	public static boolean isThisYear(Calendar calendar) {
		Calendar today = Calendar.getInstance(Locale.CHINA);
		return today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR);
	}
}
