/*
 * Lists at most three of the user's history orders, fetched with the user token, and opens
 * ZjdConfirmOrderActivity with whichever order is tapped. The list handling comes from
 * BaseListActivity: loadHistoryOrders feeds onListLoaded, onLoadFailed and onLoadFinished, and
 * getView renders each row. The activity subscribes to EventBus once its views are ready and
 * finishes itself when an IsFinishBean event arrives.
 */
package com.fenralia.haofang.business.zujindai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.pub.IsFinishBean;
import com.fenralia.haofang.api.entity.zujindai.OrderInfo;
import com.fenralia.haofang.api.entity.zujindai.ZjdOrderList;
import com.fenralia.haofang.base.BaseListActivity;
import com.fenralia.haofang.business.pub.util.ListItemInitUtils;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * 复用历史订单
 */
@EActivity
public class CopyHistoryOrderActivity extends BaseListActivity<OrderInfo> {

    /**
     * Runs after view injection. It is paired with the unregister in onDestroy, so the activity
     * stops receiving events once destroyed.
     */
    @AfterViews
    void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title views are touched only after super.onCreate, once they exist.
        titleRightView.setVisibility(View.GONE);
        titleView.setText("复用历史订单");
    }

    @Override
    public void onItemClick(View view, int position, OrderInfo item) {
        ZjdConfirmOrderActivity.start(this, item);
    }

    /**
     * Starts the underscore subclass, because that class assigns app and calls registerEventBus;
     * starting this class directly would skip both.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CopyHistoryOrderActivity_.class));
    }

    @Override
    public void loadHistoryOrders() {
        app.getApi().getHistoryOrderList(app.getUserToken(), new PaJsonResponseCallback<ZjdOrderList>() {
            @Override
            public void onSuccess(int statusCode, String responseString, ZjdOrderList obj, PaHttpResponse response) {

                // 查看订单历史只显示三单
                if (obj != null && obj.getOrderlist() != null && obj.getOrderlist().size() > 0) {
                    ListBaseBean<OrderInfo> beanListBaseBean = new ListBaseBean<>();
                    ArrayList<OrderInfo> list = obj.getOrderlist();

                    // Keeps at most the first three orders. For example, 2 orders stay as they are
                    // with a count of 2, while 5 orders are cut to indices 0 to 2 with a count of
                    // 3.
                    if (list.size() <= 3) {
                        beanListBaseBean.setList(list);
                        beanListBaseBean.setiTotal(list.size());
                        beanListBaseBean.setiTotalNum(list.size());
                    } else {
                        ArrayList<OrderInfo> threeList = new ArrayList<>();
                        for (int i = 0; i < 3; i++) {
                            threeList.add(list.get(i));
                        }
                        beanListBaseBean.setList(threeList);
                        beanListBaseBean.setiTotal(threeList.size());
                        beanListBaseBean.setiTotalNum(threeList.size());
                    }
                    // setiTotal is assigned again here, replacing the list size set in either
                    // branch, and the page is fixed at 1.
                    beanListBaseBean.setiTotal(1000);
                    beanListBaseBean.setiPage(1);

                    CopyHistoryOrderActivity.this.onListLoaded(beanListBaseBean);
                } else {
                    // A missing or empty order list is passed on as a null result rather than as
                    // an empty list.
                    CopyHistoryOrderActivity.this.onListLoaded((ListBaseBean) null);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, PaHttpException error) {
                // The server's response text goes both to the list's failure handling and to a
                // toast.
                CopyHistoryOrderActivity.this.onLoadFailed(responseString);
                CopyHistoryOrderActivity.this.showToast(responseString);
            }

            @Override
            public void onFinal() {
                // Load completion is signalled from the onFinal hook, separately from the success
                // and failure handlers.
                super.onFinal();
                CopyHistoryOrderActivity.this.onLoadFinished();
            }
        });
    }

    @Override
    public void onPageLoaded(int iPage, ArrayList<OrderInfo> lstData) {

    }

    @Override
    public View getView(OrderInfo item, int position, View convertView, ViewGroup parent) {
        // convertView is handed through so that row views can be reused.
        return ListItemInitUtils.initOrderInfoItem(this, convertView, item);
    }

    @Override
    protected void initHeaderView(View loadmoreView) {

    }

    /**
     * EventBus subscriber: any posted IsFinishBean closes this screen.
     */
    public void onEvent(IsFinishBean event) {
        finish();
    }
}
