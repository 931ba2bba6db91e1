/*
 * PAYSUCCESS state, reached from a success result; its handler calls the presenter's
 * showPaySuccess.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.status;

public class PaySuccessState extends BaseState{
    @Override
    public void handle(PayContext payContext) {
        presenter.showPaySuccess();
    }

    @Override
    public PAYSTATE getState() {
        return PAYSTATE.PAYSUCCESS;
    }
}
