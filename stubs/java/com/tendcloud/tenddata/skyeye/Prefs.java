// Stand-in for the TalkingData SkyEye SDK's stored state: kept in memory for the process (no real SDK here).
package com.tendcloud.tenddata.skyeye;

final class Prefs {

    private static String appQuitState = "0";
    private static String storedTag;
    private static long firstTimestamp;

    static String getAppQuitState() {
        return appQuitState;
    }

    static void setAppQuitState(String state) {
        appQuitState = state;
    }

    static String getStoredTag() {
        return storedTag;
    }

    static void setStoredTag(String tag) {
        storedTag = tag;
    }

    static long getFirstTimestamp() {
        return firstTimestamp;
    }

    static void setFirstTimestamp(long timestamp) {
        firstTimestamp = timestamp;
    }
}
