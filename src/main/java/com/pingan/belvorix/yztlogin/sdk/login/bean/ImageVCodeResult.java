/*
 * Plain mutable holder for image verification code data: a token, a show flag kept as a String, a
 * vcodeuuid, and two image fields.
 */
package com.pingan.belvorix.yztlogin.sdk.login.bean;

public class ImageVCodeResult {
	private String token;
	private String isShowVcode;
	/**
	 * IYZTLoginModel's sendOtp and commonAuth take a vcodeuuid argument of the same name.
	 */
	private String vcodeuuid;
	private String image;
	private String base64str;
	
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getIsShowVcode() {
		return isShowVcode;
	}
	public void setIsShowVcode(String isShowVcode) {
		this.isShowVcode = isShowVcode;
	}
	public String getVcodeuuid() {
		return vcodeuuid;
	}
	public void setVcodeuuid(String vcodeuuid) {
		this.vcodeuuid = vcodeuuid;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getBase64str() {
		return base64str;
	}
	public void setBase64str(String base64str) {
		this.base64str = base64str;
	}
}
