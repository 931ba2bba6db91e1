package com.fenralia.haofang.newbusiness.im.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenralia.haofang.App;

/**
 * IM 本地存储：当前用户的聊天 id 和新消息标记
 */
public class IMSpUtil {
    private static final String SP_NAME = "im_config";
    private static final String KEY_CHAT_USER_ID = "chat_user_id";

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Falls back to the application context when init has not run yet.
     */
    private static SharedPreferences getPreferences() {
        if (preferences == null) {
            init(App.getInstance());
        }
        return preferences;
    }

    /**
     * 当前登录用户的聊天 id，未获取时为 null
     */
    public static String getChatUserId() {
        return getPreferences().getString(KEY_CHAT_USER_ID, null);
    }

    public static void setChatUserId(String chatUserId) {
        getPreferences().edit().putString(KEY_CHAT_USER_ID, chatUserId).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }
}
