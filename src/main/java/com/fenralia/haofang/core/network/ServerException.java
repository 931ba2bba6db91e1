/*
 * Unchecked exception carrying a server result code alongside its message, with the message also
 * stored separately.
 */
package com.fenralia.haofang.core.network;

import android.text.TextUtils;

/**
 * 服务器错误<br/>
 * 
 * {@link #getCode() } 错误码 {@link #getErrorMessage() } 错误信息
 */
public class ServerException extends RuntimeException {
	/** 错误码 **/
	private int code;
	/** 错误信息 **/
	private String errorMessage;

	public ServerException(int code, String errorMessage) {
		super(errorMessage);
		setCode(code);
		setErrorMessage(errorMessage);
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	/**
	 * Null and empty messages both come back as an empty string.
	 */
	public String getErrorMessage() {
		if (TextUtils.isEmpty(errorMessage))
			return "";
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

}
