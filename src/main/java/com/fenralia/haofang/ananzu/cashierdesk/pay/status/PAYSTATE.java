package com.fenralia.haofang.ananzu.cashierdesk.pay.status;

/**
 * 支付流程的状态，StateFactory 按它创建对应的状态处理
 */
public enum PAYSTATE {
    // 初始状态
    IDLE,
    // 支付订单状态
    PAYBILL,
    // 输入密码状态
    CHECKPWD,
    // 选择银行卡状态
    SELCETCARD,
    // 提交订单后台处理状态
    PAYBACKGROUND,
    // 支付成功
    PAYSUCCESS,
    // 支付失败
    PAYFAILED,
    // 成功结束
    COMPLETE,
    // 失败结束
    FAILED
}
