// Small replacement of the xUtils DB API's log helper (the library is not served): writes to logcat under the caller's class name.
package com.android.xutils.util;

import android.util.Log;

public class LogUtils {

    private LogUtils() {
    }

    public static void d(String content) {
        Log.d(callerTag(), content);
    }

    public static void i(String content) {
        Log.i(callerTag(), content);
    }

    public static void v(String content) {
        Log.v(callerTag(), content);
    }

    /**
     * The simple name of the class that called d, i or v.
     */
    private static String callerTag() {
        String className = new Throwable().getStackTrace()[2].getClassName();
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
