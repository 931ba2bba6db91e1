/*
 * Holds the current payment state in a lazily created static singleton. changeState builds a fresh
 * state object through StateFactory, process runs its handler, and transitTo lets the current
 * state do both in that order.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.status;

import com.norronia.android.library.util.DevUtil;

/**
 * 支付状态上下文
 */
public class PayContext {

    /**
     * Null until the first changeState call, so getState, process and transitTo throw
     * NullPointerException before then.
     */
    private IPayStateWork state;

    private static PayContext instance = null;

    public static PayContext getInstance() {
        if (null == instance) {
            instance = new PayContext();
        }
        return instance;
    }

    public PAYSTATE getState() {
        return state.getState();
    }


    public void changeState(PAYSTATE payState) {
        DevUtil.i("CashierDeskLog", "PayContext state：" + payState);
        setStateWork(StateFactory.createState(payState));
    }

    private void setStateWork(IPayStateWork iPayStateWork) {
        this.state = iPayStateWork;
    }

    /**
     * 当前状态信息的处理过程
     */
    public void process() {
        state.handle(this);
    }

    // 状态变更
    public void transitTo(PAYSTATE payState) {
        state.transition(this, payState);
    }
}
