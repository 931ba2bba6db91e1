/*
 * Implements the contract operations as thin pass-throughs to the HaofangApi singleton. It keeps
 * no state of its own, so paging, status codes and errors for each call are defined entirely by
 * that API.
 */
package com.fenralia.haofang.ananzu.ananzucontract.model;

import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.house.zfcontract.ContractBean;

public class ContractModelImp implements ContractModel {

    @Override
    public void getSignContractDatas(String token, int pageIndex, int pageSize, PaJsonResponseCallback<ContractBean> callback) {
        HaofangApi.getInstance().getSignContractDatas(token,pageIndex,pageSize,callback);
    }

    @Override
    public void getContractDatas(String token, int pageIndex, int pageSize, PaJsonResponseCallback<ContractBean> callback) {
        HaofangApi.getInstance().getContractDatas(token,pageIndex,pageSize,callback);
    }

    @Override
    public void handleSignContract(String token, String contractId, int status, PaJsonResponseCallback<BaseBean> callback) {
        // Forwards to the API method spelled handlerSignContract; status is passed through as-is,
        // with no range check at this layer.
        HaofangApi.getInstance().handlerSignContract(token,contractId,status,callback);
    }

    @Override
    public void handleContract(String token, String contractId, int status, PaJsonResponseCallback<BaseBean> callback) {
        // Same pass-through as handleSignContract, but to the general contract endpoint
        // handlerContract.
        HaofangApi.getInstance().handlerContract(token,contractId,status,callback);
    }

    @Override
    public void confirmCheckIn(String token, String contractId, PaJsonResponseCallback<BaseBean> callback) {
        // The API method here is ConfirmCheckIn, with a capital C, unlike its sibling methods; it
        // takes no status argument.
        HaofangApi.getInstance().ConfirmCheckIn(token,contractId,callback);
    }
}
