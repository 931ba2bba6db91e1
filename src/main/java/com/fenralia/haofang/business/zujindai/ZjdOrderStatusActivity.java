/*
 * Shows the steps of one order as a vertical timeline. launch passes the order id as an extra.
 * Each onResume either sends a logged-out user to the login route once, or shows a loading dialog
 * and calls listop with the order id and the user's token. The callback stores the returned
 * oplist, and onFinal, which runs after success or failure, puts the list into the adapter or
 * hides the list when nothing came back. Row 0 is drawn larger and in orange with no connector
 * above it, and the last row has no bottom divider.
 */
package com.fenralia.haofang.business.zujindai;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.TimeUtil;
import com.norronia.android.library.util.UIUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.zujindai.OrderStatusBean;
import com.fenralia.haofang.api.entity.zujindai.OrderStatusInfo;
import com.fenralia.haofang.base.AndAdapter;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * @Description:租金贷订单详情流程
 */
@EActivity(R.layout.activity_zjd_order_status_layout)
public class ZjdOrderStatusActivity extends BaseActivity
{

    @ViewById(R.id.zjd_order_status_listview)
    ListView        statusListView;

    /**
     * Stays 0 when the intent carries no key_order_id.
     */
    @Extra("key_order_id")
    int orderId;

    /**
     * A null value means the current load produced no data; it is reset at the start of each load,
     * so a failed request hides the list instead of showing the previous results.
     */
    private ArrayList<OrderStatusBean> orderStatusList = null;
    private AndAdapter<OrderStatusBean>                adapter         = null;

    /**
     * Set the first time a logged-out user is sent to login; if they come back still logged out,
     * the next onResume finishes the screen instead of redirecting again.
     */
    private boolean loginRedirected = false;


    public static void launch(Context context, int orderId)
    {
        Intent intent = new Intent();
        intent.putExtra("key_order_id", orderId);
        // Targets the underscore subclass, which injects the extra and binds the views.
        intent.setClass(context, ZjdOrderStatusActivity_.class);
        context.startActivity(intent);
    }
    
    @AfterViews
    void initViews()
    {
        initPaLeftTitle(this, -1, null, -1, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.zjd_detail_ding_dan_jin_du, null, -1);
        setupAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs on every return to the foreground, so the list is reloaded each time,
        // including after coming back from login.
        if (!app.isLoggedIn()) {
            // 未登录用户,跳转到登录再返回此页面
            if (!loginRedirected) {
                loginRedirected = true;
                ARouter.getInstance().build("/userCenter/login").navigation(this);
            } else {
                finish();
            }
        } else {
            // 已经登录用户,正常显示
            showLoadingProgress("getOrderStatus");
            loadOrderStatus();
        }
    }

    private void setupAdapter()
    {
        adapter = new AndAdapter<OrderStatusBean>(this, R.layout.item_zjd_dt_progress)
        {

            @Override
            protected void bindView(OrderStatusBean model, View view, int position)
            {
                View   bottomView    = view.findViewById(R.id.bottom_dirver_line);
                TextView circleView   = (TextView) view.findViewById(R.id.zjd_order_circle);
                TextView nameText     = (TextView) view.findViewById(R.id.zjd_order_name_tv);
                TextView nameDescText = (TextView) view.findViewById(R.id.zjd_order_name_desc);
                TextView optionTime = (TextView)view.findViewById(R.id.zjd_order_date);

                // Row views are recycled, so the else branch must reset every property the
                // first-row branch changes; otherwise a recycled first row would keep its 40dp
                // orange styling.
                if(position == 0)
                {
                    View lineTopView = view.findViewById(R.id.zjd_order_line_up);
                    lineTopView.setVisibility(View.GONE);
                    IconfontUtil.setIcon(ZjdOrderStatusActivity.this, circleView, 40, HaofangIcon.IC_POINT);
                    nameText.setTextColor(app.getResources().getColor(R.color.default_orange_color));
                    nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.getResources().getDimension(R.dimen.text_size_larger_dimen));
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams )circleView.getLayoutParams();
                    layoutParams.width = UIUtil.dip2px(ZjdOrderStatusActivity.this, 40);
                    layoutParams.height = UIUtil.dip2px(ZjdOrderStatusActivity.this, 40);
                    circleView.setLayoutParams(layoutParams);
                }else{
                    View lineTopView = view.findViewById(R.id.zjd_order_line_up);
                    lineTopView.setVisibility(View.VISIBLE);
                    IconfontUtil.setIcon(ZjdOrderStatusActivity.this, circleView, 30, HaofangIcon.MAP_ROUTE_MIDDLE);
                    nameText.setTextColor(app.getResources().getColor(R.color.dark_grey));
                    nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.getResources().getDimension(R.dimen.text_size_default_dimen));
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams )circleView.getLayoutParams();
                    layoutParams.width = UIUtil.dip2px(ZjdOrderStatusActivity.this, 30);
                    layoutParams.height = UIUtil.dip2px(ZjdOrderStatusActivity.this, 30);
                    circleView.setLayoutParams(layoutParams);
                }

                // Rows without extra text collapse the second line instead of leaving an empty
                // gap.
                if(!TextUtils.isEmpty(model.getsDescExt())) {
                    nameDescText.setVisibility(View.VISIBLE);
                }else{
                    nameDescText.setVisibility(View.GONE);
                }

                nameText.setText(model.getsDesc());
                nameDescText.setText(model.getsDescExt());
                // getiOpTime is treated as seconds; the long literal keeps the product in 64-bit
                // range, for example 1500000000 s becomes 1500000000000 ms, which is beyond int
                // range.
                optionTime.setText(TimeUtil.getyyyyMMddHHmmssTimeString(model.getiOpTime()*1000L));

                // 最后一项不显示底部分割线
                if(position == getCount() - 1)
                {
                    bottomView.setVisibility(View.GONE);
                }else{
                    bottomView.setVisibility(View.VISIBLE);
                }
            }
        };
        statusListView.setAdapter(adapter);
    }

    void loadOrderStatus()
    {
        // Without a user record there is no token to send, so no request is made.
        UserInfo userInfo = app.getUserInfo();
        if (null == userInfo)
        {
            return;
        }

        // Cleared first, so any path that does not store a new list leaves the list hidden.
        orderStatusList = null;

        String token = userInfo.getsToken();

        //获取订单状态列表
        app.getApi().listop(orderId, token, new PaJsonResponseCallback<OrderStatusInfo>() {
            // A null response or a null oplist leaves orderStatusList null, and refreshOrderStatus
            // then hides the list.
            @Override
            public void onSuccess(int statusCode, String rawData, OrderStatusInfo response, PaHttpResponse resInfo)
            {
                if (response != null)
                {
                    if(response.getOplist() != null)
                    {
                        orderStatusList = response.getOplist();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String rawData, PaHttpException e) {
                showToast(rawData);
            }

            @Override
            public void onFinal() {
                // onFinal follows both success and failure, so the list state is updated and the
                // dialog is closed on every completed request.
                super.onFinal();
                refreshOrderStatus();
                closeLoadingProgress();
            }
        });

    }

    /**
     * With REUSE the method runs inline when it is already on the main thread and is posted
     * otherwise; the subclass override performs that check.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void refreshOrderStatus() {
        // Only null hides the list; an empty non-null list goes through replaceAll and stays
        // visible with no rows.
        if(orderStatusList == null)
        {
            statusListView.setVisibility(View.GONE);
        }else{
            adapter.replaceAll(orderStatusList);
            statusListView.setVisibility(View.VISIBLE);
        }
    }
}
