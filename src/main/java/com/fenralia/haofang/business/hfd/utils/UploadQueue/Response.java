package com.fenralia.haofang.business.hfd.utils.UploadQueue;

/**
 * 一次上传的结果：成功时带结果，失败时带错误（错误可能为 null）
 */
public class Response<T> {

	public final T result;

	public final UploadQueueException error;

	private final boolean success;

	private Response(T result, UploadQueueException error, boolean success) {
		this.result = result;
		this.error = error;
		this.success = success;
	}

	public static <T> Response<T> success(T result) {
		return new Response<T>(result, null, true);
	}

	public static <T> Response<T> error(UploadQueueException error) {
		return new Response<T>(null, error, false);
	}

	public boolean isSuccess() {
		return success;
	}

	public interface Listener<T> {
		void onResponse(T response);
	}

	public interface ErrorListener {
		void onErrorResponse(UploadQueueException error);
	}
}
