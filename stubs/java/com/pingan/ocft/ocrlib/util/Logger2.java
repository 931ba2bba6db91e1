// Stand-in for the OCFT OCR SDK's Logger2: writes to android.util.Log (no real SDK here).
package com.pingan.ocft.ocrlib.util;

import android.util.Log;

public class Logger2 {
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
