/*
 * Fetches contract details by passing the token, numeric id and callback straight to the
 * HaofangApi singleton; results and errors arrive only through that callback.
 */
package com.fenralia.haofang.ananzu.ananzucontract.model;

import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.house.zfcontract.ContractDetailEntity;

public class ContractDetailModelImp implements ContractDetailModel {
    @Override
    public void getContractDetailInfo(String token, int contractId, PaJsonResponseCallback<ContractDetailEntity.ContractDetailData> callback) {
        HaofangApi.getInstance().getContractDetail(token,contractId,callback);
    }
}
