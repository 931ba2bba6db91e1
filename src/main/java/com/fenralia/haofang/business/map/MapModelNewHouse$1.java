/*
 * Response handler for filter data. A non-null result goes to showData together with the model. A
 * null result shows a fixed network-error message. A failure shows the message passed in with the
 * failure, not the fixed one.
 */
package com.fenralia.haofang.business.map;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

class MapModelNewHouse$1 extends PaJsonResponseCallback<ListFilterBean> {
    public void handleResponse(int statusCode, String responseString, final ListFilterBean lastFilterBean, PaHttpResponse response) {
        if (lastFilterBean == null) {
            this.model.getMapFragment().showMessage("网络错误");
        } else {
            this.model.getMapFragment().showData(this.model, lastFilterBean);
        }
    }

    /**
     * Must be assigned before a response arrives, since every path dereferences it.
     */
    MapModelNewHouse model;

    @Override
    public void onSuccess(int statusCode, String responseString, ListFilterBean lastFilterBean, PaHttpResponse response) {
        handleResponse(statusCode, responseString, lastFilterBean, response);
    }

    @Override
    public void onFailure(int errNo, String msg, PaHttpException e) {
        this.model.getMapFragment().showMessage(msg);
    }
}
