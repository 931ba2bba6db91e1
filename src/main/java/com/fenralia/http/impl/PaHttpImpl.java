/*
 * Implements PaHttp by delegating to the shared PaHttpClient, sending every request as POST.
 */
package com.fenralia.http.impl;

import android.content.Context;

import com.fenralia.http.Method;
import com.fenralia.http.PaHttp;
import com.fenralia.http.PaHttpConfiguration;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.request.PaHttpRequestParams;
import com.fenralia.http.response.callback.IPaHttpResponseCallback;

public class PaHttpImpl implements PaHttp {

    private PaHttpClient client;

    public PaHttpImpl(Context context, PaHttpConfiguration configuration) {
        // Uses the process-wide client, so a configuration passed after the first construction has
        // no effect.
        this.client = PaHttpClient.getInstance(context, configuration);
    }

    @Override
    public void execute(PaHttpRequestParams param, IPaHttpResponseCallback callback) throws PaHttpException {
        this.client.execute(Method.POST, param, callback);
    }
}
