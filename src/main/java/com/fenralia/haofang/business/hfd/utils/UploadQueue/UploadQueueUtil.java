package com.fenralia.haofang.business.hfd.utils.UploadQueue;

/**
 * 创建上传请求队列
 */
public class UploadQueueUtil {

	public static RequestQueue newRequestQueue(UploadStack stack) {
		return new RequestQueue(stack);
	}
}
