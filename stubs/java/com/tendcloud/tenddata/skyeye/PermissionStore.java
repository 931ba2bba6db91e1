// Stand-in for the TalkingData SkyEye SDK's small key store: kept in the app's shared preferences (no real SDK here).
package com.tendcloud.tenddata.skyeye;

import android.content.Context;

final class PermissionStore {

    static String get(Context context, String file, String key, String defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    static void put(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
