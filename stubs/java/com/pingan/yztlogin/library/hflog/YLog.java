// Stand-in for the one-account login library's YLog: writes to android.util.Log while logging is enabled (no real SDK here).
package com.pingan.yztlogin.library.hflog;

import android.util.Log;

public class YLog {
    private static final String TAG = "yztlogin";
    private static boolean logEnabled = false;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    private static void write(int priority, String tag, String msg) {
        if (logEnabled) {
            Log.println(priority, tag, String.valueOf(msg));
        }
    }

    public static void log(String msg) { write(Log.DEBUG, TAG, msg); }

    public static void d(String msg) { write(Log.DEBUG, TAG, msg); }

    public static void d(String tag, String msg) { write(Log.DEBUG, tag, msg); }

    public static void debug(String msg) { write(Log.DEBUG, TAG, msg); }

    public static void debug(String tag, String msg) { write(Log.DEBUG, tag, msg); }

    public static void i(String msg) { write(Log.INFO, TAG, msg); }

    public static void i(String tag, String msg) { write(Log.INFO, tag, msg); }

    public static void info(String tag, String msg) { write(Log.INFO, tag, msg); }

    public static void w(String msg) { write(Log.WARN, TAG, msg); }

    public static void warn(String msg) { write(Log.WARN, TAG, msg); }

    public static void e(String msg) { write(Log.ERROR, TAG, msg); }

    public static void e(String tag, String msg) { write(Log.ERROR, tag, msg); }

    public static void error(String msg) { write(Log.ERROR, TAG, msg); }

    public static void error(String tag, String msg) { write(Log.ERROR, tag, msg); }
}
