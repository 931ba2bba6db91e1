/*
 * Event object that carries a PubBankInfo over EventBus to BindBankCardFragment's onEvent, which
 * shows the bank it holds.
 */
package com.fenralia.haofang.business.pub.bank;

import com.fenralia.haofang.api.entity.pub.bank.PubBankInfo;

public class EventBusBankInfo {

    private PubBankInfo bankInfo;

    public EventBusBankInfo(PubBankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }

    public PubBankInfo getBankInfo() {
        return bankInfo;
    }
}
