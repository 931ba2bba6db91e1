// Stand-in for the one-account login SDK's YZTImageResultContainerBean: a login service reply that carries an image code (no real SDK here).
package com.pingan.belvorix.yztlogin.sdk.login.bean;

public class YZTImageResultContainerBean {
	private String returnCode;
	private String returnMsg;
	private ImageVCodeResult data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public ImageVCodeResult getData() {
		return data;
	}
}
