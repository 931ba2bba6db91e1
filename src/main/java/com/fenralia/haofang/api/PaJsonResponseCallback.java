/*
 * Callback for JSON requests. Subclasses must implement onSuccess, which gets the parsed bean of
 * type T, and onFailure; onFinal is an optional no-op hook.
 */
package com.fenralia.haofang.api;

import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

public abstract class PaJsonResponseCallback<T> {
    public void onFinal() {
    }

    public abstract void onSuccess(int reqId, String url, T bean,
                                   PaHttpResponse response);

    public abstract void onFailure(int reqId, String url, PaHttpException e);
}
