/*
 * PAYBACKGROUND state; its handler calls the presenter's submitPayBill and ignores the passed
 * context.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.status;

public class PayBackgroundState extends BaseState {

    @Override
    public void handle(PayContext payContext) {
        presenter.submitPayBill();
    }

    @Override
    public PAYSTATE getState() {
        return PAYSTATE.PAYBACKGROUND;
    }
}
