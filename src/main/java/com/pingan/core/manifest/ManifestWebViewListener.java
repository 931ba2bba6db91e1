package com.pingan.core.manifest;

/**
 * 定义WebView 内容加载的异常
 * 
 */
public interface ManifestWebViewListener {
	/**
	 * 定义内容加载错误
	 * 
	 * @param errorCode
	 *            错误码
	 * @param description
	 *            错误描述
	 */
	void onError(int errorCode, String description);

	/**
	 * 定义内容加载完成
	 */
	void onLoadFinished();
}
