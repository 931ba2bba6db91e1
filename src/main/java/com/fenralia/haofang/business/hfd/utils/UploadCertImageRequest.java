/*
 * An upload request that passes its Bundle and error listener to the base Request and keeps its
 * own success listener. deliverResult hands a finished UploadResult to that listener and skips
 * delivery when none was given. onError defers entirely to the base class.
 */
package com.fenralia.haofang.business.hfd.utils;

import android.os.Bundle;

import com.fenralia.haofang.api.entity.UploadResult;
import com.fenralia.haofang.business.hfd.utils.UploadQueue.Request;
import com.fenralia.haofang.business.hfd.utils.UploadQueue.Response;
import com.fenralia.haofang.business.hfd.utils.UploadQueue.UploadQueueException;

public class UploadCertImageRequest extends Request<UploadResult> {

	private final Response.Listener<UploadResult> successListener;
	
	public UploadCertImageRequest(Bundle mBundle, Response.ErrorListener mErrorLisitener,Response.Listener<UploadResult> mSuccessLisitener) {
		super(mBundle, mErrorLisitener);
		successListener = mSuccessLisitener;
	}

	@Override
	protected void deliverResult(UploadResult response) {
		if(successListener!=null){
			successListener.onResponse(response);
		}
	}

	@Override
	public void onError(UploadQueueException e) {
		super.onError(e);
	}

}
