// Stand-in for the Hyperion framework's HFLogger: writes to android.util.Log (no real framework here).
package com.paic.hyperion.core.hflog;

import android.util.Log;

public class HFLogger {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable tr) {
        Log.e(tag, String.valueOf(tr), tr);
    }
}
