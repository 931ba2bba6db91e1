/*
 * Chooses what the pay-result screen shows from the current PayContext state, and uses the pay
 * result passed in the fragment's arguments to word a failure.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.presenter;

import android.text.TextUtils;

import com.fenralia.haofang.ananzu.cashierdesk.pay.status.PayContext;
import com.fenralia.haofang.ananzu.cashierdesk.pay.view.PayResultFragment;
import com.fenralia.haofang.api.entity.cashierdesk.CashierPayResultEntity;

public class CashierPayResultPresenterImpl {
    final PayResultFragment resultView;
    CashierPayResultEntity payResult = null;

    public CashierPayResultEntity getPayResult() {
        return payResult;
    }

    public CashierPayResultPresenterImpl(PayResultFragment view) {
        this.resultView = view;
        // Reads the "pay.result" parcelable, so the fragment must have its arguments set before
        // this presenter is built.
        payResult = resultView.getArguments().getParcelable("pay.result");
    }

    public void updateResultView() {
        switch (PayContext.getInstance().getState()) {
            case PAYSUCCESS:
                resultView.showPaySuccess();
                break;
            case PAYFAILED:
                // A null result or an empty message shows the failure without a reason, while a
                // message such as "timeout" becomes "失败原因：timeout". States other than these two
                // show nothing.
                if (payResult == null || payResult.getMsg() == null || TextUtils.isEmpty(payResult.getMsg())) {
                    resultView.showPayFailed(null);
                } else {
                    resultView.showPayFailed(String.format("失败原因：%s", payResult.getMsg()));
                }
                break;
        }
    }
}
