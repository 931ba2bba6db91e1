/*
 * Callbacks through which the contract screen receives replaced or appended pages, error text and
 * load outcomes.
 */
package com.fenralia.haofang.ananzu.ananzucontract.view;

import com.fenralia.haofang.api.entity.house.zfcontract.ContractData;

import java.util.ArrayList;

public interface ContractView {

    void showContracts(ArrayList<ContractData> contracts);

    void showError(String error);

    void onLoadFailed();

    void onFinished();

    void appendContracts(ArrayList<ContractData> contracts);
}
