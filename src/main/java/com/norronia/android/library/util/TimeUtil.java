package com.norronia.android.library.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示
 */
public class TimeUtil {

    /**
     * yyyy-MM-dd HH:mm:ss 格式的时间
     */
    public static String getyyyyMMddHHmmssTimeString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 语音时长（毫秒）显示为秒数，如 12"，不足一秒按一秒
     */
    public static String getVoiceTime(int millis) {
        int seconds = Math.max(1, Math.round(millis / 1000f));
        return seconds + "\"";
    }
}
