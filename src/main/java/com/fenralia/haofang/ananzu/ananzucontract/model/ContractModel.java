/*
 * Declares the operations the contract list screen uses: two paged list loads, two status-changing
 * actions and a check-in confirmation. Each call is asynchronous and reports back only through its
 * callback, and the three actions get back a plain BaseBean.
 */
package com.fenralia.haofang.ananzu.ananzucontract.model;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.house.zfcontract.ContractBean;

public interface ContractModel {
    void getSignContractDatas(String token, int pageIndex, int pageSize, PaJsonResponseCallback<ContractBean> callback);

    void getContractDatas(String token, int pageIndex, int pageSize, PaJsonResponseCallback<ContractBean> callback);

    void handleSignContract(String token, String contractId, int status, PaJsonResponseCallback<BaseBean> callback);

    void handleContract(String token, String contractId, int status, PaJsonResponseCallback<BaseBean> callback);

    void confirmCheckIn(String token,String contractId,PaJsonResponseCallback<BaseBean> callback);
}
