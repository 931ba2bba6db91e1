/*
 * Base for the payment states: each takes the presenter singleton current at its construction, and
 * a transition replaces the context's state and then runs the new state's handler.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.status;

import com.fenralia.haofang.ananzu.cashierdesk.pay.presenter.CashierPayPresenterImpl;

public abstract class BaseState implements IPayStateWork{

    final CashierPayPresenterImpl presenter;

    public BaseState() {
        this.presenter = CashierPayPresenterImpl.getInstance();
    }

    @Override
    public void transition(PayContext context, PAYSTATE state) {
        // 下一步状态
        context.changeState(state);
        // 绘制UI
        context.process();
    }
}
