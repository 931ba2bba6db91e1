// Stand-in for the OCFT speech SDK's Logger2: android.util.Log while debugEnabled (no real SDK here).
package com.pingan.ocft.speechrecognizer.util.log;

import android.util.Log;

public class Logger2 {
    public static boolean debugEnabled = false;

    public static void log(String tag, String msg) {
        if (debugEnabled) Log.v(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        if (debugEnabled) Log.i(tag, String.valueOf(msg));
    }
}
