/*
 * FAILED state, reached by back after failure; its handler calls the presenter's
 * finishWithFailure.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.status;

public class FailedState extends BaseState {

    @Override
    public void handle(PayContext payContext) {
        presenter.finishWithFailure();
    }

    @Override
    public PAYSTATE getState() {
        return PAYSTATE.FAILED;
    }
}
