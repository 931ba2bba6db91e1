package com.pingan.yztlogin.library.http.utils;

/**
 * 字符串操作工具类
 */
public class StringUtils {
}
