/*
 * Callback for file uploads. Subclasses must implement onSuccess, which gets an UploadResult, and
 * onFailure, which gets a PaHttpException; onProgress and onFinal are optional no-op hooks.
 */
package com.fenralia.haofang.api;

import com.fenralia.haofang.api.entity.UploadResult;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

public abstract class PaUploadResponseCallback {

  public void onProgress(int current, long total) {
  }

  public void onFinal() {
  }

  public abstract void onSuccess(int reqId, String url, UploadResult uploadResult,
                                 PaHttpResponse response);

  public abstract void onFailure(int reqId, String url, PaHttpException e);

}
