/*
 * Presenter lifecycle contract whose only method is release.
 */
package com.pingan.belvorix.yztlogin.sdk.base;

public interface BasePresenter {

	void release();
}
