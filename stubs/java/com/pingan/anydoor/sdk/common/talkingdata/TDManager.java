// Stand-in for the any-door SDK's TDManager (TalkingData analytics): records nothing (no real SDK here).
package com.pingan.anydoor.sdk.common.talkingdata;

import android.content.Context;
import android.provider.Settings;

import java.util.Map;

public class TDManager {
    public static void initTalkingData(Context context, String appId, String sdkVersion, String environment, boolean isTurnOnPad) {
    }

    /** The system's ANDROID_ID of this device. */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return null;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void setTalkingData(String eventId, String label, Map<String, String> map) {
    }

    public static void setSDKLinkTalkData(String eventId, String label, Map<String, String> map) {
    }

    public static void setSDKPluginLinkTalkData(String source, String label, Map<String, String> map) {
    }

    public static void resetPLuginLinkId(String pluginUid) {
    }
}
