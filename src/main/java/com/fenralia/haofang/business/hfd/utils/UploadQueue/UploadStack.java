package com.fenralia.haofang.business.hfd.utils.UploadQueue;

/**
 * 执行一个上传请求，在请求队列的工作线程上调用
 */
public interface UploadStack<T> {

	Response<T> execute(Request<T> request) throws UploadQueueException;
}
