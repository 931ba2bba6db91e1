/*
 * Declares one asynchronous lookup of a contract's detail data, keyed by an auth token and a
 * numeric contract id.
 */
package com.fenralia.haofang.ananzu.ananzucontract.model;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.house.zfcontract.ContractDetailEntity;

public interface ContractDetailModel {
    void getContractDetailInfo(String token,int contractId,PaJsonResponseCallback<ContractDetailEntity.ContractDetailData> callback);
}
