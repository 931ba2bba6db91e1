// Stand-in for the one-account login SDK's YZTAuthResultContainerBean: a login service reply whose data is JSON text (no real SDK here).
package com.pingan.belvorix.yztlogin.sdk.login.bean;

public class YZTAuthResultContainerBean {
	private String returnCode;
	private String returnMsg;
	private String data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public String getData() {
		return data;
	}
}
