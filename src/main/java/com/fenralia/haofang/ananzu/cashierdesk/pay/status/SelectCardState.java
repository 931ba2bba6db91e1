/*
 * SELCETCARD state; its handler calls the presenter's switchToSelectCard and ignores the passed
 * context.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.status;

public class SelectCardState extends BaseState {

    @Override
    public void handle(PayContext payContext) {
        presenter.switchToSelectCard();
    }

    @Override
    public PAYSTATE getState() {
        return PAYSTATE.SELCETCARD;
    }
}
