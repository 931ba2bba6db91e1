// Stand-in for the TalkingData SkyEye SDK's log file: writes no file (no real SDK here).
package com.tendcloud.tenddata.skyeye;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class FileLogger {

    static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    static void write(Context context, String line) {
    }
}
