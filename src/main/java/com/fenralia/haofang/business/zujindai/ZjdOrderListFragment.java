/*
 * Shows a paged, swipe-refreshable list of orders filtered by a status id from the fragment
 * arguments, inside ZjdMainActivity. initViews wires refresh, load-more and item clicks and starts
 * the first load. loadOrders requests pages of 20 through the app API, and its callback merges
 * results into the fragment's orders, which updateViews then copies into the adapter's list.
 * pageIndex and totalCount are shared across these steps: pageIndex holds the page last requested,
 * and the server's totalCount decides whether load-more stays on. Row button clicks come back to
 * onClick and are handed to the main activity.
 */
package com.fenralia.haofang.business.zujindai;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.zujindai.ORDER_STATUS;
import com.fenralia.haofang.api.entity.zujindai.OrderInfo;
import com.fenralia.haofang.api.entity.zujindai.ZjdOrderList;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.abs.PaAbsRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@NBSInstrumented
@EFragment(R.layout.fragment_zjd_order_list)
public class ZjdOrderListFragment extends BaseFragment implements View.OnClickListener {


    @ViewById(R.id.zjd_order_list_view)
    PaSwipeRefreshRecyclerView orderListView;
    @ViewById(R.id.zjd_no_data_layout)
    LinearLayout noDataLayout;
    @ViewById(R.id.msg_tip)
    TextView msgTipView;

 
    private ZjdOrderListAdapter adapter = null;
    /**
     * Fragment-side list of loaded orders; item and button clicks index this list, while the
     * adapter holds a copy rebuilt in updateViews.
     */
    private final ArrayList<OrderInfo> orders = new ArrayList<>();
    private int orderStatusId;
    private int totalCount;
    /**
     * Starts at 0; each load sets it to the page requested, and a refresh resets it to 1.
     */
    private int pageIndex = 0;
    private ZjdMainActivity mainActivity;

    @AfterViews
    void initViews() {
        mainActivity = (ZjdMainActivity) getActivity();
        // getInt returns 0 when the key is missing.
        orderStatusId = getArguments().getInt("key_zjd_order_status_id");
        // Load-more stays off until updateViews finds the server total larger than what is shown.
        orderListView.setIsLoadMore(false);
        orderListView.setOnSwipeRefreshListener(new PaAbsRecyclerView.OnSwipeRefreshListener() {
            @Override
            public void onLoadMore() {
                // Advances to the next page before requesting it.
                loadOrders(++pageIndex, 20);
            }

            @Override
            public void onRefresh() {
                loadOrders(pageIndex = 1, 20);
            }
        });

        orderListView.setOnItemClickListener(new PaAbsRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                // The position indexes the fragment's orders list, and that order's getiAutoID is
                // passed on.
                ZjdOrderDetailActivity.start(getActivity(), orders.get(position).getiAutoID());
            }
        });
        adapter = new ZjdOrderListAdapter(getActivity(), this);
        orderListView.setAdapter(adapter);
        refreshOrders();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshOrders() {
        // While a layout pass is pending, starting the refresh spinner waits for the next layout
        // change; the listener removes itself first so it fires only once.
        if (orderListView.isLayoutRequested()) {
            orderListView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    orderListView.setRefreshing(true);
                    loadOrders(pageIndex = 1, 20);

                }

            });
        } else {
            orderListView.setRefreshing(true);
            loadOrders(pageIndex = 1, 20);
        }
    }

    void loadOrders(final int pageNo, int pageCount) {
        UserInfo userInfo = app.getUserInfo();
        // No request is made when the main activity rejects the user info.
        if (!mainActivity.invadiateUserInfo(userInfo)) {
            return;
        }
        // Blocking progress is shown only for the all-status list before any total is known, that
        // is, while totalCount is still 0.
        if (orderStatusId == ORDER_STATUS.ALL.getId() && totalCount == 0) {
            mainActivity.showLoadingProgress();
        }
        this.pageIndex = pageNo;
        app.getApi().getOrderList(userInfo, pageNo, pageCount, orderStatusId,
                new PaJsonResponseCallback<ZjdOrderList>() {
                    @Override
                    public void onSuccess(int iHttpCode, String sHttpMsg, ZjdOrderList extra, PaHttpResponse response) {
                        handleOrderList(iHttpCode, sHttpMsg, extra, response);
                    }

                    public void handleOrderList(int iHttpCode, String sHttpMsg, ZjdOrderList extra, PaHttpResponse response) {
                        // A null extra leaves orders and totalCount unchanged; a null orderlist
                        // counts as an empty page.
                        if (extra != null) {
                            totalCount = extra.getiTotal();
                            ArrayList<OrderInfo> orderInfos = extra.getOrderlist();
                            if (orderInfos == null) {
                                orderInfos = new ArrayList<>();
                            }
                            // Page 1 replaces the list and later pages append. Example: with 45
                            // orders, pages 1, 2 and 3 leave 20, 40 and 45 items.
                            if (1 == pageNo) {
                                orders.clear();
                            }
                            orders.addAll(orderInfos);
                        }
                    }

                    @Override
                    public void onFailure(int iHttpCode, String sHttpMsg, PaHttpException e) {
                        mainActivity.showToast(sHttpMsg);
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        // Only the all-status list reports its total to the activity's empty
                        // state.
                        if (orderStatusId == ORDER_STATUS.ALL.getId()) {
                            mainActivity.updateEmptyState(totalCount);
                        }
                        updateViews();
                        // Called without checking, including when this list showed no progress.
                        mainActivity.closeLoadingProgress();
                    }
                });


    }

    @UiThread
    void updateViews() {
        if (orders.size() == 0) {
            // An empty result shows the no-data layout but leaves orderListView's visibility as it
            // was.
            noDataLayout.setVisibility(View.VISIBLE);
            msgTipView.setText(getString(R.string.zjd_order_no_data));
        } else {
            orderListView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
        adapter.getOrders().clear();
        adapter.getOrders().addAll(orders);
        orderListView.updateEmptyState();

        orderListView.finishLoading();
        // With the example above, after page 2 the check 45 > 40 keeps load-more on; after page 3
        // the check 45 > 45 is false and turns it off.
        orderListView.setIsLoadMore(totalCount > adapter.getOrders().size());

    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int id = view.getId();
        // The tag is the Integer position set in onBindViewHolder; indexing orders with it assumes
        // the list has not shrunk since that bind.
        int tag = (int) view.getTag();
        OrderInfo orderInfo = orders.get(tag);
        // Branches by button id, since all four row buttons share this listener.
        switch (id) {
            case R.id.zjd_order_pay_btn:
                mainActivity.openPayPage(orderInfo);
                break;
            case R.id.zjd_order_apply_for_refund_btn:
                mainActivity.showRefundDialog(orderInfo);
                break;
            case R.id.zjd_order_edit_btn:
                mainActivity.openModifyOrder(orderInfo);
                break;
            case R.id.zjd_order_edit_landlord_info_btn:
                mainActivity.openLandlordAccountUpdate(orderInfo);
                break;

        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
