/*
 * Fetches bills by forwarding every argument unchanged to the shared HaofangApi singleton, so
 * paging, token handling and errors are all decided by that API layer.
 */
package com.fenralia.haofang.ananzu.ananzucontract.model;

import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.house.zfcontract.ContractBillBean;

public class ContractBillModelImp implements ContractBillModel {

    @Override
    public void getContractBills(String token, String contractId, int pageIndex, int pageSize, PaJsonResponseCallback<ContractBillBean> callback) {
        HaofangApi.getInstance().getContractBills(token,contractId,pageIndex,pageSize,callback);
    }
}
