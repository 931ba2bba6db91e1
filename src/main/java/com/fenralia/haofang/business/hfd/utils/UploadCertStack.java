/*
 * Performs one certificate image upload for the upload queue. execute reads the file path from the
 * request bundle, starts an asynchronous upload, and blocks on a latch until a callback stores a
 * success or error Response, then returns it. The callbacks and execute share the response and
 * lastException fields, so an instance handles one upload at a time.
 */
package com.fenralia.haofang.business.hfd.utils;

import com.fenralia.haofang.api.LoanApi;
import com.fenralia.haofang.api.PaUploadResponseCallback;
import com.fenralia.haofang.api.entity.UploadResult;
import com.fenralia.haofang.business.hfd.utils.UploadQueue.Request;
import com.fenralia.haofang.business.hfd.utils.UploadQueue.Response;
import com.fenralia.haofang.business.hfd.utils.UploadQueue.UploadQueueException;
import com.fenralia.haofang.business.hfd.utils.UploadQueue.UploadQueueLog;
import com.fenralia.haofang.business.hfd.utils.UploadQueue.UploadStack;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.io.File;
import java.util.concurrent.CountDownLatch;

public class UploadCertStack implements UploadStack<UploadResult>{

	private Response<UploadResult> response;
	
	private UploadQueueException lastException;
	
	@Override
	public Response<UploadResult> execute(final Request<UploadResult> mRequest) throws UploadQueueException {
		// A missing path key yields an empty path, which fails the existence check below.
		final String filePath = mRequest.getBundle().getString("path", ""); 
		final File file = new File(filePath);
		if(!file.exists()){
			UploadQueueLog.log("file not exist");
			final String errorMsg=String.format("file:%s not exist!", filePath);
			throw new UploadQueueException(errorMsg);
		}
		// Reset before each upload. A success callback with a null result sets its own error
		// here.
		lastException = null;
		UploadQueueLog.log("filePath:"+filePath);
		// The upload answers on the main thread; execute runs on the queue's worker thread and
		// waits for that answer before returning it.
		final CountDownLatch done = new CountDownLatch(1);
		LoanApi.getInstance().UploadImageToServer("imageKey", file, new PaUploadResponseCallback() {
			@Override
			public void onSuccess(int code, String reason, UploadResult result,
					PaHttpResponse mHttpResponse) {
				UploadQueueLog.log(reason);
				// A null result becomes an error Response rather than a success.
				if(result!=null){
					response = Response.success(result);
				}else if(result==null){
					lastException = new UploadQueueException("upload result is null");
					UploadQueueLog.logException(lastException);
					response = Response.error(lastException);
				}
				done.countDown();
			}

			@Override
			public void onFailure(int statusCode, String message,
					PaHttpException paHttpException) {
				lastException = new UploadQueueException(paHttpException);
				response = Response.error(lastException);
				UploadQueueLog.logException(lastException);
				done.countDown();
			}
		});
		try {
			// The wait has no timeout, so execute returns only after a callback counts down or the
			// thread is interrupted.
			done.await();
		} catch (InterruptedException e) {
			// Interruption while waiting comes out as an UploadQueueException that wraps it.
			throw new UploadQueueException(e);
		}
		// Each callback writes response before countDown, so the value is visible here once await
		// returns.
		return response;
	}

}
