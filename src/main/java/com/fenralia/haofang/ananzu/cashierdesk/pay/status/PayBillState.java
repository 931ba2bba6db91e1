/*
 * PAYBILL state, the target of most back steps; its handler calls the presenter's switchToPayBill.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.status;

public class PayBillState extends BaseState {

    @Override
    public void handle(PayContext payContext) {
        presenter.switchToPayBill();
    }

    @Override
    public PAYSTATE getState() {
        return PAYSTATE.PAYBILL;
    }
}
