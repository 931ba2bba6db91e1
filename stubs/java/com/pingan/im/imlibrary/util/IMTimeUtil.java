// Stand-in for the chat library's time formatter (its class is not in the project).
package com.pingan.im.imlibrary.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class IMTimeUtil {

    /**
     * Today "HH:mm", another day this year "MM-dd", another year "yyyy-MM-dd".
     */
    public static String formatTime(long timeMillis) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeMillis);
        Calendar now = Calendar.getInstance();
        String pattern = "yyyy-MM-dd";
        if (time.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            pattern = time.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) ? "HH:mm" : "MM-dd";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeMillis));
    }
}
