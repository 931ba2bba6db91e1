/*
 * Runs the checkout screen for one order. It first fetches a trade number, then fetches the
 * cashier desk info for that trade, and fills in the subject, the amounts, one row per pay method
 * and a discount row. Amounts arrive in fen and are kept in yuan in totalAmount and payAmount, and
 * every discount change recomputes payAmount from totalAmount. Red packets (selectedCouponIds) and
 * one preferential offer (preferentialId) are shared state that the bottom popup, applyCoupons and
 * the pay calls all read and write; picking one kind in the popup clears the other. Channel 4
 * checks card status before paying, while other channels may go through a payment-password screen
 * before payBill2 posts the payment and opens the returned URL in an in-app browser.
 */
package com.fenralia.haofang.ananzu.cashierdesk.main.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.helper.imageloader.ImageLoader;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.UIUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.cashierdesk.main.adpater.PreferentialAdapter;
import com.fenralia.haofang.ananzu.cashierdesk.main.adpater.RedPackertAdapter;
import com.fenralia.haofang.ananzu.cashierdesk.pay.view.CashierPayActivity_;
import com.fenralia.haofang.ananzu.cashierdesk.pay.view.PayPassActivity_;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.cashierdesk.CashierDeskInfoEntity;
import com.fenralia.haofang.api.entity.cashierdesk.CashierPayResultEntity;
import com.fenralia.haofang.api.entity.cashierdesk.TradeNoEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.business.pub.bank.BindBankCardActivity_;
import com.fenralia.haofang.business.pub.bank.SetBankPayPswActivity_;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.widget.ToastCommom;
import com.fenralia.haofang.widget.component.PaTitleView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_cashierdesk_main)
public class CashierDeskMainActivity extends BaseActivity {

    /**
     * The request codes 272, 273, 275, 276 and 277 are all distinct, so onActivityResult can tell
     * which screen returned. REQ_CASHIER_MAIN is the code used by start to open this screen.
     */
    public final static int REQ_CASHIER_MAIN = 275;
    private final static int REQ_COUPON = 272;
    public final static int REQ_VERIFY = 276;
    public static final int REQ_BIND_CARD = 277; // 绑定银行卡

    /**
     * Keeps -1 when the extra is absent, and that value is still passed to getTradeNo.
     */
    @Extra("order.id")
    int orderId = -1;
    /**
     * Bundle supplied by the caller. payBill2 reads the same extra again from the intent and
     * forwards it to the in-app browser.
     */
    @Extra("pending_extra")
    Bundle pendingExtra;

    /**
     * Order total in yuan, derived from total_amount in fen. Only bindCashierDesk sets it.
     */
    double totalAmount;
    /**
     * Amount still to pay after the current discount. It starts equal to totalAmount, is rewritten
     * by applyCoupons and the locked-benefit path, and is sent to CashierPayActivity.
     */
    double payAmount;

    /**
     * bindCashierDesk sets both fields together. The pay, coupon popup and card-status paths read
     * them, so they assume the desk has already loaded.
     */
    TradeNoEntity.DataEntity tradeNoData;
    CashierDeskInfoEntity.DataEntity cashierDeskInfo;

    @ViewById(R.id.tv_subject)
    public TextView subjectView;
    @ViewById(R.id.tv_total_amount)
    public TextView totalAmountView;

    @ViewById(R.id.tv_pay)
    public TextView payView;
    @ViewById(R.id.tv_coupon)
    public TextView couponView;
    @ViewById(R.id.im_coupon)
    public ImageView couponIconView;
    /**
     * Tab the popup's indicator line last moved to: 0 for red packets, 1 for preferential offers.
     * Only the popup's tab listener writes it.
     */
    int selectedTab = 0;

    @ViewById(R.id.rl_coupon)
    View couponLayout;

    @ViewById(R.id.ln_normal_view)
    View normalView;
    @ViewById(R.id.tv_net_error)
    TextView netErrorView;
    /**
     * A plain LinearLayout, not a RecyclerView. bindCashierDesk fills it by hand with one row and
     * one divider per pay method.
     */
    @ViewById(R.id.list_pay_methods_activity_cashierdesk_main)
    LinearLayout payMethodsLayout;

    /**
     * Used only for its inflate and bind helpers and its selected position; it is never attached
     * to a RecyclerView.
     */
    PayInfoAdapter payInfoAdapter;

    public static void start(Context context, int orderId, Bundle pendingExtra) {
        // Extras go in under the same keys that the @Extra fields read, "order.id" and
        // "pending_extra".
        CashierDeskMainActivity_.intentBuilder(context).extra("order.id", orderId)
                .extra("pending_extra", pendingExtra)
                .startForResult(REQ_CASHIER_MAIN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DevUtil.i("CashierDeskLog", "onCreate");
    }

    @AfterViews
    void initViews() {
        DevUtil.i("CashierDeskLog", "initViews");
        initPaLeftTitle(this, -1, null, -1.0f, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.cashierdesk_title_main, null, -1);
        initPaListener(new PaTitleView.OnTitleClickListener() {

            @Override
            public void onLeftClick(View v) {
                // Back also reports RESULT_OK, the same code this screen reports after a finished
                // payment.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });


        // Created before the request starts, because bindCashierDesk needs it to count and bind
        // the pay-method rows.
        payInfoAdapter = new PayInfoAdapter(this, app.getImageLoader());

        // Both state views stay hidden until the first response decides which one to show.
        hideStateViews();

        requestTradeNo(orderId);

    }

    /**
     * type 1 gives plain dark text, type 2 gives orange text for an applied discount, and any
     * other value gives a white-on-badge style used for counts. Every type replaces the text.
     */
    private void updateCouponView(int type, String text) {
        if (type == 1) {
            couponView.setBackgroundColor(0);
            couponView.setTextColor(0xff333333);
        } else if (type == 2) {
            couponView.setBackgroundColor(0);
            couponView.setTextColor(0xffff8447);
        } else {
            couponView.setBackgroundResource(R.drawable.shape_cashier_coupon);
            couponView.setTextColor(0xffffffff);
        }
        couponView.setText(text);
    }

    void requestTradeNo(int orderId) {
        showLoadingProgress();
        // Two requests run in sequence: the trade number first, then the desk info keyed by that
        // number. The loading progress spans both. It is closed here on failure or an empty body; otherwise
        // the second request's onFinal closes it.
        HaofangApi.getInstance().getTradeNo(app.getToken(), orderId, new PaJsonResponseCallback<TradeNoEntity.DataEntity>() {
            @Override
            public void onSuccess(int statusCode, String responseString, TradeNoEntity.DataEntity responseBean, PaHttpResponse response) {
                onTradeNoResult(statusCode, responseString, responseBean, response);
            }

            private void onTradeNoResult(int statusCode, String responseString, TradeNoEntity.DataEntity responseBean, PaHttpResponse response) {
                // A successful call with an empty body ends the chain here: no state view changes
                // and the desk info is never requested.
                if (responseBean == null) {
                    closeLoadingProgress();
                    return;
                }
                requestCashierDeskInfo(responseBean);
            }

            @Override
            public void onFailure(int statusCode, String responseString, PaHttpException e) {
                // The error view shows the raw response string.
                showNetError(responseString);
                closeLoadingProgress();
            }
        });
    }

    /**
     * tradeData is final so the callback can pass it to bindCashierDesk, which stores it only once
     * the desk info has also arrived.
     */
    void requestCashierDeskInfo(final TradeNoEntity.DataEntity tradeData) {
        HaofangApi.getInstance().getCashierDeskInfo(app.getToken(),
                tradeData.getTrade_no(),
                new PaJsonResponseCallback<CashierDeskInfoEntity.DataEntity>() {
                    @Override
                    public void onSuccess(int statusCode, String responseString, CashierDeskInfoEntity.DataEntity responseBean, PaHttpResponse response) {
                        onCashierDeskResult(statusCode, responseString, responseBean, response);
                    }

                    private void onCashierDeskResult(int statusCode, String responseString, CashierDeskInfoEntity.DataEntity responseBean, PaHttpResponse response) {
                        // With a null body nothing is bound, but onFinal still closes the
                        // progress.
                        if (responseBean != null) {
                            bindCashierDesk(tradeData, responseBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString, PaHttpException e) {
                        showNetError(responseString);
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        closeLoadingProgress();
                    }
                });
    }

    @UiThread
    void bindCashierDesk(TradeNoEntity.DataEntity tradeData, CashierDeskInfoEntity.DataEntity cashierDeskInfoData) {
        this.tradeNoData = tradeData;
        this.cashierDeskInfo = cashierDeskInfoData;

        long totalFen = 0;
        try {
            // total_amount is a string in fen. A value that does not parse leaves totalFen at 0,
            // so the screen shows ￥0.00.
            totalFen = Long.parseLong(cashierDeskInfo.getTotal_amount());
        } catch (NumberFormatException e) {
        }
        // Converts fen to yuan: "12345" becomes 123.45, and payAmount starts at the same value
        // before any discount.
        double totalYuan = 0.01 * totalFen;
        totalAmount = totalYuan;
        payAmount = totalAmount;
        showNormalView();

        subjectView.setText(cashierDeskInfo.getSubject());
        totalAmountView.setText(String.format("￥%.2f", totalYuan));

        payView.setText(String.format("￥%.2f", totalYuan));

        // payInfos, viewHolders and the layout are all emptied before refilling, so a reload after
        // binding a card does not duplicate rows. The holder at index i belongs to
        // payInfos.get(i), and the row click handler relies on that pairing.
        payInfos.clear();
        payInfos.addAll(cashierDeskInfo.getPay_info());
        viewHolders.clear();
        payMethodsLayout.removeAllViews();
        if (payInfoAdapter.getItemCount() != 0) {
            for (int i = 0; i < payInfoAdapter.getItemCount(); i++) {
                // inflateHolder ignores the view type, so 0 is only a placeholder argument.
                final VH holder = payInfoAdapter.inflateHolder(payMethodsLayout, 0);
                payMethodsLayout.addView(holder.itemView);

                viewHolders.add(holder);
                payInfoAdapter.bindHolder(holder, i);

                View divider = LayoutInflater.from(this)
                        .inflate(R.layout.layout_pay_method_divider, payMethodsLayout, false);
                payMethodsLayout.addView(divider);
            }

            // This is reached only when there is at least one pay method. When is_lock is 1 the
            // discount comes fixed from use_coupon, and the coupon row is disabled at the end of
            // this branch.
            if (cashierDeskInfo.getIs_lock() == 1) {
                if (cashierDeskInfo.getUse_coupon().getiAllBenefit() > 0) {
                    // Only the first benefit id is kept as the preferential selection. Red packets
                    // are cleared so both kinds are never sent together.
                    preferentialId = cashierDeskInfo.getUse_coupon().getsBenefitIDs().get(0);
                    selectedCouponIds.clear();

                    couponLayout.setVisibility(View.VISIBLE);
                    couponView.setText("");
                    // iAllBenefit is in fen: with a total of 123.45 and iAllBenefit 2000,
                    // payAmount becomes 103.45.
                    payAmount = totalAmount - (double) cashierDeskInfo.getUse_coupon().getiAllBenefit() / 100;
                    payView.setText(String.format("￥%.2f", payAmount));
                    // 显示优惠


                    if (cashierDeskInfo.getUse_coupon().getsBenefitNames() != null) {
                        updateCouponView(2, cashierDeskInfo.getUse_coupon().getsBenefitNames());
                    } else {
                        updateCouponView(2, "");
                    }
                } else if (cashierDeskInfo.getUse_coupon().getiAllCoupon() > 0) {
                    // The locked red packets go through applyCoupons, which keeps only ids found
                    // in the desk's coupon list and updates the amounts.
                    preferentialId = -1;
                    applyCoupons(cashierDeskInfo.getUse_coupon().getsCouponIDs());
                } else {
                    // Nothing is locked: reset to the full price, then show the row in plain
                    // style.
                    preferentialId = -1;
                    applyCoupons((ArrayList<Integer>) null);
                    updateCouponView(1, "");
                }
                couponLayout.setEnabled(false);

            } else {
                couponLayout.setEnabled(true);

                // When unlocked, the row shows how many red packets and offers are available in
                // total, as a badge when there is at least one.
                int count = 0;
                if (cashierDeskInfo.getBenefit() != null) {
                    count += cashierDeskInfo.getBenefit().size();
                }
                if (cashierDeskInfo.getCoupon() != null) {
                    count += cashierDeskInfo.getCoupon().size();
                }

                if (count > 0) {
                    updateCouponView(3, "" + count);
                } else {
                    updateCouponView(1, "" + count);
                }
            }
        }
    }

    /**
     * Used before the first load so that neither the content nor the error view flashes.
     */
    void hideStateViews() {
        normalView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
    }

    @UiThread
    void showNormalView() {
        normalView.setVisibility(View.VISIBLE);
        netErrorView.setVisibility(View.GONE);
    }

    @UiThread
    void showNetError(String message) {
        normalView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.VISIBLE);
        netErrorView.setText(message);
    }

    public void showNoCardDialog() {
        // Confirming opens the card-binding screen, whose RESULT_OK reloads the whole desk.
        showWarningDialog(null, getString(R.string.cashierdesk_main_no_card), new DialogInterface
                .OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startBindBankCard();
            }
        }, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    public void showAuthWaitToast() {
        showToast(R.string.cashierdesk_main_wait_auth);
    }

    @Click(R.id.tv_coupon)
    void onCouponClick() {
        showCouponPopup(cashierDeskInfo.getCoupon(), cashierDeskInfo.getBenefit());
    }

    @Click(R.id.tv_pay)
    void onPayClick() {
        // The selected position stays null until the user taps a pay-method row, so paying without
        // a choice only shows a prompt.
        if (payInfoAdapter.getSelectedPosition() == null) {
            showToast(getString(R.string.ananzu_pay_method_title));
        } else {
            handlePay(payInfos.get(payInfoAdapter.getSelectedPosition()));
        }
    }


    /**
     * Channel 4 pays directly only when getCardStatus returns 0. A -1 result offers card binding
     * and -2 asks the user to wait. getCardStatus returns no other values, so the switch needs no
     * default.
     */
    private void handlePay(CashierDeskInfoEntity.DataEntity.PayInfoEntity payInfo) {
        if (payInfo.getPay_channel_id() == 4) {
            int cardStatus = getCardStatus();
            switch (cardStatus) {
                case 0:
                    startCashierPay(payInfo);
                    break;
                case -1:
                    showNoCardDialog();
                    break;
                case -2:
                    showAuthWaitToast();
                    break;
            }
        } else {
            // Without red packets the payment goes straight to payBill2 with an empty verify
            // token. With red packets it needs a verify token from the password screen, or a
            // password must be set up first when none exists.
            if (selectedCouponIds == null || selectedCouponIds.size() <= 0) {
                payBill2("", payInfo);
            } else if (app.getUserInfo().getiIsSetPaymentPassword() == 1) {
                startPayPassword(payInfo);
            } else {
                startActivity(new Intent(this, SetBankPayPswActivity_.class));
            }
        }
    }

    void startCashierPay(CashierDeskInfoEntity.DataEntity.PayInfoEntity payInfo) {
        // Carries the current payAmount and both discount selections, so any change to the
        // discount must be made before this is called. Its RESULT_OK finishes this screen as well.
        CashierPayActivity_.IntentBuilder_ builder = CashierPayActivity_.intentBuilder(this)
                .extra("trade.no", tradeNoData.getTrade_no())
                .extra("pay.amount", payAmount)
                .integerArrayListExtra("coupon.select", selectedCouponIds)
                .extra("preferential.select", preferentialId)
                .extra("pay.info", payInfo);
        builder.startForResult(REQ_CASHIER_PAY);
    }

    void startPayPassword(CashierDeskInfoEntity.DataEntity.PayInfoEntity payInfo) {
        // The password screen returns a verifyToken under REQ_VERIFY, which onActivityResult
        // passes on to payBill2.
        PayPassActivity_.IntentBuilder_ builder = PayPassActivity_.newIntentBuilder(this)
                .extra("trade.no", tradeNoData.getTrade_no())
                .integerArrayListExtra("coupon.select", selectedCouponIds)
                .extra("pay.info", payInfo);
        builder.startForResult(REQ_VERIFY);
    }

    void startBindBankCard() {
        // The result comes back under REQ_BIND_CARD.
        Intent i = new Intent(this, BindBankCardActivity_.class);
        i.putExtra("key_bank_id", -1);
        i.putExtra("iPageSize", -1);
        startActivityForResult(i, REQ_BIND_CARD);
    }

    /**
     * 0 可以付款 -1 未绑卡 -2 未认证
     */
    private int getCardStatus() {
        // The loop returns 0 at the first card with status 1. Otherwise any card with status 2
        // gives -2, and all other cases give -1. Statuses [2, 3] give -2, [3] gives -1, and [2, 1]
        // gives 0.
        int status = 0;
        ArrayList<CashierDeskInfoEntity.DataEntity.CardInfoEntity> list = cashierDeskInfo.getCard_info();
        if (list == null || list.size() == 0) {
            status = -1;
        } else {
            int authWaitCount = 0;
            for (CashierDeskInfoEntity.DataEntity.CardInfoEntity cardInfo : list) {
                if (cardInfo.getStatus_code() == 1) {
                    return 0;
                } else if (cardInfo.getStatus_code() == 2) {
                    authWaitCount++;
                }
            }

            status = authWaitCount > 0 ? -2 : -1;
        }

        return status;
    }

    public static final int REQ_CASHIER_PAY = 273;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A completed pay screen passes RESULT_OK back to this screen's caller and closes this
        // screen.
        if (requestCode == REQ_CASHIER_PAY) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == REQ_COUPON) {
            if (resultCode == RESULT_OK) {
                // The coupon screen returns the chosen ids under "result.ids", and applyCoupons
                // takes them as the new red-packet selection.
                ArrayList<Integer> couponIds = data.getIntegerArrayListExtra("result.ids");
                applyCoupons(couponIds);
            }
        } else if (requestCode == REQ_VERIFY) {
            if (resultCode == RESULT_OK) {
                String verifyToken = data.getStringExtra("verifyToken");
                // Uses the pay method that is still selected, so the selection must not change
                // while the password screen is open.
                payBill2(verifyToken, payInfos.get(payInfoAdapter.getSelectedPosition()));
            }
        } else if (requestCode == REQ_BIND_CARD) {
            if (resultCode == RESULT_OK) {
                if (payInfoAdapter != null) {
                    // The selection is cleared and everything is fetched again, because the card
                    // list comes from the desk info.
                    payInfoAdapter.setSelectedPosition(null);
                }
                requestTradeNo(orderId);
            }

        }
    }

    /**
     * A non-empty list replaces the red-packet selection and lowers payAmount by its sum. A null
     * or empty list clears red packets and applies the preferential offer in preferentialId, if
     * there is one.
     */
    public void applyCoupons(ArrayList<Integer> couponIds) {
        if (couponIds != null && couponIds.size() > 0) {
            selectedCouponIds.clear();
            // This local shadows the field and holds the sum in fen, which is why the field is
            // read as this.totalAmount further down.
            int totalAmount = 0;
            // Only ids that appear in the desk's coupon list are kept and summed; unknown ids are
            // dropped from selectedCouponIds.
            for (CashierDeskInfoEntity.DataEntity.CouponEntity coupon : cashierDeskInfo.getCoupon()) {
                if (couponIds.contains(coupon.getCoupon_id())) {
                    selectedCouponIds.add(coupon.getCoupon_id());
                    totalAmount += coupon.getAmount();
                }
            }

            // One id shows its amount and several show a count. The count is the size of the
            // requested list, not of the matched list. Two coupons of 500 and 300 fen on a total
            // of 123.45 give a pay amount of 115.45.
            if (couponIds.size() == 1) {
                updateCouponView(2, String.format("￥%.2f", (double) totalAmount / 100));
            } else if (couponIds.size() > 1) {
                updateCouponView(3, String.valueOf(couponIds.size()));
            }
            couponLayout.setVisibility(View.VISIBLE);
            payAmount = this.totalAmount - (double) totalAmount / 100;
            payView.setText(String.format("￥%.2f", payAmount));
        } else {
            // Here totalAmount is the field again, so the price resets to the full total before
            // any offer is applied.
            selectedCouponIds.clear();
            couponLayout.setVisibility(View.VISIBLE);
            couponView.setText("");
            payAmount = totalAmount;
            payView.setText(String.format("￥%.2f", payAmount));


            // An offer is applied only when preferentialId is positive and matches a benefit id.
            // The benefit's amount is in fen, so 1500 lowers 123.45 to 108.45.
            if (cashierDeskInfo.getBenefit() != null && cashierDeskInfo.getBenefit().size() > 0 && preferentialId > 0) {
                for (CashierDeskInfoEntity.DataEntity.CouponEntity preferential : cashierDeskInfo.getBenefit()) {
                    if (preferential.getId() == preferentialId) {
                        if (preferential.getName() != null) {
                            updateCouponView(2, preferential.getName());
                        } else {
                            updateCouponView(2, "");
                        }
                        payAmount = totalAmount - (double) preferential.getAmount() / 100;
                        payView.setText(String.format("￥%.2f", payAmount));
                        break;
                    }
                }

            } else {
                updateCouponView(1, "0");
            }
        }
    }

    /**
     * These adapters outlive each popup and stay null until a popup first shows that list. The
     * popup's Finish handler reads their selections.
     */
    RedPackertAdapter redPacketAdapter = null;
    /**
     * Starts true and is only ever set to false, so the warning that red packets and offers cannot
     * be combined appears at most once per instance of this screen.
     */
    boolean toastShown = true;
    PreferentialAdapter preferentialAdapter = null;


    /**
     * payInfos is the data behind both the pay-method rows and PayInfoAdapter. viewHolders has the
     * same order. selectedCouponIds and preferentialId are the discount selection that is sent
     * with each payment. A preferentialId of -1 means no offer.
     */
    final ArrayList<CashierDeskInfoEntity.DataEntity.PayInfoEntity> payInfos = new ArrayList<>();
    final ArrayList<VH> viewHolders = new ArrayList<>();
    final ArrayList<Integer> selectedCouponIds = new ArrayList<>();
    int preferentialId = -1;
    //进行支付请求

    void payBill2(String verifyToken, final CashierDeskInfoEntity.DataEntity.PayInfoEntity payInfo) {
        showLoadingProgress();
        HaofangApi.getInstance().payBill(SpProxy.getCityId(this), app.getToken(),
                payInfo.getPay_channel_id(),
                selectedCouponIds,
                preferentialId,
                tradeNoData.getTrade_no(),
                verifyToken,
                0,
                new PaJsonResponseCallback<CashierPayResultEntity.DataEntity>() {
                    @Override
                    public void onSuccess(int statusCode, String responseString, CashierPayResultEntity.DataEntity responseBean, PaHttpResponse response) {
                        onPayResult(statusCode, responseString, responseBean, response);
                    }

                    private void onPayResult(int statusCode, String responseString, CashierPayResultEntity.DataEntity responseBean, PaHttpResponse response) {
                        if (responseBean != null) {
                            // When credit covers the whole bill, a message is shown and no browser
                            // opens; this screen stays open.
                            if (responseBean.payed_total_by_credit == 1) {
                                showToast(getString(R.string.ananzu_payfull_other));
                            } else {
                                String paymentUrl = responseBean.payment_url;

                                // A null payment_url does nothing beyond closing the progress in
                                // onFinal.
                                if (paymentUrl != null) {
                                    Bundle params = buildParamsBundle(responseBean);
                                    Bundle pendingExtra = getIntent().getBundleExtra("pending_extra");

                                    // Passes the caller's pending_extra bundle through to the
                                    // browser, together with the response params.
                                    openInnerBrowser(CashierDeskMainActivity.this, payInfo.getName(), paymentUrl, params, pendingExtra);
                                    // This screen is finished once the browser is started, so
                                    // closing the browser does not come back here.
                                    finish();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString, PaHttpException e) {
                        showToast(responseString);
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        closeLoadingProgress();
                    }
                });
    }

    static void openInnerBrowser(Context context, String title, String url, Bundle params, final Bundle pendingExtra) {
        InnerBrowserActivity.builder()
                .title(title)
                .url(url)
                .flag(true)
                .params(params)
                .pendingExtra(pendingExtra)
                .backConfig(new InnerBrowserActivity.OnBackConfig() {
                    @Override
                    public void onBack(InnerBrowserActivity browser) {
                        Activity activity = browser;
                        activity.finish();

                    }
                }).start(context);
    }

    /**
     * Every param value is turned into text with toString, so numbers arrive as strings. A null
     * map gives a null bundle rather than an empty one.
     */
    private Bundle buildParamsBundle(CashierPayResultEntity.DataEntity responseBean) {
        Bundle params;
        if (responseBean.params == null) {
            params = null;
        } else {
            params = new Bundle();
            for (String key : responseBean.params.keySet()) {
                params.putString(key, responseBean.params.get(key).toString());
            }
        }

        return params;
    }

    private void showCouponPopup(final ArrayList<CashierDeskInfoEntity.DataEntity.CouponEntity> couponList, final ArrayList<CashierDeskInfoEntity.DataEntity.CouponEntity> preferentialList) {
        View contentView;
        TextView finishText;
        int popupHeight;
        final View line;
        final TextView emptyText;
        final ListView listView;
        final TextView contentText;
        LayoutInflater inflater = LayoutInflater.from(CashierDeskMainActivity.this);
        // The content view is inflated without a parent; its size comes from the PopupWindow
        // instead.
        contentView = inflater.inflate(R.layout.popup_cashierdesk_main, null);
        final RadioGroup cl_tab = (RadioGroup) contentView.findViewById(R.id.cl_cashierdeskmain_tab);
        contentText = (TextView) contentView.findViewById(R.id.ll_cashierdeskmain_bottom_content_text);
        finishText = (TextView) contentView.findViewById(R.id.ll_cashierdeskmain_bottom_finish_text);
        line = contentView.findViewById(R.id.nvp_cashierdeskmain_content_line);
        emptyText = (TextView) contentView.findViewById(R.id.ff_cashierdesk_redpacket_empty_img);
        listView = (ListView) contentView.findViewById(R.id.ff_cashierdesk_redpacket_list);
        // A fixed height of 392dp, shown full width at the bottom of the decor view.
        popupHeight = UIUtil.dip2px(CashierDeskMainActivity.this, 392);
        // 创建PopupWindow对象
        final PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Dims this window to half opacity while the popup is open. The dismiss listener restores
        // it to 1.
        setBackgroundAlpha(CashierDeskMainActivity.this, 0.5f);
        // 设置动画效果
        pop.setAnimationStyle(R.style.popupAnimation);
        // 显示popupWindow
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        contentText.setText("");

        final int selectedTab;
        // This runs before the tab listener is set, so its cl_tab.check does not fire
        // onCheckedChanged and does not rebind the list.
        selectedTab = setupPopupSelection(cl_tab, couponList, preferentialList, emptyText, listView, contentText);

        final int indicatorLineWidth = UIUtil.dip2px(CashierDeskMainActivity.this, 42);
        // dx puts the indicator under the middle of a half-width tab. On a 1080px window, if 42dp
        // is 126px, dx = 270 - 63 = 207.
        final int dx = UIUtil.getWindowWidth(CashierDeskMainActivity.this) / 4 - indicatorLineWidth / 2;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) line.getLayoutParams();
        layoutParams.width = indicatorLineWidth;
        line.setLayoutParams(layoutParams);
        TranslateAnimation animation;
        if (selectedTab == 0) {
            animation = new TranslateAnimation(0, dx, 0, 0);
        } else {
            // For tab 1 the line slides from dx to dx + pageWidth, which is 207 + 540 = 747 in the
            // same example. That puts its centre at 810, three quarters of the width.
            animation = new TranslateAnimation(dx, 2 * dx + indicatorLineWidth + dx, 0, 0);
        }
        animation.setFillAfter(true);
        animation.setDuration(100);
        line.startAnimation(animation);

        finishText.setText(getString(R.string.ananzu_mul_album_complete));

        cl_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // pageWidth is half the window width: 2 * 207 + 126 = 540.
                int pageWidth = 2 * dx + indicatorLineWidth;
                int dx1 = 0;
                if (checkedId == R.id.cl_cashierdeskmain_tab_1) {
                    dx1 = 0;
                    bindPopupList(couponList, emptyText, listView, 1);
                } else if (checkedId == R.id.cl_cashierdeskmain_tab_2) {
                    dx1 = 1;
                    bindPopupList(preferentialList, emptyText, listView, 2);
                }

                // The slide starts from the tab stored in the field and ends at the newly checked
                // tab. fillAfter keeps the line at its end position.
                TranslateAnimation animation = new TranslateAnimation(dx + CashierDeskMainActivity.this.selectedTab * pageWidth, dx + dx1 * pageWidth, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                line.startAnimation(animation);
                CashierDeskMainActivity.this.selectedTab = dx1;

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // The type of the list's current adapter shows which tab is active. The bounds
                // check drops taps whose position has no entry in that tab's list.
                if (parent.getAdapter() != null) {
                    if (parent.getAdapter() instanceof RedPackertAdapter) {
                        if (couponList != null && couponList.size() > position)
                            onPopupItemSelected(couponList, position, 1, contentText);
                    } else if (parent.getAdapter() instanceof PreferentialAdapter) {
                        if (preferentialList != null && preferentialList.size() > position)
                            onPopupItemSelected(preferentialList, position, 2, contentText);
                    }

                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Every way of closing the popup, including Finish, restores the window's opacity.
            @Override
            public void onDismiss() {
                setBackgroundAlpha(CashierDeskMainActivity.this, 1f);
            }
        });

        finishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                pop.dismiss();
                // Red packets chosen in the popup win and clear the offer. Otherwise a chosen
                // offer is applied through the empty-list path of applyCoupons.
                if (redPacketAdapter != null && redPacketAdapter.getSelectedIds() != null && redPacketAdapter.getSelectedIds().size() > 0) {
                    applyCoupons(redPacketAdapter.getSelectedIds());
                    preferentialId = -1;
                } else if (preferentialAdapter != null && preferentialAdapter.getSelectedId() > 0) {
                    preferentialId = preferentialAdapter.getSelectedId();


                    selectedCouponIds.clear();
                    applyCoupons(selectedCouponIds);
                } else {

                    // Nothing is chosen: take the adapter's offer id, which may be -1, reset to
                    // the full price, then show the number of available discounts.
                    if (preferentialAdapter != null) {
                        preferentialId = preferentialAdapter.getSelectedId();
                    }

                    if (redPacketAdapter != null) {
                        applyCoupons(redPacketAdapter.getSelectedIds());
                    } else {
                        applyCoupons((ArrayList<Integer>) null);
                    }
                    int count = 0;
                    if (cashierDeskInfo.getBenefit() != null) {
                        count += cashierDeskInfo.getBenefit().size();
                    }
                    if (cashierDeskInfo.getCoupon() != null) {
                        count += cashierDeskInfo.getCoupon().size();
                    }

                    if (count > 0) {
                        updateCouponView(3, count + "");
                    } else {
                        updateCouponView(1, count + "");
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window. FLAG_DIM_BEHIND is added on every call and
     * never cleared.
     */
    private void setBackgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * Picks the tab that matches the current discount and binds its list. The caller passes its
     * content text as finishText, and that text gets the summary line. Returns 0 for red packets
     * and 1 for an offer.
     */
    private int setupPopupSelection(RadioGroup cl_tab, ArrayList<CashierDeskInfoEntity.DataEntity.CouponEntity> couponList, ArrayList<CashierDeskInfoEntity.DataEntity.CouponEntity> preferentialList, TextView emptyText, ListView listView, TextView finishText) {
        int selectedTab;
        // A new list is built and handed to the adapter instead of selectedCouponIds itself.
        ArrayList<Integer> selected = new ArrayList<>();
        if (selectedCouponIds != null && selectedCouponIds.size() > 0) {
            for (Integer i : selectedCouponIds) {
                selected.add(i);
            }
            selectedTab = 0;
            cl_tab.check(cl_tab.getChildAt(0).getId());

            if (couponList != null && couponList.size() > 0) {
                emptyText.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                redPacketAdapter = new RedPackertAdapter(this, couponList);
                redPacketAdapter.setSelectedIds(selected);
                listView.setAdapter(redPacketAdapter);

                int discount = 0;
                if (redPacketAdapter.getSelectedIds() != null && redPacketAdapter.getSelectedIds().size() > 0) {
                    for (CashierDeskInfoEntity.DataEntity.CouponEntity entity : couponList) {
                        if (redPacketAdapter.getSelectedIds().contains(entity.getCoupon_id())) {
                            discount += entity.getAmount();
                        }
                    }
                }
                // Shows the amount left to pay for the red packets already chosen. Packets of 500
                // and 300 fen on 123.45 show ￥115.45.
                finishText.setText(Html.fromHtml("<font color='#333333'>实付款：</font><font color='#ff8847'>" + String.format("￥%.2f", totalAmount - (double) discount / 100) + "</font>"));
            } else {
                emptyText.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                emptyText.setText(getString(R.string.ananzu_hongbao_use));
            }
        } else if (preferentialId != -1) {
            selectedTab = 1;
            cl_tab.check(cl_tab.getChildAt(1).getId());
            if (preferentialList != null && preferentialList.size() > 0) {
                emptyText.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                preferentialAdapter = new PreferentialAdapter(this, preferentialList);
                preferentialAdapter.setSelectedId(preferentialId);
                listView.setAdapter(preferentialAdapter);

                for (CashierDeskInfoEntity.DataEntity.CouponEntity preferential : preferentialList) {
                    if (preferentialAdapter.getSelectedId() == preferential.getId()) {
                        finishText.setText(preferential.getName());
                        break;
                    }
                }

            } else {
                emptyText.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                emptyText.setText(getString(R.string.ananzu_nocheap));
            }
        } else {
            // With no selection, a new red-packet adapter is bound with nothing marked.
            selectedTab = 0;
            cl_tab.check(cl_tab.getChildAt(0).getId());
            if (couponList != null && couponList.size() > 0) {
                emptyText.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                redPacketAdapter = new RedPackertAdapter(this, couponList);
                listView.setAdapter(redPacketAdapter);

            } else {
                emptyText.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                emptyText.setText(getString(R.string.ananzu_hongbao_use));
            }
        }

        return selectedTab;
    }

    /**
     * Adapters are created only when missing and then reused, so picks survive switching tabs. i
     * is 1 for red packets and anything else for offers.
     */
    private void bindPopupList(ArrayList<CashierDeskInfoEntity.DataEntity.CouponEntity> couponList, TextView emptyText, ListView listView, int i) {
        if (couponList != null && couponList.size() > 0) {
            emptyText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            if (i == 1) {
                if (redPacketAdapter == null) {
                    redPacketAdapter = new RedPackertAdapter(this, couponList);
                }
                listView.setAdapter(redPacketAdapter);
            } else {
                if (preferentialAdapter == null) {
                    preferentialAdapter = new PreferentialAdapter(this, couponList);
                }
                listView.setAdapter(preferentialAdapter);
            }
        } else {
            emptyText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            if (i == 1) {
                emptyText.setText(getString(R.string.ananzu_hongbao_use));
            } else {
                emptyText.setText(getString(R.string.ananzu_nocheap));
            }
        }

    }

    /**
     * index 1 toggles a red packet and clears any offer. Any other index toggles an offer and
     * clears all red packets. Each redraws its list and the summary text.
     */
    private void onPopupItemSelected(ArrayList<CashierDeskInfoEntity.DataEntity.CouponEntity> couponList, int position, int index, TextView contentText) {
        if (index == 1) {    // 红包
            if (toastShown && preferentialAdapter != null && preferentialAdapter.getSelectedId() > 0) {
                toastShown = false;
                ToastCommom.getInstance().show(CashierDeskMainActivity.this, getString(R.string.ananzu_hongbao_nottogether_cheap));
            }
            if (preferentialAdapter != null) {
                preferentialAdapter.setSelectedId(-1);
            }
            if (redPacketAdapter.getSelectedIds().contains(couponList.get(position).getCoupon_id())) {
                // The cast makes remove drop the id as an object. Without it, remove(int) would
                // treat the id as a list index.
                redPacketAdapter.getSelectedIds().remove((Integer) couponList.get(position).getCoupon_id());
            } else {
                redPacketAdapter.getSelectedIds().add(couponList.get(position).getCoupon_id());
            }

            int discount = 0;
            if (redPacketAdapter.getSelectedIds() != null && redPacketAdapter.getSelectedIds().size() > 0) {
                for (CashierDeskInfoEntity.DataEntity.CouponEntity entity : couponList) {
                    if (redPacketAdapter.getSelectedIds().contains(entity.getCoupon_id())) {
                        discount += entity.getAmount();
                    }
                }
            }
            // If the packets would bring the price to zero or below, the tapped id is taken out
            // again. A total of 10.00 with packets of 600 and 500 fen would leave -1.00, so the
            // second packet is refused.
            if (totalAmount - (double) discount / 100 <= 0) {
                ToastCommom.getInstance().show(CashierDeskMainActivity.this, getString(R.string.ananzu_hongbao_use_notmore));
                if (redPacketAdapter.getSelectedIds().contains(couponList.get(position).getCoupon_id())) {
                    redPacketAdapter.getSelectedIds().remove((Integer) couponList.get(position).getCoupon_id());
                }
            } else {
                contentText.setText(Html.fromHtml("<font color='#333333'>实付款：</font><font color='#ff8847'>" + String.format("￥%.2f", totalAmount - (double) discount / 100) + "</font>"));
            }

            redPacketAdapter.notifyDataSetChanged();
        } else {  // 特惠
            if (toastShown && redPacketAdapter != null && redPacketAdapter.getSelectedIds().size() > 0) {
                toastShown = false;
                ToastCommom.getInstance().show(CashierDeskMainActivity.this, getString(R.string.ananzu_hongbao_nottogether_cheap));
            }
            if (redPacketAdapter != null) {
                redPacketAdapter.getSelectedIds().clear();
            }

            // Only offers with status code 1 react: a tap on a new one selects it, and a tap on
            // the selected one deselects it and clears the summary.
            if (preferentialAdapter.getSelectedId() != couponList.get(position).getId() && couponList.get(position).getStatus_code() == 1) {
                preferentialAdapter.setSelectedId(couponList.get(position).getId());
            } else if (preferentialAdapter.getSelectedId() == couponList.get(position).getId() && couponList.get(position).getStatus_code() == 1) {
                preferentialAdapter.setSelectedId(-1);
                contentText.setText("");
            }

            // Offer ids must be positive to count as selected, which matches the checks in the
            // Finish handler and applyCoupons.
            if (preferentialAdapter.getSelectedId() > 0) {
                for (CashierDeskInfoEntity.DataEntity.CouponEntity preferential : couponList) {
                    if (preferentialAdapter.getSelectedId() == preferential.getId()) {
                        contentText.setText(preferential.getName());
                        break;
                    }
                }
            }

            preferentialAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Holds the icon, name, status and check mark of one pay-method row.
     */
    static class VH extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView statusView;
        ImageView selectedView;

        public VH(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.im_pay_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_pay_name);
            statusView = (TextView) itemView.findViewById(R.id.tv_pay_status_info);
            selectedView = (ImageView) itemView.findViewById(R.id.iv_pay_selected);
        }
    }

    /**
     * Its item count is payInfos.size(). bindCashierDesk calls inflateHolder and bindHolder
     * directly to build the rows in the plain layout.
     */
    class PayInfoAdapter extends RecyclerView.Adapter<VH> {
        private Context context;
        private ImageLoader imageLoader;

        /**
         * null means no pay method is chosen. Otherwise it is an index into both payInfos and
         * viewHolders.
         */
        private Integer selectedPosition = null;

        @Override
        public void onBindViewHolder(VH holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        public PayInfoAdapter(Context context, ImageLoader imageLoader) {
            this.context = context;
            this.imageLoader = imageLoader;
        }

        public VH inflateHolder(ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(context).inflate(R.layout.layout_pay_method, parent, false));
        }

        /**
         * The click handler looks up the previous row in viewHolders, so it only works for holders
         * that bindCashierDesk stored in that list in the same order.
         */
        public void bindHolder(final VH holder, final int position) {
            final CashierDeskInfoEntity.DataEntity.PayInfoEntity entity = payInfos.get(position);
            imageLoader.loadImage(holder.iconView, entity.pay_icon_url, R.drawable.pay_default_icon);
            holder.nameView.setText(entity.getName());
            holder.statusView.setText(entity.getStatus_info());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // selectedPosition is unboxed here, so the Integer is compared by value with
                    // position. Tapping the selected row again just keeps it checked.
                    if (selectedPosition != null && selectedPosition != position) {
                        viewHolders.get(selectedPosition).selectedView.setImageResource(R.drawable.cashier_uncheck);
                    }
                    selectedPosition = position;
                    holder.selectedView.setImageResource(R.drawable.cashier_checked);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        }

        public Integer getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(Integer selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        /**
         * Reads the outer payInfos, so the count changes as soon as bindCashierDesk refills that
         * list.
         */
        @Override
        public int getItemCount() {
            return payInfos.size();
        }
    }
}
