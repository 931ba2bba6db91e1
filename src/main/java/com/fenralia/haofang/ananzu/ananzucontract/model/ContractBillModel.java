/*
 * Declares one asynchronous call that fetches a single page of a contract's bills and delivers the
 * result through a typed JSON callback.
 */
package com.fenralia.haofang.ananzu.ananzucontract.model;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.house.zfcontract.ContractBillBean;

public interface ContractBillModel {
    void getContractBills(String token,String contractId,int pageIndex,int pageSize,PaJsonResponseCallback<ContractBillBean> callback);
}
