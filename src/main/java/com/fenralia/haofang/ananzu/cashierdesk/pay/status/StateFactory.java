/*
 * Maps a PAYSTATE value to a new state object. Each listed value allocates a fresh instance per
 * call, so the new state reads the presenter singleton current at that moment rather than one
 * cached earlier.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.status;

public class StateFactory {


    public static IPayStateWork createState(PAYSTATE state) {

        BaseState IPayState = null;
        // A null argument throws NullPointerException at this switch. A value with no case leaves
        // the variable null, and null is returned. In that case PayContext's next process call
        // fails.
        switch (state) {
            // 初始状态
            case IDLE:
                IPayState = new IdleState();
                break;
            // 支付订单状态
            case PAYBILL:
                IPayState = new PayBillState();
                break;
            // 输入密码状态
            case CHECKPWD:
                IPayState = new CheckPwdState();
                break;
            case SELCETCARD:
                IPayState = new SelectCardState();
                break;
            case PAYBACKGROUND:
                //提交订单后台处理状态
                IPayState = new PayBackgroundState();
                break;
            case PAYSUCCESS:
                IPayState = new PaySuccessState();
                break;
            case PAYFAILED:
                IPayState = new PayFailedState();
                break;
            case COMPLETE:
                IPayState = new CompleteState();
                break;
            case FAILED:
                IPayState = new FailedState();
                break;
        }
        return IPayState;
    }
}
