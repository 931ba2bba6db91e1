/*
 * Callback that reports a typed success, an error text, or a status code with a message.
 */
package com.pingan.belvorix.yztlogin.sdk.base;

public interface BaseCallback<T> {
	void success(T data);

	void faild(String error);

	void resultFaild(String statuscode, String message);
}
