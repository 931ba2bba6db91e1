/*
 * Lets the user correct an order and resubmit it. The screen shows the rent amount and any failure
 * description, and three rows open the tenant, landlord-account and property editing screens. The
 * submit button is enabled only after the property row has been opened; fyTriggered records this
 * and onResume applies it. Child screens post the edited order over EventBus, where onEvent
 * replaces the held order. Submitting sends that order to updateOrder, and success shows a toast
 * and closes the screen.
 */
package com.fenralia.haofang.business.zujindai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.MoneyFormatUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.ZujindaiApi;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.zujindai.ORDER_STATUS;
import com.fenralia.haofang.api.entity.zujindai.OrderIdBean;
import com.fenralia.haofang.api.entity.zujindai.OrderInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@NBSInstrumented
@EActivity(R.layout.activity_modify_orderinfo)
public class CanModifyAllOrderInfoActivity extends BaseActivity implements View.OnClickListener {

    @ViewById(R.id.rel_zk)
    View relZk;

    @ViewById(R.id.rel_fd)
    View relFd;

    @ViewById(R.id.rel_fy)
    View relFy;

    @ViewById(R.id.zf_totalmoney)
    TextView tvTotalMoney;

    @ViewById(R.id.zk_icon_more)
    TextView zkIconMore;

    @ViewById(R.id.fd_icon_more)
    TextView fdIconMore;

    @ViewById(R.id.fy_icon_more)
    TextView fyIconMore;

    @ViewById(R.id.round_dot)
    TextView roundDot;

    @ViewById(R.id.fy_num_icon)
    TextView fyNumIcon;

    @ViewById(R.id.modify_btn)
    Button modifyBtn;

    @ViewById(R.id.order_errorinfo)
    TextView orderErrorInfo;

    /**
     * The key must match the one used in launch. After start, onEvent can replace this value.
     */
    @Extra("key_of_order_info")
    OrderInfo orderInfo;

    /**
     * Set only when the property row is clicked, and never reset. It is a plain field, so it
     * starts false again if the activity is recreated.
     */
    private boolean fyTriggered = false;

    public static void launch(Context context, OrderInfo orderInfo) {
        Intent intent = new Intent();
        // The intent targets the generated CanModifyAllOrderInfoActivity_ class, because
        // AndroidAnnotations performs its view and extra injection there.
        intent.setClass(context, CanModifyAllOrderInfoActivity_.class);
        intent.putExtra("key_of_order_info", orderInfo);
        context.startActivity(intent);
    }

    @AfterViews
    void initViews() {
        initPaLeftTitle(this, -1, null, -1, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.modify_order, null, -1);
        relZk.setOnClickListener(this);
        relFd.setOnClickListener(this);
        relFy.setOnClickListener(this);

        if (orderInfo != null) {
            tvTotalMoney.setText(MoneyFormatUtils.getMoneyString(orderInfo.getiRentAmount(), ""));
        }

        if (orderInfo != null && orderInfo.getsFailDesc() != null) {
            orderErrorInfo.setText(orderInfo.getsFailDesc());
        }

        // The red warning icon marks the property row until it has been opened; updateModifyButton
        // hides it afterwards.
        IconfontUtil.setIcon(this, fyNumIcon, "#FE1919", 20, HaofangIcon.WARING);
        IconfontUtil.setIcon(this, roundDot, "#929292", HaofangIcon.DOT);
        IconfontUtil.setIcon(this, zkIconMore, "#C2C2C2", HaofangIcon.NEXT);
        IconfontUtil.setIcon(this, fdIconMore, "#C2C2C2", HaofangIcon.NEXT);
        IconfontUtil.setIcon(this, fyIconMore, "#C2C2C2", HaofangIcon.NEXT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The button state is recomputed on every resume, so coming back from the property screen
        // enables submit. This works because onClick sets the flag before it starts that screen.
        updateModifyButton();
    }

    @UiThread
    void updateModifyButton() {
        if (fyTriggered) {
            fyNumIcon.setVisibility(View.GONE);
            modifyBtn.setEnabled(true);
        } else {
            fyNumIcon.setVisibility(View.VISIBLE);
            modifyBtn.setEnabled(false);
        }
    }

    @Click(R.id.modify_btn)
    void onModifyClicked(){
        submitOrderUpdate();
    }


    void submitOrderUpdate(){
        // When orderInfo is null, the method does nothing and no request or toast follows.
        if(orderInfo != null){
            showLoadingProgress(getString(R.string.warning_loading));
            UserInfo userInfo = app.getUserInfo();
            // The order sent here is whatever the latest EventBus event left in orderInfo, not
            // necessarily the order from the launch extra.
            ZujindaiApi.getInstance().updateOrder(userInfo.getsToken(), userInfo.getiUserID(), orderInfo, new PaJsonResponseCallback<OrderIdBean>() {
                @Override
                public void onSuccess(int iRet, String msg, OrderIdBean orderIdBean, PaHttpResponse response) {
                    showToast("订单信息修改成功!");
                    finish();
                }

                @Override
                public void onFailure(int iRet, String msg, PaHttpException e) {
                    showToast(msg);
                }

                @Override
                public void onFinal() {
                    super.onFinal();
                    closeLoadingProgress();
                }
            });

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration in onCreate is paired with unregistration in onDestroy. Events posted while
        // the screen is in the background still update the held order.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds this method by its onEvent name and OrderInfo parameter. Every OrderInfo
     * posted while the screen is registered replaces the order to be submitted.
     */
    public void onEvent(OrderInfo orderInfo){
        this.orderInfo = orderInfo;
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls wrap the whole switch and must stay paired.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.rel_zk://租客信息
                RenterMsgActivity.startForUpdate(this,orderInfo);
                break;
            case R.id.rel_fd://房东账户信息
                // An order in the FAILED_TO_TRANSFER state opens the account update screen. Any
                // other state opens LandlordAccountActivity.
                if (orderInfo.getiState() == ORDER_STATUS.FAILED_TO_TRANSFER.getId()) {
                    LandlordAccountUpdateActivity.start(this, orderInfo, false);
                } else {
                    LandlordAccountActivity.start(CanModifyAllOrderInfoActivity.this, orderInfo, false);
                }
                break;
            case R.id.rel_fy://房源信息
                // The flag is set before the property screen is started, so onResume can enable
                // submit when the user returns.
                fyTriggered = true;
                FillZuLinInfoActivity.start(CanModifyAllOrderInfoActivity.this,orderInfo,true);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
