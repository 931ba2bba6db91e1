package com.fenralia.haofang.ananzu.cashierdesk.pay.view;

/**
 * 收银台支付页，由 CashierPayPresenterImpl 按支付状态切换显示的内容
 */
public interface ICashierPayView {

    void showPayBill();

    void showCheckPassword();

    void showLoading();

    void hideLoading();

    void showPaySuccess();

    void showPayFailed();
}
