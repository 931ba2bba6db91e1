/*
 * HTTP callback that wraps a successful EditEntity response in a new DNAEditEntity and passes it
 * to callback.onLoaded. Failures are dropped without a word, so the callback is never called on
 * error.
 */
package com.fenralia.haofang.business.dna;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.dna.DNAEditEntity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

class UniqueDNA$2 extends PaJsonResponseCallback<DNAEditEntity.EditEntity> {

    UniqueDNA.Callback callback;

    @Override
    public void onSuccess(int statusCode, String rawJsonResponse, DNAEditEntity.EditEntity response, PaHttpResponse resp) {
        deliverEntity(statusCode, rawJsonResponse, response, resp);
    }

    @Override
    public void onFailure(int statusCode, String errMsg, PaHttpException e) {

    }

    public void deliverEntity(int statusCode, String rawJsonResponse, DNAEditEntity.EditEntity response, PaHttpResponse resp) {
        DNAEditEntity entity = new DNAEditEntity();
        // The response is stored as it is, so even a null payload reaches the callback inside a
        // non-null wrapper.
        entity.setData(response);
        callback.onLoaded(entity);
    }

}
