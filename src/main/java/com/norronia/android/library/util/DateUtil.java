package com.norronia.android.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析
 */
public class DateUtil {

    /**
     * 按 pattern 格式化毫秒时间
     */
    public static String getDateString(long millis, String pattern) {
        return getDateString(new Date(millis), pattern);
    }

    /**
     * 参数顺序相反的写法：先 pattern，后毫秒时间
     */
    public static String getDateString(String pattern, long millis) {
        return getDateString(new Date(millis), pattern);
    }

    public static String getDateString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 按 pattern 解析日期，格式不符时返回 null
     */
    public static Date getDate(String dateString, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(dateString);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Calendar getDate2Calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * 日期是当年的第几天（1 月 1 日为 1）
     */
    public static int getTodayInYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_YEAR);
    }
}
