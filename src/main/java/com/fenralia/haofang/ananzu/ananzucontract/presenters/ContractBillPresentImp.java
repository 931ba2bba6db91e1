/*
 * Holds the bill screen's view, which ContractBillPresentImp$1 reaches through its presenter field
 * to show bills and messages.
 */
package com.fenralia.haofang.ananzu.ananzucontract.presenters;

import com.fenralia.haofang.ananzu.ananzucontract.view.ContractBillView;

public class ContractBillPresentImp implements ContractBillPresent {

    ContractBillView view;

}
