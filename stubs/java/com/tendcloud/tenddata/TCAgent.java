// Stand-in for the TalkingData agent: records and sends no events (no real SDK here).
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class TCAgent {

    public static boolean LOG_ON = true;

    public static void init(Context context) {
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
    }

    /**
     * No device id is made here.
     */
    public static String getDeviceId(Context context) {
        return null;
    }

    public static void setUserId(Context context, String userId) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String eventLabel) {
    }

    public static void onEvent(Context context, String eventId, String eventLabel, Map<String, Object> params) {
    }

    public static void onError(Context context, Throwable throwable) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
