// Stand-in for the core SDK's data AppLog: writes to android.util.Log (no real SDK here).
package com.pingan.core.data.log;

import android.util.Log;

public class AppLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
