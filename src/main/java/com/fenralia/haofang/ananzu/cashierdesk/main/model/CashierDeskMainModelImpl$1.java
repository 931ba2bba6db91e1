/*
 * Chains two requests: once the trade-number request succeeds, its data is ignored and cashier
 * desk info is requested for the model's user id and tradeNo, with that second response delivered
 * straight to callback. model and callback must both be set before a response arrives, since
 * neither is checked for null.
 */
package com.fenralia.haofang.ananzu.cashierdesk.main.model;

import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.cashierdesk.TradeNoEntity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

class CashierDeskMainModelImpl$1 extends PaJsonResponseCallback {

    PaJsonResponseCallback callback;

    CashierDeskMainModelImpl model;

    CashierDeskMainModelImpl$1() {
    }

    @Override
    public void onSuccess(int code, String message, Object data, PaHttpResponse response) {
        // The cast fails with ClassCastException if data is not a TradeNoEntity.DataEntity.
        fetchCashierDeskInfo(code, message, (TradeNoEntity.DataEntity) data, response);
    }

    public void fetchCashierDeskInfo(int code,
                                     String message, TradeNoEntity.DataEntity dataEntity, PaHttpResponse response) {
        // None of the parameters are used; model.app and model.tradeNo are read at the moment the
        // response arrives.
        HaofangApi.getInstance().getCashierDeskInfo(model.app.getUserId(), model.tradeNo, callback);
    }


    /**
     * Failures are passed on to callback.
     */
    @Override
    public void onFailure(int code, String message, PaHttpException exception) {
        callback.onFailure(code, message, exception);
    }
}
