/*
 * Presenter type for the contract list screen, implemented by ContractPresentImp; it declares no
 * methods.
 */
package com.fenralia.haofang.ananzu.ananzucontract.presenters;

public interface ContractPresent {

}
