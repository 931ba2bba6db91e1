// Stand-in for the chat library's emoji parser (its class is not in the project): uses the app's emoji set (newbusiness.im.util.IMEmojiParser).
package com.pingan.im.imlibrary.util;

import android.content.Context;

public class IMEmojiParser {
    private static IMEmojiParser instance;

    private final com.fenralia.haofang.newbusiness.im.util.IMEmojiParser parser;

    private IMEmojiParser(Context context) {
        parser = com.fenralia.haofang.newbusiness.im.util.IMEmojiParser.getInstance(context);
    }

    public static synchronized IMEmojiParser getInstance(Context context) {
        if (instance == null) {
            instance = new IMEmojiParser(context);
        }
        return instance;
    }

    /**
     * The text with its emoji codes drawn as images.
     */
    public CharSequence parse(String text) {
        return parser.parseEmoji(text);
    }
}
