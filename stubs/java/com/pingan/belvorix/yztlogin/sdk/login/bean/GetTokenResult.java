// Stand-in for the one-account login SDK's GetTokenResult: the token the login service issues for an authorised app (no real SDK here).
package com.pingan.belvorix.yztlogin.sdk.login.bean;

public class GetTokenResult {
	private String token;
	private String loginType;

	public String getToken() {
		return token;
	}

	public String getLoginType() {
		return loginType;
	}
}
