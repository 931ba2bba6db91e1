// Stand-in for the any-door SDK's log helper Logger: writes to android.util.Log while logging is open (no real SDK here).
package com.pingan.anydoor.library.hflog;

import android.util.Log;

public class Logger {
    private static final String DEFAULT_TAG = "anydoor";
    private static boolean enabled = false;

    /**
     * "open" turns logging on; any other state turns it off.
     */
    public static void init(String logState) {
        enabled = "open".equals(logState);
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (enabled) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable tr) {
        if (enabled) Log.e(tag, String.valueOf(tr), tr);
    }

    public static void e(Throwable tr) {
        e(DEFAULT_TAG, tr);
    }
}
