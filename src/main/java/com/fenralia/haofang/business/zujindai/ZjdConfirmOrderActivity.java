/*
 * Shows a rent-loan order, passed as the key_of_order_info extra, in three sections: lease details
 * with contract and certificate images, the renter, and the landlord with a bank-card tail. Each
 * section's edit button opens the screen that changes that part. The edited OrderInfo comes back
 * as an EventBus event, which replaces the field and redraws the details. The confirm button sends
 * the order to CreateOrder. On success it stores the returned id, opens PayActivity, posts
 * IsFinishBean so earlier screens close, re-posts the order and finishes. Registration with
 * EventBus lasts from onCreate to onDestroy.
 */
package com.fenralia.haofang.business.zujindai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norronia.android.library.util.MoneyFormatUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.ZujindaiApi;
import com.fenralia.haofang.api.entity.pub.IsFinishBean;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.zujindai.OrderIdBean;
import com.fenralia.haofang.api.entity.zujindai.OrderInfo;
import com.fenralia.haofang.business.common.BigImageActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.zujindai.pay.PayActivity;
import com.fenralia.haofang.business.zujindai.view.OrderDetailBaseView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;

@EActivity(R.layout.activity_zjd_confirm_order)
public class ZjdConfirmOrderActivity extends BaseZjdOrderActivity {

    /**
     * refreshDetails reads this without a null check, so every start must supply the extra.
     */
    @Extra("key_of_order_info")
    OrderInfo orderInfo;

    /**
     * These views are looked up by hand in setupViews rather than injected, so they are null until
     * then.
     */
    Button confirmButton;

    OrderDetailBaseView confirmZuPingView;
    OrderDetailBaseView confirmZuKeView;
    OrderDetailBaseView confirmFangDongView;

    public static void start(Context context, OrderInfo orderInfo) {
        Intent intent = new Intent();
        intent.setClass(context, ZjdConfirmOrderActivity_.class);
        intent.putExtra("key_of_order_info", orderInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @AfterViews
    void setupViews() {
        initPaLeftTitle(this, -1, null, -1, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.confirm_order, null, -1);

        // The lookups must come before bindListeners and refreshDetails, which both dereference
        // these views.
        confirmZuPingView = (OrderDetailBaseView) findViewById(R.id.zjd_confirm_zu_ping_view);
        confirmZuKeView = (OrderDetailBaseView) findViewById(R.id.zjd_confirm_zu_ke_view);
        confirmFangDongView = (OrderDetailBaseView) findViewById(R.id.zjd_confirm_fang_dong_view);
        confirmButton = (Button) findViewById(R.id.zjd_confirm_button);

        bindListeners();
        refreshDetails();
    }

    @UiThread
    void bindListeners() {
        confirmZuPingView.setOneLayoutListener(new OrderDetailBaseView.OnClickOneLayoutListener() {
            @Override
            public void onClick(View v) {
                // The user's token is appended only to http URLs, and with '&', so such a URL is
                // expected to carry a query string already.
                String imgUrls = orderInfo.getContract().getUrl();
                if (imgUrls.startsWith("http")) {
                    imgUrls = imgUrls + "&sToken=" + app.getUserInfo().getsToken();
                }
                BigImageActivity.startWithUrl(ZjdConfirmOrderActivity.this,imgUrls);
            }
        });

        confirmZuPingView.setTwoLayoutListener(new OrderDetailBaseView.OnClickTwoLayoutListener() {
            @Override
            public void onClick(View v) {
                String imgUrls = orderInfo.getCertificate().getUrl();
                if (imgUrls.startsWith("http")) {
                    imgUrls = imgUrls + "&sToken=" + app.getUserInfo().getsToken();
                }
                BigImageActivity.startWithUrl(ZjdConfirmOrderActivity.this,imgUrls);
            }
        });

        confirmZuPingView.setThreeButtonListener(new OrderDetailBaseView.OnClickThreeButtonListener() {
            @Override
            public void onClick(View v) {
                FillZuLinInfoActivity.start(ZjdConfirmOrderActivity.this, orderInfo, false);
            }
        });

        confirmZuKeView.setThreeButtonListener(new OrderDetailBaseView.OnClickThreeButtonListener() {
            @Override
            public void onClick(View v) {
                // Opens the renter screen in update mode; it posts the edited order back, which
                // onEvent picks up.
                RenterMsgActivity.startForUpdate(ZjdConfirmOrderActivity.this,orderInfo);
            }
        });

        confirmFangDongView.setThreeButtonListener(new OrderDetailBaseView.OnClickThreeButtonListener() {
            @Override
            public void onClick(View v) {
                LandlordAccountActivity.start(ZjdConfirmOrderActivity.this,orderInfo, false);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
                // With no order, the tap does nothing.
                if (orderInfo != null) {
                    createOrder();
                }
		NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 创建订单.
     */
    void createOrder() {
        // The progress shown here is closed in onFinal, after either success or failure.
        showLoadingProgress(getString(R.string.warning_loading));
        UserInfo memberInfo = app.getUserInfo();
        ZujindaiApi.getInstance().CreateOrder(memberInfo.getsToken(), memberInfo.getiUserID(), orderInfo, new PaJsonResponseCallback<OrderIdBean>() {
            @Override
            public void onSuccess(int i, String s, OrderIdBean orderIdBean, PaHttpResponse paHttpResponse) {
                onOrderCreated(i, s, orderIdBean, paHttpResponse);
            }

            public void onOrderCreated(int code, String message, OrderIdBean orderIdBean, PaHttpResponse paHttpResponse) {
                // A null id bean leaves the screen open with no toast; onFinal still closes the
                // progress.
                if (null != orderIdBean) {
                    showToast("订单创建成功!");
                    // The new id is stored before the order is handed to PayActivity and posted on
                    // EventBus.
                    orderInfo.setiAutoID(orderIdBean.getId());
                    PayActivity.start(ZjdConfirmOrderActivity.this, orderInfo);
                    IsFinishBean bean = new IsFinishBean();  // 通知之前的页面关闭
                    bean.setFinish(true);
                    // RenterMsgActivity and any other IsFinishBean subscriber close on this event.
                    EventBus.getDefault().post(bean);
                    // This activity is still registered at this point, so its own onEvent also
                    // receives the order before finish.
                    EventBus.getDefault().post(orderInfo); // 更新OrderInfo
                    finish();
                }
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                showToast(s);
            }

            // Closes the progress shown at the start of createOrder.
            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }

    @UiThread
    void refreshDetails() {
        confirmZuPingView.setHeadTitle(orderInfo.getsAddress());
        // The rent amount is formatted with an empty unit string.
        confirmZuPingView.setHeadPriceTV(MoneyFormatUtils.getMoneyString(orderInfo.getiRentAmount(), ""));

        confirmZuKeView.setOneTitle(orderInfo.getsRenterName());
        confirmZuKeView.setOneSubTitle(orderInfo.getsMobile());
        confirmZuKeView.setTwoTitle(orderInfo.getsIdCard());

        confirmFangDongView.setOneTitle(orderInfo.getsLandlordName());
        confirmFangDongView.setOneSubTitle(orderInfo.getsLandlordMobile());
        confirmFangDongView.setTwoTitle(orderInfo.getsLandlordCity());
        String bCard = orderInfo.getsLandlordCard();
        // The bank line is set only when a card number exists; otherwise the previous subtitle
        // stays.
        if (null != bCard) {
            confirmFangDongView.setTwoSubTitle(orderInfo.getsBankName()+"(尾号"+getCardTail(bCard)+")");
        }
    }

    /**
     * Replaces the held order with the posted instance and redraws all three sections from it.
     */
    public void onEvent(OrderInfo orderInfo) {
        this.orderInfo = orderInfo ;
        refreshDetails();
    }

    /**
     * Keeps the last four characters, for example "6222021234567890" becomes "7890"; a card of
     * four or fewer characters, such as "123", is returned whole.
     */
    public static String getCardTail(String cardNum) {
        int length = cardNum.length();
        if (length > 4) {
            return cardNum.substring(length - 4, length);
        } else {
            return cardNum;
        }
    }

    @Click(R.id.zjd_confirm_refresh)
    void onAgreementClick(){
        onOrderRefreshed();
    }

}
