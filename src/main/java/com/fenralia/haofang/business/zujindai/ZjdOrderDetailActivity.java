/*
 * Shows one order's details fetched by id and offers the actions its state allows. start puts the
 * id in the Intent extra "id"; onCreate reads it and closes the screen when it is not positive.
 * initViews binds the three detail panels and the footer buttons, then loadOrderDetail requests
 * the order. A successful response flows through showOrderInfo into the panels and then into
 * updateFooterByStatus, which chooses the visible footer buttons. Actions that leave the screen
 * set needRefresh, so onResume reloads the order once on return.
 */
package com.fenralia.haofang.business.zujindai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.norronia.android.library.util.MoneyFormatUtils;
import com.norronia.android.library.util.TimeUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.zujindai.ORDER_STATUS;
import com.fenralia.haofang.api.entity.zujindai.OrderInfo;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.zujindai.view.OrderDetailBaseView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity(R.layout.activity_zjd_order_detail)
@NBSInstrumented
public class ZjdOrderDetailActivity extends BaseZjdOrderActivity  implements View.OnClickListener{

    /**
     * Filled by showOrderInfo with the address, rent amount and status line; its two rows open the
     * contract and certificate images and its footer opens the status page.
     */
    OrderDetailBaseView zuPingView;

    /**
     * Holds the renter's name, mobile and ID card number.
     */
    OrderDetailBaseView zuKeView;

    /**
     * Holds the landlord's name, mobile, city and bank account line.
     */
    OrderDetailBaseView fangDongView;

    private LinearLayout footerLayout;
    private LinearLayout otherButtonLayout;
    private LinearLayout okLayout;
    private Button okButton;
    private Button leftButton;
    private Button rightButton;

    /**
     * Read from the "id" extra in onCreate; any value of 0 or below is treated as invalid.
     */
    private int orderId;

    //需要刷新数据
    private boolean needRefresh = false;

    /**
     * Null until the first successful load; the row click listeners check it before use.
     */
    private OrderInfo orderInfo;

    /**
     * Targets the ZjdOrderDetailActivity_ subclass and writes the id under "id", the key onCreate
     * reads back.
     */
    public static void start(Context context, int orderId){
        Intent intent =  new Intent(context, ZjdOrderDetailActivity_.class);
        intent.putExtra("id",orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null){
            // A missing extra yields 0, which the check below rejects.
            orderId = getIntent().getIntExtra("id", 0);
        }
        if (orderId <= 0){
            showToast(R.string.data_error);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one return from another screen causes exactly
        // one reload.
        if (needRefresh){
            needRefresh = false;
            loadOrderDetail();
        }
    }

    @AfterViews
    void initViews(){
        initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.zjd_detail_title, null, -1);
        zuPingView = (OrderDetailBaseView)findViewById(R.id.zjd_detail_zu_ping_view);
        zuKeView = (OrderDetailBaseView)findViewById(R.id.zjd_detail_zu_ke_view);
        fangDongView = (OrderDetailBaseView)findViewById(R.id.zjd_detail_fang_dong_view);
        footerLayout = (LinearLayout) findViewById(R.id.zjd_detail_footer_ll);
        otherButtonLayout = (LinearLayout) findViewById(R.id.zjd_detail_other_button_ll);
        okLayout = (LinearLayout) findViewById(R.id.zjd_detail_ok_ll);
        okButton = (Button) findViewById(R.id.zjd_detail_ok_button);
        leftButton = (Button) findViewById(R.id.zjd_detail_left_button);
        rightButton= (Button) findViewById(R.id.zjd_detail_right_button);
        // Opens the contract image only once an order has loaded and its contract URL is
        // non-empty; otherwise the tap does nothing.
        zuPingView.setOneLayoutListener(new OrderDetailBaseView.OnClickOneLayoutListener() {
            @Override
            public void onClick(View view) {
                if(orderInfo != null && orderInfo.getContract() != null){
                    if(!TextUtils.isEmpty(orderInfo.getContract().getUrl()))
                        openBigImage(orderInfo.getContract().getUrl());
                }
            }
        });
        zuPingView.setTwoLayoutListener(new OrderDetailBaseView.OnClickTwoLayoutListener() {
            @Override
            public void onClick(View view) {
                if(orderInfo != null && orderInfo.getCertificate() != null){
                    if(!TextUtils.isEmpty(orderInfo.getCertificate().getUrl()))
                        openBigImage(orderInfo.getCertificate().getUrl());
                }
            }
        });
        zuPingView.setFooterLayoutListener(new OrderDetailBaseView.OnClickFooterLayoutListener() {
            @Override
            public void onClick(View view) {
                // Uses orderId rather than orderInfo, so the status page opens even before the
                // detail load has finished.
                openOrderStatus(orderId);
            }
        });
        okButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // Started only after every listener is attached, so a fast response finds the views ready.
        loadOrderDetail();
    }

    void loadOrderDetail(){
        // The progress indicator is closed in onFinal, which covers both the success and the
        // failure path.
        showLoadingProgress(R.string.loading);
        app.getApi().getZjzDetail(app.getToken(), orderId, new PaJsonResponseCallback(){
            @Override
            public void onSuccess(int statusCode, String response, Object data, PaHttpResponse res) {
                handleOrderInfo(statusCode, response, (OrderInfo) data, res);
            }

            public void handleOrderInfo(int statusCode, String response, OrderInfo data, PaHttpResponse res){
                // A null payload updates nothing, so the panels keep whatever they showed before.
                if(data != null){
                    showOrderInfo(data);
                }
            }

            @Override
            public void onFailure(int statusCode, String response, PaHttpException e) {
                // Shows the server's response text when present, else the generic data_error
                // string.
                if(TextUtils.isEmpty(response)){
                    showToast(R.string.data_error);
                }else {
                    showToast(response);
                }
            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }

    @UiThread
    void showOrderInfo(OrderInfo orderInfo){
        if(orderInfo!= null) {
            this.orderInfo = orderInfo;
            zuPingView.setHeadTitle(this.orderInfo.getsAddress());
            zuPingView.setHeadPriceTV(MoneyFormatUtils.getMoneyString(this.orderInfo.getiRentAmount(), ""));
            zuPingView.setFooterTitleTV(this.orderInfo.getsStateInfo());
            // The update time is scaled from seconds to milliseconds before formatting, e.g.
            // 1700000000 becomes 1700000000000.
            zuPingView.setFooterContentTV(TimeUtil.getyyyyMMddHHmmssTimeString(Long.valueOf(this.orderInfo.getiUpdateTime()) * 1000));
            zuKeView.setOneTitle(this.orderInfo.getsRenterName());
            zuKeView.setOneSubTitle(this.orderInfo.getsMobile());
            zuKeView.setTwoTitle(this.orderInfo.getsIdCard());
            fangDongView.setOneTitle(this.orderInfo.getsLandlordName());
            fangDongView.setOneSubTitle(this.orderInfo.getsLandlordMobile());
            fangDongView.setTwoTitle(this.orderInfo.getsLandlordCity());
            // Combines the bank name with the landlord's card number through formatWithTailNumber.
            fangDongView.setTwoSubTitle(formatWithTailNumber(this.orderInfo.getsBankName(), this.orderInfo.getsLandlordCard()));
            // Called only after the field is assigned, because updateFooterByStatus reads
            // this.orderInfo rather than the parameter.
            updateFooterByStatus();
        }
    }

    @UiThread
    void updateFooterByStatus(){
        // Requires orderInfo to be non-null; a state code that getOrderStatus does not map gives
        // null, and the footer is hidden.
        ORDER_STATUS status = ORDER_STATUS.getOrderStatus(orderInfo.getiState());
        if (status == null){
            footerLayout.setVisibility(View.GONE);
        } else{
            footerLayout.setVisibility(View.VISIBLE);
            switch (status){
                case PENDING_PAY://待缴房东租金
                    otherButtonLayout.setVisibility(View.GONE);
                    okLayout.setVisibility(View.VISIBLE);
                    break;
                case FAILED_TO_AUDIT://审核失败
                    otherButtonLayout.setVisibility(View.VISIBLE);
                    okLayout.setVisibility(View.GONE);
                    leftButton.setText(R.string.zjd_detail_update_ding_dan);
                    // The left button's listener is replaced on every update, so only the action
                    // for the latest state fires.
                    leftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTraceEngine.onClickEventEnter(view, this);
                            needRefresh = true;
                            openModifyOrder(orderInfo);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    break;
                case FAILED_TO_TRANSFER://打款失败
                    otherButtonLayout.setVisibility(View.VISIBLE);
                    okLayout.setVisibility(View.GONE);
                    leftButton.setText(R.string.zjd_detail_update_fang_dong);
                    leftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTraceEngine.onClickEventEnter(view, this);
                            needRefresh = true;
                            openLandlordAccountUpdate(orderInfo);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    break;
                // Any other known status hides the whole footer, including the refund button.
                default:
                    footerLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Click(R.id.layout_pa_empty_error)
    void onRetryClick(){
        // Delegates retry to onOrderRefreshed in the base activity.
        onOrderRefreshed();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.zjd_detail_ok_button:{
                // Set before leaving the screen so that onResume reloads the order when the user
                // comes back.
                needRefresh = true;
                openPayPage(orderInfo);
            }
                break;
            case R.id.zjd_detail_right_button:{
                needRefresh = true;
                showRefundDialog(orderInfo);
            }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onRefundApplied() {
        loadOrderDetail();
    }
}
