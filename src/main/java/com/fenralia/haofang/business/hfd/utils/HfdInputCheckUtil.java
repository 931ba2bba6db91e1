/*
 * Checks that a name is 2 to 15 characters, all from the CJK Unified Ideographs range.
 */
package com.fenralia.haofang.business.hfd.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HfdInputCheckUtil {
	
	/**
	 * 是否是汉字姓名，2~15字
	 */
	public static boolean isChineseName(String name) {
		Pattern p = Pattern.compile("^[\u4E00-\u9FA5]{2,15}");
		Matcher m = p.matcher(name);
		return m.matches();
	}
}
