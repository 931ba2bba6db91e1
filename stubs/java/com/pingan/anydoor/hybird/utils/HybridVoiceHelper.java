// Stand-in for the any-door SDK's HybridVoiceHelper, the bar's voice assistant: no voice module here, so every call fails (no real SDK here).
package com.pingan.anydoor.hybird.utils;

import android.content.Context;

import com.pingan.anydoor.route.IModuleCallback;

public class HybridVoiceHelper {
    public static void getParamsData(String param, Context context, IModuleCallback callback) {
        if (callback != null) {
            callback.callback(false, null);
        }
    }

    public static void saveParamId(String paramId, Context context, IModuleCallback callback) {
        if (callback != null) {
            callback.callback(false, null);
        }
    }

    public static void stopRecord(String param, Context context, IModuleCallback callback) {
        if (callback != null) {
            callback.callback(false, null);
        }
    }
}
