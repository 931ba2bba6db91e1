/*
 * Shows a paged, pull-to-refresh list of bills for one contract passed in through intent extras.
 * Tapping a bill opens the cashier desk unless a cached function switch blocks it. init builds the
 * title, adapter and listeners, then refresh loads page 1 once the list has been laid out.
 * loadBills keeps pageIndex and total in fields: a refresh resets to page 1, a load-more advances
 * by one, and a failed load-more steps back. Separately, the function-switch cache is reloaded
 * from the server when it is older than 15 minutes, then pushed into the adapter.
 */
package com.fenralia.haofang.ananzu.ananzucontract.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.cashierdesk.main.view.CashierDeskMainActivity_;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.house.zf.FuncationControlBean;
import com.fenralia.haofang.api.entity.house.zf.FuncationControlEntity;
import com.fenralia.haofang.api.entity.house.zfcontract.ContractBillBean;
import com.fenralia.haofang.api.entity.house.zfcontract.ContractBillEntity;
import com.fenralia.haofang.api.entity.house.zfcontract.ContractBillListBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.abs.PaAbsRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_contractbill)
public class ContractBillActivity extends BaseActivity {

    @ViewById(R.id.pullrecyleview)
    PaSwipeRefreshRecyclerView recyclerView;

    /**
     * Defaults to -1 when the extra is missing; that value is still sent to the server, as the
     * string "-1".
     */
    @Extra("CONTRACTID")
    int contractId = -1;

    @Extra("LOUPANNAME")
    String loupanName;

    private ContractBillAdapter adapter;

    /**
     * User type returned with the latest page of bills; it is handed to the adapter as its pay
     * mode.
     */
    private int userType;

    /**
     * One-based page of the latest request; loadBills changes it before sending, so it always
     * holds the page in flight.
     */
    private int pageIndex = 1;

    /**
     * Bill count reported by the server in the latest response; it decides whether load-more stays
     * enabled, and it is reset to 0 when the response is null.
     */
    private int total = 0;


    public static void start(Context context, int contractId, String loupanName) {
        Intent intent = new Intent();
        intent.setClass(context, ContractBillActivity_.class);
        intent.putExtra("CONTRACTID", contractId);
        intent.putExtra("LOUPANNAME", loupanName);
        context.startActivity(intent);
    }


    @AfterViews
    void init() {
        initPaLeftTitle(ContractBillActivity.this, -1, null, -1.0F, -1, HaofangIcon.ICON_PREV);
        initPaTitle(ContractBillActivity.this, -1, loupanName, -1);

        adapter = new ContractBillAdapter(ContractBillActivity.this);
        adapter.setOnItemListener(new ContractBillAdapter.OnItemListener() {
            @Override
            public void onItemClick(ContractBillListBean listBean) {
                // 检查功能是否被禁用
                FuncationControlBean bean = SpProxy.getFuncationControl(mContext).getFuncationById(7);
                // Blocks only when the switch is both off and displayed (both equal to 1), showing
                // its message; any other combination opens the cashier desk.
                if (bean.getOff() == 1 && bean.getDisplay() == 1) {
                    ContractBillActivity.this.showToast(bean.getMsg());
                } else {
                    // Forwards this activity's own extras, so the cashier desk also receives
                    // CONTRACTID and LOUPANNAME.
                    CashierDeskMainActivity_.start(ContractBillActivity.this, listBean.getOrder_id(), getIntent().getExtras());
                }
            }
        });

        // Load-more starts disabled and is only turned on by updateLoadMoreState, once a page
        // shows that more bills remain.
        recyclerView.setRefreshable(true);
        recyclerView.setIsLoadMore(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnSwipeRefreshListener(new PaAbsRecyclerView.OnSwipeRefreshListener() {
            @Override
            public void onLoadMore() {
                // Swiping up asks for the next page; swiping down reloads from page 1.
                loadBills(false);
            }

            @Override
            public void onRefresh() {
                loadBills(true);
            }
        });

        // The bill load and the function-switch check run independently, and neither waits for the
        // other.
        refresh();
        checkFuncationControl();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refresh() {
        // When a layout pass is pending, the refreshing indicator and the load wait for the next
        // layout change. The listener removes itself so it fires only once.
        if (recyclerView.isLayoutRequested()) {
            recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    recyclerView.removeOnLayoutChangeListener(this);
                    recyclerView.setRefreshing(true);
                    loadBills(true);
                }
            });
            return;
        }

        recyclerView.setRefreshing(true);
        loadBills(true);
    }

    void loadBills(final boolean refresh) {
        // For example, after pages 1 and 2 a load-more sends page 3, while a pull-to-refresh sends
        // page 1 again.
        pageIndex = refresh ? 1 : pageIndex + 1;
        // Page size is fixed at 20, and the contract id goes out as a string.
        HaofangApi.getInstance().getContractBills(app.getToken(), String.valueOf(contractId), pageIndex, 20, new PaJsonResponseCallback<ContractBillBean>() {
            @Override
            public void onSuccess(int code, String msg, ContractBillBean response, PaHttpResponse raw) {
                onBillsLoaded(code, msg, response, raw);
            }

            public void onBillsLoaded(int code, String msg, ContractBillBean response, PaHttpResponse raw) {
                // A null response counts as zero bills and leads to the no-bill toast; a later
                // page that reports total 0 also shows the toast and leaves the list as it is.
                total = response != null ? response.getiTotal() : 0;
                if (total > 0) {
                    // Wraps the bean in an entity so showBills receives code, message and data
                    // together.
                    ContractBillEntity entity = new ContractBillEntity();
                    entity.setCode(code);
                    entity.setMsg(msg);
                    entity.setData(response);
                    showBills(entity, refresh);
                    // Runs after showBills so the list size it compares against total already
                    // includes this page.
                    updateLoadMoreState();
                } else {
                    showToast(getString(R.string.ananzu_no_bill));
                }
            }

            @Override
            public void onFailure(int statusCode, String msg, PaHttpException e) {
                // Undoes the advance made for a failed load-more, so the next attempt asks for the
                // same page again; a failed refresh simply stays at page 1.
                if (!refresh) {
                    pageIndex--;
                }
                showToast(msg);
            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showBills(ContractBillEntity billEntity, boolean isRefresh) {
        if (isRefresh) {
            // A refresh clears the list before adding, so page 1 replaces it; any other page is
            // appended to the adapter's list.
            adapter.getOrderList().clear();
        }
        adapter.getOrderList().addAll(billEntity.getData().getaList());
        // Overwritten on every page, so the user type from the latest page wins.
        userType = billEntity.getData().getUser_type();
        adapter.setPayMode(userType);
        recyclerView.updateEmptyState();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void updateLoadMoreState() {
        recyclerView.finishLoading();
        // Load-more stays on while fewer bills are held than the server total; for example, 20 of
        // 45 keeps it on and 45 of 45 turns it off.
        recyclerView.setIsLoadMore(adapter.getOrderList().size() < total);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 when a result for request code 275 comes back with RESULT_OK.
        if (requestCode == 275 && resultCode == RESULT_OK) {
            refresh();
        }
    }

    // 功能开关缓存超过15分钟则更新
    private void checkFuncationControl() {
        FuncationControlEntity entity = SpProxy.getFuncationControl(mContext);
        // getMinute holds the save time in milliseconds, and 1000*60*15 is 900000 ms, so a cache
        // saved at time t is reloaded for any current time after t+900000.
        if (System.currentTimeMillis() > entity.getMinute() + 1000 * 60 * 15) {
            loadFuncationControl();
        }
    }

    void loadFuncationControl() {
        // The progress indicator opened here is closed in onFinal below.
        showLoadingProgress();
        HaofangApi.getInstance().getFuncationControl(new PaJsonResponseCallback<ArrayList<FuncationControlBean>>() {
            @Override
            public void onSuccess(int code, String msg, ArrayList<FuncationControlBean> response, PaHttpResponse raw) {
                onControlsLoaded(code, msg, response, raw);
            }

            public void onControlsLoaded(int code, String msg, ArrayList<FuncationControlBean> response, PaHttpResponse raw) {
                // A null list keeps both the old cache and the adapter's current switch; a failure
                // does the same.
                if (response != null) {
                    FuncationControlEntity entity = new FuncationControlEntity();
                    entity.setCode(code);
                    entity.setMsg(msg);
                    entity.setData(response);
                    // This save time is what checkFuncationControl compares against on the next
                    // visit.
                    entity.setMinute(System.currentTimeMillis());
                    SpProxy.saveFuncationControl(ContractBillActivity.this, entity);
                    // Gives the adapter the same switch that the click handler reads from the
                    // cache, then redraws every row.
                    adapter.funcationControl = entity.getFuncationById(7);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, String msg, PaHttpException e) {

            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }
}
