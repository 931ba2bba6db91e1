package com.norronia.android.library.util;

import android.text.TextUtils;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * 是否是浮点数（空串、null 不是）
     */
    public static boolean isFloatValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            Float.parseFloat(value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 字符串倒序
     */
    public static String reverse(String value) {
        return value == null ? null : new StringBuilder(value).reverse().toString();
    }
}
