package com.galsarel.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * 插件的日志和提示
 */
public class ILoanLog {

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void toast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
