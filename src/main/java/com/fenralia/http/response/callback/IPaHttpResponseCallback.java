/*
 * Callback with two outcomes: a PaHttpResponse on success or a PaHttpException on failure.
 */
package com.fenralia.http.response.callback;

import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

/**
 * The HTTP request execution result.
 */
public interface IPaHttpResponseCallback{

    void onSuccess(PaHttpResponse response);

    void onError(PaHttpException e);

}
