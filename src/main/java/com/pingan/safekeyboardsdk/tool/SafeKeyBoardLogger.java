/*
 * Sends messages to logcat under one fixed tag. When debugEnabled is true and the message is
 * non-null, it also appends them to the log file through KeyBoardUtils.writeLogFile, tagged with a
 * one-letter level. Error messages reach logcat in every case; the other levels are dropped
 * completely when debugging is off.
 */
package com.pingan.safekeyboardsdk.tool;

import android.util.Log;

/**
 * 日志输出类，默认关闭，如需打开或关闭，请使用debugEnabled参数
 */
public class SafeKeyBoardLogger {
	
	/**
	 * 调试开关
	 */
	public static boolean debugEnabled= false;

	/**
	 * 控制台输出错误信息
	 *
	 * @param property
	 */
	public static void e2(final String property) {
		
		// The file copy is only made with debugging on and a non-null message. Otherwise the else
		// branch still sends the message to logcat.
		if (debugEnabled && !KeyBoardUtils.isNull(property)) {
			Log.e(">>acmesafekeyboard<<", property);
			// The write result is ignored, so a file failure stays silent.
			KeyBoardUtils.writeLogFile("E",property);
		} else {
			Log.e(">>acmesafekeyboard<<", property);
		}
	}

	/**
	 * 控制台输出调试信息
	 *
	 * @param property
	 */
	public static void d2(final String property) {

		// Unlike e2, this level and the levels below it produce nothing at all when debugging is
		// off.
		if (debugEnabled && !KeyBoardUtils.isNull(property)) {
			Log.d(">>acmesafekeyboard<<",property);
			KeyBoardUtils.writeLogFile("D",property);
		}
	}

	/**
	 * 控制台输出详细信息
	 *
	 * @param property
	 */
	public static void v2(final String property) {

		if (debugEnabled && !KeyBoardUtils.isNull(property)) {
			Log.v(">>acmesafekeyboard<<",property);
			KeyBoardUtils.writeLogFile("V",property);
		}
	}

	/**
	 * 控制台输出消息信息
	 *
	 * @param property
	 */
	public static void i2(final String property) {

		if (debugEnabled && !KeyBoardUtils.isNull(property)) {
			Log.i(">>acmesafekeyboard<<",property);
			KeyBoardUtils.writeLogFile("I",property);
		}
	}

	/**
	 * 控制台输出警告信息
	 *
	 * @param property
	 */
	public static void w2(final String property) {

		if (debugEnabled && !KeyBoardUtils.isNull(property)) {
			Log.w(">>acmesafekeyboard<<",property);
			KeyBoardUtils.writeLogFile("W",property);
		}
	}

}
