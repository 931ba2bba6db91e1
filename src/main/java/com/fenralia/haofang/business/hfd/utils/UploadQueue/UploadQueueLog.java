package com.fenralia.haofang.business.hfd.utils.UploadQueue;

import com.norronia.android.library.util.DevUtil;

/**
 * 上传队列的日志
 */
public class UploadQueueLog {

	private static final String TAG = "UploadQueue";

	public static void log(String msg) {
		DevUtil.i(TAG, String.valueOf(msg));
	}

	public static void logException(UploadQueueException e) {
		DevUtil.w(TAG, e == null ? "exception: null" : "exception: " + e.getMessage());
	}

	public static void logError(UploadQueueException e) {
		DevUtil.e(TAG, e == null ? "error: null" : "error: " + e.getMessage());
	}
}
