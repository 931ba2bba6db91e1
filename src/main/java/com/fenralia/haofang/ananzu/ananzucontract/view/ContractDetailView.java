/*
 * Contract for a view that can display one ContractDetailData record.
 */
package com.fenralia.haofang.ananzu.ananzucontract.view;

import com.fenralia.haofang.api.entity.house.zfcontract.ContractDetailEntity;

public interface ContractDetailView {
    void showContractDetail(ContractDetailEntity.ContractDetailData contractDetail);
}
