/*
 * Formats a millisecond epoch timestamp with the given SimpleDateFormat pattern, building a new
 * formatter on every call.
 */
package com.fenralia.haofang.statsdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StatDateUtil {
    public static String formatDate(long time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(time));
    }
}
