/*
 * Presenter type for the contract detail screen, implemented by ContractDetailImp; it declares no
 * methods.
 */
package com.fenralia.haofang.ananzu.ananzucontract.presenters;

public interface ContractDetailPresent {

}
