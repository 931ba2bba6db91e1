/*
 * Receives one page of contract bills and routes it to the presenter's view. Page 1 replaces the
 * shown list, while later pages are appended together with the user type. A null body or a request
 * failure shows a message instead.
 */
package com.fenralia.haofang.ananzu.ananzucontract.presenters;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.house.zfcontract.ContractBillBean;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

class ContractBillPresentImp$1 extends PaJsonResponseCallback<ContractBillBean> {

    /**
     * Every view update goes through presenter.view, so this field must be set before the reply
     * arrives.
     */
    ContractBillPresentImp presenter;
    /**
     * Page number of the request this callback answers; it decides between replace and append, so
     * it must match the page that was requested.
     */
    int pageIndex;

    @Override
    public void onSuccess(int code, String msg, ContractBillBean response, PaHttpResponse raw) {
        onBillsLoaded(code,msg,response,raw);
    }

    public void onBillsLoaded(int code, String msg, ContractBillBean response, PaHttpResponse raw){
        if(response!=null){
            //加载完成后我们需要判断我们当前的页数是多少，page==1 第一页 那么我们就做正常的加载
            if(pageIndex==1){
                presenter.view.showBills(response.getaList());
            } else {
                presenter.view.appendBills(response.getaList(),response.getUser_type());
            }
        }else{
            // Only a null response counts as no bills; a non-null response with an empty list
            // still goes to the view.
            presenter.view.showMessage("没有账单");
        }
    }
    @Override
    public void onFailure(int statusCode, String msg, PaHttpException e) {
        presenter.view.showMessage(msg);
    }
}
