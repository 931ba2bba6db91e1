/*
 * Turns a platform id into its name by array position. A source-only annotation marks the int
 * parameters that hold such ids.
 */
package com.fenralia.haofang.sns.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Sns的支持类型类
 * 
 */
public class SnsPlatform {

	@Retention(RetentionPolicy.SOURCE)
	public @interface SnsType {
	}

	private static final String[] names = {
			"WEIXIN",
			"WEIXIN_CIRCLE",
			"WEIBO",
			"SMS",
			"COPY",
			"QQ"
	};

	/**
	 * For example, getName(3) returns "SMS"; any id outside 0 to 5 throws.
	 */
	public static String getName(@SnsType int platform) {
		return names[platform];
	}
}
