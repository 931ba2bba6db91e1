package com.fenralia.haofang.business.hfd.utils.UploadQueue;

/**
 * 上传队列中的错误
 */
public class UploadQueueException extends Exception {

	public UploadQueueException(String message) {
		super(message);
	}

	public UploadQueueException(Throwable cause) {
		super(cause);
	}
}
