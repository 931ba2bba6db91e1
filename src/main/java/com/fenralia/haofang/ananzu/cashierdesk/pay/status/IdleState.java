/*
 * IDLE state, set first by the activity; its handler calls the presenter's showPayBill.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.status;

public class IdleState extends BaseState {
    @Override
    public void handle(PayContext payContext) {
        presenter.showPayBill();
    }

    @Override
    public PAYSTATE getState() {
        return PAYSTATE.IDLE;
    }
}
