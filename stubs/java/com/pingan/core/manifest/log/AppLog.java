// Stand-in for the core SDK's manifest AppLog: writes to android.util.Log while DEBUG is on (no real SDK here).
package com.pingan.core.manifest.log;

import android.util.Log;

public class AppLog {
    public static boolean DEBUG = false;

    public static void verbose(String tag, String msg) {
        if (DEBUG) Log.v(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        if (DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        if (DEBUG) Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        if (DEBUG) Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
