/*
 * Holds the outcome of an authentication call: image code data, assertion strings and their
 * signatures, a result token and an auth-service flag. parseJson builds a new instance from JSON
 * text through JsonUtil, then fills asserts by hand from the "assert" key. toString leaves out
 * image.
 */
package com.pingan.belvorix.yztlogin.sdk.login.bean;

import com.pingan.yztlogin.library.http.converter.JsonUtil;

import org.json.JSONObject;

public class CommonAuthResult {
	private String image;
	private String vcodeuuid;
	/**
	 * Holds the JSON "assert" value; parseJson sets it directly after the generic mapping.
	 */
	private String asserts;
	private String assertSign;
	private String des3Assert;
	private String des3AssertSign;
	private String resultToken;
    private String isAuthService;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getVcodeuuid() {
		return vcodeuuid;
	}

	public void setVcodeuuid(String vcodeuuid) {
		this.vcodeuuid = vcodeuuid;
	}

	public String getAsserts() {
		return asserts;
	}

	public void setAsserts(String asserts) {
		this.asserts = asserts;
	}

	public String getAssertSign() {
		return assertSign;
	}

	public void setAssertSign(String assertSign) {
		this.assertSign = assertSign;
	}

	public String getDes3Assert() {
		return des3Assert;
	}

	public void setDes3Assert(String des3Assert) {
		this.des3Assert = des3Assert;
	}

	public String getDes3AssertSign() {
		return des3AssertSign;
	}

	public void setDes3AssertSign(String des3AssertSign) {
		this.des3AssertSign = des3AssertSign;
	}

	public String getResultToken() {
		return resultToken;
	}

	public void setResultToken(String resultToken) {
		this.resultToken = resultToken;
	}

    public String getIsAuthService() {
        return isAuthService;
    }

    public void setIsAuthService(String isAuthService) {
        this.isAuthService = isAuthService;
    }

    @Override
	public String toString() {
		// Omits image and prints asserts under the JSON key name assert.
		return "CommonAuthResult{" +
				"vcodeuuid='" + vcodeuuid + '\'' +
				", assert='" + asserts + '\'' +
				", assertSign='" + assertSign + '\'' +
				", des3Assert='" + des3Assert + '\'' +
				", des3AssertSign='" + des3AssertSign + '\'' +
				", resultToken='" + resultToken + '\'' +
				", isAuthService='" + isAuthService + '\'' +
				'}';
	}

	/**
	 * Returns a new parsed instance on success, null when JsonUtil.fromJson returns null, and this
	 * same instance, unchanged, when either JsonUtil call throws; callers must use the return
	 * value because this object is never filled.
	 */
	public CommonAuthResult parseJson(String json) {
		try {
			JSONObject object = JsonUtil.toJsonObject(json);
			CommonAuthResult temp = (CommonAuthResult) JsonUtil.fromJson(object, CommonAuthResult.class);
			if(temp == null){
				return null;
			}
			// "assert" is a Java keyword, so the field is filled by hand
			try {
				// optString gives an empty string when the key is missing, so asserts ends up
				// empty rather than null.
				temp.asserts = object.optString("assert");
			}catch (Exception e){}

			return temp;
		} catch (Exception e) {
			return this;
		}
	}
}
