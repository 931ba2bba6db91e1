// Stand-in for the one-account login SDK's LoginAppBean: one app the user may sign in through (no real SDK here).
package com.pingan.belvorix.yztlogin.sdk.login.bean;

public class LoginAppBean {
	private String appId;
	private String appPackage;
	private String launchUri;

	public String getAppId() {
		return appId;
	}

	public String getAppPackage() {
		return appPackage;
	}

	public String getLaunchUri() {
		return launchUri;
	}
}
