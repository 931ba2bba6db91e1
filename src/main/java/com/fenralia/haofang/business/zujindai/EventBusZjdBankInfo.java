/*
 * Holds one ZjdBankInfo, given at construction and only readable afterwards, so it can travel as
 * its own object type.
 */
package com.fenralia.haofang.business.zujindai;

import com.fenralia.haofang.api.entity.zujindai.ZjdBankInfo;

public class EventBusZjdBankInfo {
    private ZjdBankInfo bankInfo;

    public EventBusZjdBankInfo(ZjdBankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }

    public ZjdBankInfo getBankInfo() {
        return bankInfo;
    }
}
