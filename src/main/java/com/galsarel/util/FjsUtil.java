package com.galsarel.util;

import android.content.Context;

/**
 * 插件的资源：保存应用的 Context 供各插件使用
 */
public class FjsUtil {

	private static Context appContext;

	public static void initJarUtils(Context context) {
		appContext = context.getApplicationContext();
	}
}
