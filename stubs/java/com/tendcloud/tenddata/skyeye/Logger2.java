// Stand-in for the TalkingData SkyEye SDK's logger: writes to the Android log (no real SDK here).
package com.tendcloud.tenddata.skyeye;

import android.util.Log;

final class Logger2 {

    static void info(String... messages) {
        for (String message : messages) {
            Log.i(SdkUtils.logTag, message);
        }
    }

    static void warn(String message) {
        Log.w(SdkUtils.logTag, message);
    }

    static void error(String message, Throwable throwable) {
        Log.e(SdkUtils.logTag, message, throwable);
    }
}
