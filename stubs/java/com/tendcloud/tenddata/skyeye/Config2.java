// Stand-in for the TalkingData SkyEye SDK's settings: holds what init gives it (no real SDK here).
package com.tendcloud.tenddata.skyeye;

import android.content.Context;

final class Config2 {

    static Context context;
    // Manifest meta-data names read by init.
    static String appIdKey = "TD_APP_ID";
    static String channelKey = "TD_CHANNEL_ID";
    static String appId;
    static String channel;
    // A session ends this long after the app goes to the background.
    static long sessionTimeout = 30000L;

    static void setAppInfo(String newAppId, String newChannel) {
        appId = newAppId;
        channel = newChannel;
    }
}
