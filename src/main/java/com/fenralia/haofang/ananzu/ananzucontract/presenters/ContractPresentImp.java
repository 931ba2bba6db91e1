/*
 * Drives the contract list screen: each public method sends one request through a ContractModelImp
 * and answers on the ContractView from an anonymous callback. The two list loads replace the
 * view's contracts on page 1 and append them on any other page. The three actions call the view on
 * success and pass the error message to showError on failure. No paging state is kept here; the
 * caller supplies pageIndex and pageSize each time. Each request is independent, so overlapping
 * calls can finish in any order.
 */
package com.fenralia.haofang.ananzu.ananzucontract.presenters;

import com.fenralia.haofang.ananzu.ananzucontract.model.ContractModelImp;
import com.fenralia.haofang.ananzu.ananzucontract.view.ContractView;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.house.zfcontract.ContractBean;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

public class ContractPresentImp implements ContractPresent {
    /**
     * Set once in the constructor and never replaced, since there is no setter; every callback,
     * including late ones, reports to this view.
     */
    private ContractView view;
    /**
     * ContractModelImp has no fields, so creating one per presenter costs nothing and carries no
     * shared state.
     */
    private ContractModelImp model = new ContractModelImp();

    public ContractPresentImp(ContractView view) {
        this.view = view;
    }

    /**
     * Loads one page of the sign-contract list. pageIndex is final so the callback can read it: 1
     * replaces the list, and any other value, including 0 or a negative one, appends.
     */
    public void loadSignContracts(String token, final int pageIndex, int pageSize) {
        model.getSignContractDatas(token, pageIndex, pageSize, new PaJsonResponseCallback<ContractBean>() {
            @Override
            public void onSuccess(int code, String msg, ContractBean response, PaHttpResponse raw) {
                onContractsLoaded(code, msg, response, raw);
            }

            public void onContractsLoaded(int code, String msg, ContractBean response, PaHttpResponse raw) {
                // A null response and a failure both leave the view unchanged.
                if (response != null) {
                    //加载完成后我们需要判断我们当前的页数是多少，page==1 第一页 那么我们就做正常的加载
                    if (pageIndex == 1) {
                        view.showContracts(response.getaList());
                    } else {
                        view.appendContracts(response.getaList());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String msg, PaHttpException e) {

            }
        });
    }


    /**
     * Sends a status change for a sign contract. The callback ignores the returned code, message
     * and body, so any success reaches the view the same way.
     */
    public void handleSignContract(String token, String contractId, final int status) {
        model.handleSignContract(token, contractId, status, new PaJsonResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(int code, String msg, BaseBean response, PaHttpResponse raw) {
                onHandled(code, msg, response, raw);
            }

            public void onHandled(int code, String msg, BaseBean response, PaHttpResponse raw) {
                view.onLoadFailed();
            }

            @Override
            public void onFailure(int statusCode, String msg, PaHttpException e) {
                // The server message goes to showError as-is, without any fallback text.
                view.showError(msg);
            }
        });
    }

    /**
     * Follows the same paging rule as loadSignContracts but against the general contract list; for
     * example, pageIndex 3 appends its rows after what pages 1 and 2 showed.
     */
    public void loadContracts(String token, final int pageIndex, int pageSize) {
        model.getContractDatas(token, pageIndex, pageSize, new PaJsonResponseCallback<ContractBean>() {
            @Override
            public void onSuccess(int code, String msg, ContractBean response, PaHttpResponse raw) {
                onContractsLoaded(code, msg, response, raw);
            }

            public void onContractsLoaded(int code, String msg, ContractBean response, PaHttpResponse raw) {
                // A null response and a failure both leave the view unchanged.
                if (response != null) {
                    //加载完成后我们需要判断我们当前的页数是多少，page==1 第一页 那么我们就做正常的加载
                    if (pageIndex == 1) {
                        view.showContracts(response.getaList());
                    } else {
                        view.appendContracts(response.getaList());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String msg, PaHttpException e) {

            }
        });
    }

    /**
     * Applies a status change to a contract; any success, whatever its code, ends in
     * view.onFinished.
     */
    public void handleContract(String token, String contractId, final int status) {
        model.handleContract(token, contractId, status, new PaJsonResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(int code, String msg, BaseBean response, PaHttpResponse raw) {
                onHandled(code, msg, response, raw);
            }

            public void onHandled(int code, String msg, BaseBean response, PaHttpResponse raw) {
                // code and msg are not checked here, so the view treats every callback success as
                // completion.
                view.onFinished();
            }

            @Override
            public void onFailure(int statusCode, String msg, PaHttpException e) {
                view.showError(msg);
            }
        });
    }

    /**
     * Confirms check-in for a contract; as with handleContract, success calls onFinished and
     * failure forwards the message to showError.
     */
    public void confirmCheckIn(String token, String contractId) {
        model.confirmCheckIn(token, contractId, new PaJsonResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(int code, String msg, BaseBean response, PaHttpResponse raw) {
                onConfirmed(code, msg, response, raw);
            }

            public void onConfirmed(int code, String msg, BaseBean response, PaHttpResponse raw) {
                view.onFinished();
            }

            @Override
            public void onFailure(int statusCode, String msg, PaHttpException e) {

                view.showError(msg);
            }
        });
    }
}
