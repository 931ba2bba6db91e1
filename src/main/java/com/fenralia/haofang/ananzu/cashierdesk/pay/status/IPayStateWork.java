package com.fenralia.haofang.ananzu.cashierdesk.pay.status;

// 状态信息
public interface IPayStateWork {
    // 关联状态处理过程
    void handle(PayContext payContext);
    // 状态转变
    void transition(PayContext payContext, PAYSTATE payState);
    // 当前状态
    PAYSTATE getState();
}
