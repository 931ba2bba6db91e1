/*
 * COMPLETE state, reached by back after success; its handler calls the presenter's
 * finishWithSuccess.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.status;

public class CompleteState extends BaseState {

    @Override
    public void handle(PayContext payContext) {
        presenter.finishWithSuccess();
    }

    @Override
    public PAYSTATE getState() {
        return PAYSTATE.COMPLETE;
    }
}
