package com.fenralia.haofang.business.hfd.utils.UploadQueue;

import android.os.Bundle;

/**
 * 队列中的一个上传请求：参数放在 Bundle 中，结果和错误在主线程回调
 */
public abstract class Request<T> {

	private final Bundle bundle;

	private final Response.ErrorListener errorListener;

	public Request(Bundle bundle, Response.ErrorListener errorListener) {
		this.bundle = bundle == null ? new Bundle() : bundle;
		this.errorListener = errorListener;
	}

	public Bundle getBundle() {
		return bundle;
	}

	/**
	 * 上传成功，在主线程调用
	 */
	protected abstract void deliverResult(T response);

	/**
	 * 上传失败，在主线程调用
	 */
	public void onError(UploadQueueException e) {
		if (errorListener != null) {
			errorListener.onErrorResponse(e);
		}
	}
}
