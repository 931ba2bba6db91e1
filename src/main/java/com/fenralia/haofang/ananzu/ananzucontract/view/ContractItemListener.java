/*
 * Provides empty implementations of every OnItemButtonListener callback, so a subclass overrides
 * only the buttons it handles and a call to super in an override does nothing.
 */
package com.fenralia.haofang.ananzu.ananzucontract.view;

import com.fenralia.haofang.api.entity.house.zfcontract.ContractData;

public class ContractItemListener implements ContractSignAdapter.OnItemButtonListener {

    @Override
    public void onCancelContract(ContractData contract) {

    }

    @Override
    public void onConfirmCancel(ContractData contract) {

    }

    @Override
    public void onRefuseCancel(ContractData contract) {

    }

    @Override
    public void onViewPayList(ContractData contract) {

    }

    @Override
    public void onConfirmStay(ContractData contract) {

    }

    @Override
    public void onViewContract(ContractData contract) {

    }
}
