/*
 * Shows a bill with the chosen bank card's icon, name and number, the amount to pay, and an
 * agreement check icon. Every user action is forwarded to a CashierPayBillPresenterImpl. The
 * presenter is built once the views bind and is asked at once to refresh the pay info; every
 * onResume asks it to load the bank card again. The public setters, dialog and toast methods let
 * whoever holds this fragment, handed to the presenter at creation, push results back into the
 * views.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.view;

import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.cashierdesk.pay.presenter.CashierPayBillPresenterImpl;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_cashierdesk_pay_bill)
public class PayBillFragment extends CashierBaseFragment {

    @ViewById(R.id.im_card_icon)
    ImageView cardIcon;

    @ViewById(R.id.tv_card_name)
    TextView cardNameView;

    @ViewById(R.id.tv_card_number)
    TextView cardNumberView;

    @ViewById(R.id.tv_pay_amount)
    TextView payAmountView;

    @ViewById(R.id.tv_select_icon)
    TextView selectIconView;

    CashierPayBillPresenterImpl presenter;

    @AfterViews
    void initViews() {
        presenter = new CashierPayBillPresenterImpl(activity, this);
        // Runs right after creation, while the views are bound, so setters called during the
        // refresh find non-null views.
        presenter.refreshPayInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Depends on initViews having run in onViewCreated, which comes before onResume; the card
        // is reloaded on every resume, not only the first.
        presenter.loadBankCard();
        DevUtil.i("CashierDeskLog", "PayBillFragment onResume");
    }

    @Override
    public int getLayoutId() {
        // Returns a string resource id, not a layout; the layout comes from the @EFragment
        // annotation.
        return R.string.cashierdesk_pay_bill;
    }

    @Click(R.id.btn_pay_commit)
    void onPayClick() {
        // The statistic is logged first and without conditions, so the event is recorded even if
        // the presenter then refuses to pay.
        HaofangStatisProxy.onEvent(getActivity(),"PA:CLICK_ZDZF_TJ","");
        presenter.proceedToPay();
    }

    @Click(R.id.rl_card)
    void onBankCardClick() {
        presenter.switchToSelectCard();
    }

    @Click(R.id.tv_select_icon)
    void onSelectIconClick() {
        // The selection state is held by the presenter, not here; selectAgreement and
        // deselectAgreement only repaint the icon.
        presenter.toggleCardMode();
    }

    @Click(R.id.tv_agreement_content)
    void onAgreementClick() {
        presenter.openAgreement();
    }

    public ImageView getCardIcon() {
        // Exposes the bound image view so callers can set the card logo themselves; it is null
        // after the view is destroyed.
        return cardIcon;
    }

    public void showCardInfoWrong() {
        activity.showWaringDialog(
                getString(R.string.cashierdesk_pay_cardinfo_wrong),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }
        );
    }

    public void setCardName(String name) {
        cardNameView.setText(name);
    }

    public void setCardNumber(String number) {
        cardNumberView.setText(number);
    }

    public void setPayAmount(String amount) {
        payAmountView.setText(amount);
    }

    public void selectAgreement() {
        // Both states draw the same icon at size 20; only the colour string differs between
        // selected and not selected.
        IconfontUtil.setIcon(activity, selectIconView, "#649fd2", 20, new Icon[]{HaofangIcon.ICON_SUCCEED});
    }

    public void deselectAgreement() {
        IconfontUtil.setIcon(activity, selectIconView, "#a3a3a3", 20, new Icon[]{HaofangIcon.ICON_SUCCEED});
    }

    public void showAgreementNotSelected() {
        // A toast rather than a dialog, so nothing has to be dismissed before the user ticks the
        // agreement.
        activity.showToast(R.string.cashierdesk_pay_bill_agreement_no_selected);
    }

}
