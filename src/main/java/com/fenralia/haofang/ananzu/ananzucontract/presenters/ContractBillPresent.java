/*
 * Presenter type for the contract bill screen; it declares no methods.
 */
package com.fenralia.haofang.ananzu.ananzucontract.presenters;

public interface ContractBillPresent {
}
