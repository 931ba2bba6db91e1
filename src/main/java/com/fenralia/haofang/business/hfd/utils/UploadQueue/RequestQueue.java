package com.fenralia.haofang.business.hfd.utils.UploadQueue;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 上传请求队列：请求按加入顺序在一个工作线程上逐个执行，结果回到主线程
 */
public class RequestQueue {

	private final UploadStack stack;

	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public RequestQueue(UploadStack stack) {
		this.stack = stack;
	}

	@SuppressWarnings("unchecked")
	public <T> void add(final Request<T> request) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Response<T> response;
				try {
					response = stack.execute(request);
				} catch (UploadQueueException e) {
					response = Response.error(e);
				}
				deliver(request, response);
			}
		});
	}

	private <T> void deliver(final Request<T> request, final Response<T> response) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (response != null && response.isSuccess()) {
					request.deliverResult(response.result);
				} else {
					request.onError(response == null ? new UploadQueueException("no response") : response.error);
				}
			}
		});
	}
}
