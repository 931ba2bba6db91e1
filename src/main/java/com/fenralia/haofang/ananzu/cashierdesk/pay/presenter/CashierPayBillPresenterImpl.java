/*
 * Drives the bill screen of the cashier desk: it shows the amount and the chosen bank card, tracks
 * whether the agreement box is ticked, and decides the next step. The amount, card and pay info
 * are read from the CashierPayPresenterImpl singleton. refreshPayInfo caches the pay info and
 * loadBankCard caches the card, and openAgreement needs both. The flow moves on through PayContext
 * transitions (SELCETCARD, CHECKPWD) or by starting password setup.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.presenter;

import android.text.TextUtils;

import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.cashierdesk.pay.status.PAYSTATE;
import com.fenralia.haofang.ananzu.cashierdesk.pay.status.PayContext;
import com.fenralia.haofang.ananzu.cashierdesk.pay.view.CashierPayActivity;
import com.fenralia.haofang.ananzu.cashierdesk.pay.view.PayBillFragment;
import com.fenralia.haofang.api.entity.cashierdesk.CashierDeskInfoEntity;
import com.fenralia.haofang.api.entity.usercenter.BankInfoEntity;
import com.fenralia.haofang.base.BaseOldPresenter;
import com.fenralia.haofang.base.BaseOldPresenterImpl;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;

import java.util.HashMap;

public class CashierPayBillPresenterImpl extends BaseOldPresenterImpl implements BaseOldPresenter {

    final CashierPayActivity activity;
    final PayBillFragment billView;
    BankInfoEntity.DataEntity.AListEntity selectedCard = null;
    /**
     * Ticked state of the agreement. It starts false, so proceedToPay refuses until toggleCardMode
     * has been called once.
     */
    boolean isCardMode = false;
    CashierDeskInfoEntity.DataEntity.PayInfoEntity payInfo = null;

    public CashierPayBillPresenterImpl(CashierPayActivity activity, PayBillFragment view) {
        this.activity = activity;
        this.billView = view;
    }

    public void refreshPayInfo() {
        // The amount gets two decimals and a 元 suffix, so 99.5 becomes "99.50元".
        billView.setPayAmount(String.format("%.2f元", CashierPayPresenterImpl.getInstance().getPayAmount()));
        updateCardVisibility();

        payInfo = CashierPayPresenterImpl.getInstance().getPayInfo();
    }

    public void updateCardVisibility() {
        if (isCardMode) {
            billView.selectAgreement();
        } else {
            billView.deselectAgreement();
        }
    }

    public void loadBankCard() {
        // The shared presenter falls back to the first card in its list when none was chosen, so
        // null here means the list is empty or not loaded.
        selectedCard = CashierPayPresenterImpl.getInstance().getSelectedCard();
        if (selectedCard == null) {
            billView.showCardInfoWrong();
        } else {
            activity.app.getImageLoader().loadImage(billView.getCardIcon(), selectedCard.getSURL(), R.drawable.cashierdesk_bank_icon);
            billView.setCardName(selectedCard.getSBankName());
            billView.setCardNumber(selectedCard.getSBankcardNumber());
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    public void toggleCardMode() {
        isCardMode = !isCardMode;
        updateCardVisibility();
    }

    public void switchToSelectCard() {
        PayContext.getInstance().transitTo(PAYSTATE.SELCETCARD);
    }

    public void proceedToPay() {
        if (!isCardMode) {
            billView.showAgreementNotSelected();
        } else {
            // A value of 1 means a payment password exists, and the flow moves to the password
            // check. Any other value starts password setup instead.
            if (activity.app.getUserInfo().getiIsSetPaymentPassword() == 1) {
                PayContext.getInstance().transitTo(PAYSTATE.CHECKPWD);
            } else {
                activity.startSetPayPassword();
            }
        }
    }

    public void openAgreement() {
        // Without pay info, a contract URL or a selected card the agreement cannot be built, so it only logs.
        if (payInfo == null || TextUtils.isEmpty(payInfo.getContract_url()) || selectedCard == null) {
            DevUtil.e("CashierDeskLog", "pay info is wrong");
            return;
        }

        InnerBrowserActivity.start(
                activity,
                activity.getString(R.string.cashierdesk_pay_bill_agreement_title),
                buildAgreementUrl(payInfo.getContract_url()),
                1, null
        );
    }

    String buildAgreementUrl(String url) {
        HashMap<String, String> data = new HashMap<>();
        data.put("_from", "android");
        // pay_money uses the same two-decimal format as the bill, so 1500 gives "1500.00".
        // selectedCard is non-null here because openAgreement checks it first.
        data.put("pay_money", String.format("%.2f", CashierPayPresenterImpl.getInstance().getPayAmount()));
        data.put("card_id", String.valueOf(selectedCard.getICardID()));
        return InnerBrowserActivity.buildUrl(url, data);
    }

}
