/*
 * Mutable holder for an app-list response: an auth type for the lower area, the current app's icon
 * URI, and a list of LoginAppBean entries.
 */
package com.pingan.belvorix.yztlogin.sdk.login.bean;

import java.util.ArrayList;

public class AppListResult {
	String bottomAuthType;//下部区域
	String curIconUri;//当前APP的图标
	/**
	 * Null until setLoginAppList is called; the setter keeps the given list itself rather than a
	 * copy.
	 */
	ArrayList<LoginAppBean> loginAppList;//APP列表

	public String getBottomAuthType() {
		return bottomAuthType;
	}

	public void setBottomAuthType(String bottomAuthType) {
		this.bottomAuthType = bottomAuthType;
	}

	public String getCurIconUri() {
		return curIconUri;
	}

	public void setCurIconUri(String curIconUri) {
		this.curIconUri = curIconUri;
	}

	public ArrayList<LoginAppBean> getLoginAppList() {
		return loginAppList;
	}

	public void setLoginAppList(ArrayList<LoginAppBean> loginAppList) {
		this.loginAppList = loginAppList;
	}
	
	
}
