package com.galsarel.util;

/**
 * 插件的字符串工具
 */
public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 去掉换行，便于把文字放进交给H5的JSON里
	 */
	public static String replace(String str) {
		if (str == null) {
			return null;
		}
		return str.replace("\r", "").replace("\n", "");
	}
}
