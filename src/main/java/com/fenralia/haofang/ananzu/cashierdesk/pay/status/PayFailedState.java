/*
 * PAYFAILED state, reached from a fail result; handling it delegates to the shared presenter.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.status;

public class PayFailedState extends BaseState{
    @Override
    public void handle(PayContext payContext) {
        presenter.showPaySuccessResult();
    }

    @Override
    public PAYSTATE getState() {
        return PAYSTATE.PAYFAILED;
    }
}
