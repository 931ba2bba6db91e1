/*
 * Receives error messages, a first page of contract bills and further pages with their page
 * number.
 */
package com.fenralia.haofang.ananzu.ananzucontract.view;

import com.fenralia.haofang.api.entity.house.zfcontract.ContractBillListBean;

import java.util.ArrayList;

public interface ContractBillView {

    void showMessage(String message);

    void showBills(ArrayList<ContractBillListBean> billListBeen);

    void appendBills(ArrayList<ContractBillListBean> billListBeen, int page);

}
