/*
 * CHECKPWD state; its handler calls the shared presenter's switchToCheckPay and ignores the passed
 * context.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.status;

public class CheckPwdState extends BaseState {

    @Override
    public void handle(PayContext payContext) {
        presenter.switchToCheckPay();
    }

    @Override
    public PAYSTATE getState() {
        return PAYSTATE.CHECKPWD;
    }
}
