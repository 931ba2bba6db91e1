/*
 * Handles the reply to a contract detail request by passing non-null detail data to the
 * presenter's view for display. onSuccess hands off to onDetailLoaded, which drops a null body
 * without any view call.
 */
package com.fenralia.haofang.ananzu.ananzucontract.presenters;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.house.zfcontract.ContractDetailEntity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

class ContractDetailImp$1 extends PaJsonResponseCallback<ContractDetailEntity.ContractDetailData> {

    /**
     * Every view update goes through presenter.view, so this field must be set before the reply
     * arrives.
     */
    ContractDetailImp presenter;

    public void onDetailLoaded(int code,String msg,ContractDetailEntity.ContractDetailData response,PaHttpResponse raw){
        if(response!=null){
            presenter.view.showContractDetail(response);
        }
    }

    @Override
    public void onSuccess(int code, String msg, ContractDetailEntity.ContractDetailData response, PaHttpResponse raw) {
        onDetailLoaded(code,msg,response,raw);
    }

    /**
     * A failure makes no view call, so the screen keeps whatever it showed before.
     */
    @Override
    public void onFailure(int statusCode, String msg, PaHttpException e) {

    }
}
