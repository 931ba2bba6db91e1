// Stand-in for the chat library's IMSpUtil (its class is not in the project): kept in the app's IM store (newbusiness.im.util.IMSpUtil), so both see the same chat id and flags.
package com.pingan.im.imlibrary.util;

public class IMSpUtil {

    public static boolean getBoolean(String key, boolean defaultValue) {
        return com.fenralia.haofang.newbusiness.im.util.IMSpUtil.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        com.fenralia.haofang.newbusiness.im.util.IMSpUtil.putBoolean(key, value);
    }

    public static void saveChatId(String chatId) {
        com.fenralia.haofang.newbusiness.im.util.IMSpUtil.setChatUserId(chatId);
    }
}
