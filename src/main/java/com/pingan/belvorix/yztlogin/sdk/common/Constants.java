/*
 * Holds a shared static login SDK bean; when none is assigned, each call gets a fresh bean that is
 * not stored.
 */
package com.pingan.belvorix.yztlogin.sdk.common;

import com.pingan.anydoor.yztlogin.sdk.model.YztLoginSdkBean;

public class Constants {

	public static YztLoginSdkBean yztLoginSdkBean;

	public static final String DATE = "2018-09-03";
	public static final String SDK_VERSION = "1.0.2.5";

	public static YztLoginSdkBean getYztLoginSdkBean() {
		if (yztLoginSdkBean == null)
			return new YztLoginSdkBean();

		return yztLoginSdkBean;
	}

}
