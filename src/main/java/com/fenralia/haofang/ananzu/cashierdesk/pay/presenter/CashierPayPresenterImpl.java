/*
 * Holds the state that one cashier-desk payment shares across its screens, and performs its
 * network steps. getInstance creates a single instance lazily, and the bill and password
 * presenters read and write it through that accessor. init must run first, since the view,
 * activity and model it sets are used without checks. showPayBill loads the cards and enters
 * PAYBILL. The password check then stores a verify token, and submitPayBill sends it with the
 * selected card. The outcome is kept in payResult and announced by a PAYSUCCESS or PAYFAILED
 * transition, and the finish methods close the activity with a result code.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.presenter;

import android.app.Activity;
import android.content.Intent;

import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.App;
import com.fenralia.haofang.ananzu.cashierdesk.pay.model.CashierPayModelImpl;
import com.fenralia.haofang.ananzu.cashierdesk.pay.status.PAYSTATE;
import com.fenralia.haofang.ananzu.cashierdesk.pay.status.PayContext;
import com.fenralia.haofang.ananzu.cashierdesk.pay.view.ICashierPayView;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.cashierdesk.CashierDeskInfoEntity;
import com.fenralia.haofang.api.entity.cashierdesk.CashierPayResultEntity;
import com.fenralia.haofang.api.entity.usercenter.BankInfoEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseOldPresenterImpl;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.business.usercenter.MyBankActivity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;

public class CashierPayPresenterImpl extends BaseOldPresenterImpl {

    private static CashierPayPresenterImpl instance = null;
    BaseActivity activity = null;
    ICashierPayView view = null;
    CashierPayModelImpl model = null;
    ArrayList<BankInfoEntity.DataEntity.AListEntity> bankCards = null;
    BankInfoEntity.DataEntity.AListEntity selectedCard = null;
    CashierPayResultEntity payResult = null;
    String verifyToken = null;

    /**
     * Replaces the shared instance. If it is set to null, the next getInstance builds a fresh,
     * empty one.
     */
    public static void setInstance(CashierPayPresenterImpl instance) {
        CashierPayPresenterImpl.instance = instance;
    }

    public void setPayResult(CashierPayResultEntity payResult) {
        this.payResult = payResult;
    }

    public static CashierPayPresenterImpl getInstance() {
        // A fresh instance has null fields until init is called on it.
        if (instance == null) {
            instance = new CashierPayPresenterImpl();
        }
        return instance;
    }

    public void init(BaseActivity activity, ICashierPayView view, Intent intent, App app) {
        this.activity = activity;
        this.view = view;
        // The model receives the launching intent and the app. Pay amount, pay info, trade number
        // and coupon choices are all read from this model later.
        model = new CashierPayModelImpl(intent, app);
    }

    public void showPayBill() {
        view.showLoading();

        runTask(new Runnable() {
            @Override
            public void run() {
                // getBankList runs on the BackgroundExecutor thread. The PAYBILL transition comes
                // only after the list is assigned, so the bill screen can pick a default card from
                // it.
                bankCards = model.getBankList();
                view.hideLoading();

                PayContext.getInstance().transitTo(PAYSTATE.PAYBILL);
            }
        });
    }

    /**
     * 银行卡列表要走网络，放到后台线程执行
     */
    void runTask(Runnable task) {
        BackgroundExecutor.execute(task);
    }

    public void switchToPayBill() {
        DevUtil.i("CashierDeskLog", "switchPayBillFragment");
        view.showPayBill();
    }

    public void switchToCheckPay() {
        DevUtil.i("CashierDeskLog", "switchCheckPayFragment");
        view.showCheckPassword();
    }

    public void switchToSelectCard() {
        DevUtil.i("CashierDeskLog", "switchSelectCard");
        // 274 is the request code for the card selection result
        if (selectedCard != null) {
            // When a card is already selected, its id is also passed under key_bank. With no card,
            // only the list is sent.
            activity.startActivityForResult(new Intent(activity, MyBankActivity.class).putParcelableArrayListExtra("key_bank_id", bankCards).putExtra("key_bank", selectedCard.getICardID()), 274);
        } else {
            activity.startActivityForResult(new Intent(activity, MyBankActivity.class).putParcelableArrayListExtra("key_bank_id", bankCards), 274);
        }
    }

    public void showPaySuccess() {
        DevUtil.i("CashierDeskLog", "switchPaySuccessFragment");
        view.showPaySuccess();
    }

    public void showPaySuccessResult() {
        DevUtil.i("CashierDeskLog", "switchPaySuccessFragment");
        view.showPayFailed();
    }

    public BankInfoEntity.DataEntity.AListEntity getSelectedCard() {
        // Lazy default: with three cards loaded and none chosen, the first card is stored and
        // returned on this call and every later one. With no cards it stays null.
        if (selectedCard == null && bankCards != null && bankCards.size() > 0) {
            selectedCard = bankCards.get(0);
        }

        return selectedCard;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }

    public double getPayAmount() {
        return model.getPayAmount();
    }

    public void submitPayBill() {
        // Needs selectedCard to be non-null and verifyToken to be set by the password check. The
        // trade number and coupon choices come from the model.
        HaofangApi.getInstance().payBill(SpProxy.getCityId(activity), activity.app.getUserToken(), 4, model.getCouponSelect(), model.getPreferentialSelect(), model.getTradeNo(), verifyToken, selectedCard.getICardID(), new PaJsonResponseCallback<CashierPayResultEntity.DataEntity>() {
            @Override
            public void onSuccess(int statusCode, String responseString, CashierPayResultEntity.DataEntity resultData, PaHttpResponse response) {
                // On success the raw response string is kept as the message and the parsed data is
                // attached. On failure only errno and the message are kept, and no data is
                // attached.
                payResult = new CashierPayResultEntity();
                payResult.setCode(statusCode);
                payResult.setMsg(responseString);
                payResult.setData(resultData);

                PayContext.getInstance().transitTo(PAYSTATE.PAYSUCCESS);
            }

            @Override
            public void onFailure(int errno, String msg, PaHttpException e) {
                payResult = new CashierPayResultEntity();
                payResult.setCode(errno);
                payResult.setMsg(msg);

                PayContext.getInstance().transitTo(PAYSTATE.PAYFAILED);
            }
        });
    }

    public CashierPayResultEntity getPayResult() {
        return payResult;
    }

    public void finishWithSuccess() {
        DevUtil.i("CashierDeskLog", "Complete");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    public void finishWithFailure() {
        DevUtil.i("CashierDeskLog", "failed");
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    public void onCardSelected(Intent data) {
        // A result without a card extra leaves the previous selection in place.
        BankInfoEntity.DataEntity.AListEntity card = data.getParcelableExtra("key_bank_id");
        if (card != null) {
            selectedCard = card;
        }
    }

    public CashierDeskInfoEntity.DataEntity.PayInfoEntity getPayInfo() {
        return model.getPayInfo();
    }
}
