/*
 * Holds the contract detail view that its callback reaches to show loaded details; it declares no
 * methods.
 */
package com.fenralia.haofang.ananzu.ananzucontract.presenters;

import com.fenralia.haofang.ananzu.ananzucontract.view.ContractDetailView;

public class ContractDetailImp implements ContractDetailPresent {
    ContractDetailView view;

}
