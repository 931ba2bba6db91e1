/*
 * Shows a paged list of coupons for the city stored in SpProxy and lets the user claim a coupon or
 * open its scope page. The activity builds the views, creates the presenter and asks it for page
 * 1; the presenter then calls back through showCoupons, showEmpty, showNoNet, showTakeResult,
 * reload and closeLoading. Page 1 is requested again on the first load, on retry, on
 * pull-to-refresh, after a successful claim and on returning logged in from the login route.
 * Scrolling to the end of the list requests the next page. The shared loading flag is set before a
 * page request and cleared in closeLoading, which keeps the scroll listener from sending
 * overlapping page requests.
 */
package com.fenralia.haofang.newbusiness.renthouse.couponscenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.IconFontView;

import java.util.ArrayList;

/**
 * 优惠券中心列表页
 */
@Instrumented
@Route(path = "/view/rentHouseCouponsCenter")
public class CouponsCenterListActivity extends BaseActivity implements CouponsCenterListContract.CouponsCenterListView {

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    /**
     * noDataLayout, noNetLayout and refreshLayout are toggled together by showEmpty, showNoNet and
     * showCoupons, so exactly one of the three is visible after any of those calls.
     */
    LinearLayout noDataLayout;
    LinearLayout noNetLayout;
    TextView retryView;


    /**
     * Created at the end of initViews; the scroll listener reads the paging state from it through
     * getCurrentBean.
     */
    CouponsCenterListContract.CouponsCenterListPresenter presenter;


    CouponsListAdapter adapter;


    /**
     * Set true by the first load, by pull-to-refresh and by the scroll listener before a page
     * request; cleared in closeLoading, which the presenter calls on both success and error, or
     * directly by the scroll listener when there are no more pages.
     */
    boolean loading;
    /**
     * Request code for the login route; onActivityResult matches it to reload the list after
     * login.
     */
    public static final int ROUTER_COUPON_LIST = 30030;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace calls bracket the whole setup, including inflating the layout and sending the
        // first load request.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons_center_list_layout);
        // Must follow setContentView because every findViewById in initViews needs the inflated
        // layout.
        initViews();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void initViews() {
        findViewById(R.id.ifv_coupons_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click handler reports the click to CrashTrail before acting on it.
                CrashTrail.getInstance().onClickEventEnter(v, CouponsCenterListActivity.class);
                finish();
            }
        });
        // The adapter is created here, before any load is sent, so showCoupons always has an
        // adapter to fill.
        initRecyclerView();
        noDataLayout = (LinearLayout) findViewById(R.id.ll_coupons_list_no_data);
        noNetLayout = (LinearLayout) findViewById(R.id.ll_coupons_list_no_net);
        retryView = (TextView) findViewById(R.id.network_connect_try);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CouponsCenterListActivity.class);
                showLoading();
                // Asks for page 1 of the current city; the presenter's result then decides which
                // of the list, empty or no-net layouts is shown.
                presenter.loadCoupons(SpProxy.getCityCodeId(app), 1);

            }
        });
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_coupons_list_refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks a load in progress so a scroll that ends at the bottom during the refresh
                // starts no second request; closeLoading clears it and stops the refresh spinner.
                loading = true;
                presenter.loadCoupons(SpProxy.getCityCodeId(app), 1);
            }
        });
        // Created after the listeners are registered, which works because they only run on later
        // user events; it must exist before the first loadCoupons call below.
        presenter = new CouponsCenterListPresenterImpl(CouponsCenterListActivity.this);
        this.loading = true;
        showLoading();
        presenter.loadCoupons(SpProxy.getCityCodeId(app), 1);
    }


    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_coupons_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(CouponsCenterListActivity.this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new CouponsListAdapter();
        adapter.setClickListener(new CouponsListAdapter.OnClickButtonListener() {

            @Override
            public void onCouponDetailClick(CouponBean couponBean) {

            }

            @Override
            public void onTakeCouponClick(String id, int position) {
                // A logged-in user claims directly. Otherwise the login route is opened for a
                // result with ROUTER_COUPON_LIST, and on return only the list is reloaded, so the
                // user has to tap the coupon again.
                if (app.isLogin()) {
                    // The presenter ignores a second tap while a claim is pending or within one
                    // second of the previous one.
                    presenter.takeCoupon(id);
                } else {
                    ARouter.getInstance().build("/service/checkLogin").navigation(CouponsCenterListActivity.this, ROUTER_COUPON_LIST);
                }

            }

            @Override
            public void onCouponScopeClick(String id) {
                // The scope page receives the coupon id as the "couponId" extra.
                ARouter.getInstance().build("/view/rentHouseCouponScope").withString("couponId", id).navigation();
            }

            @Override
            public void onBottomButtonClick() {
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Completely visible positions stored by onScrolled and read when scrolling stops.
            int lastVisible;
            int firstVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads more only when scrolling has stopped, the last completely visible row is
                // the last adapter item, and not every item fits on screen. Example: with 16 items
                // and rows 10 to 15 fully visible, 15 + 1 == 16 and 15 - 10 + 1 = 6 < 16, so it
                // loads; if all 16 fit, 15 - 0 + 1 = 16 is not < 16, so nothing is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisible + 1 == adapter.getItemCount() &&
                        lastVisible - firstVisible + 1 < adapter.getItemCount()) {
                    //lazy load
                    if (!loading) {
                        loading = true;
                        CouponsInfoBean bean = presenter.getCurrentBean();
                        if (bean != null) {
                            int nextPage = bean.page;
                            // The next page exists while the pages already loaded cover less than
                            // total. Example: page 2, pageSize 16, total 40 gives 32 < 40, so page
                            // 3 is requested; at page 3, 48 >= 40, so a toast is shown and loading
                            // is cleared.
                            if (nextPage * bean.pageSize < bean.total) {
                                nextPage++;
                            } else {
                                showToast(getResources().getString(R.string.coupon_no_more));
                                loading = false;
                                return;
                            }
                            presenter.loadCoupons(SpProxy.getCityCodeId(app), nextPage);
                            // Records a statistics event with the page number just requested.
                            HaofangStatisProxy.onEvent("PA:PUBLIC_LOAD_PAGE",
                                    new String[]{"CURRENT_PAGE", "" + nextPage}
                            );
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The casts depend on the LinearLayoutManager set in initRecyclerView.
                lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                firstVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }
        });
    }

    @Override
    public void showEmpty() {
        noDataLayout.setVisibility(View.VISIBLE);
        noNetLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNoNet() {
        noDataLayout.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void reload() {
        // Called by the presenter after a successful claim so the list is fetched again from page
        // 1.
        presenter.loadCoupons(SpProxy.getCityCodeId(CouponsCenterListActivity.this), 1);
    }

    @Override
    public void closeLoading() {
        // Clears the loading flag and the pull-to-refresh spinner along with the base class
        // loading state, so the next refresh or scroll load can start.
        super.closeLoading();
        this.loading = false;
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showCoupons(ArrayList<CouponBean> list) {
        noDataLayout.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        // The presenter passes its accumulated list, so after a later page this is the whole list,
        // not only the new rows, and every row is redrawn.
        adapter.setCoupons(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showTakeResult(boolean isSuccess, String msg) {
        // A new dialog is inflated and built on each call, with no parent view, and its OK button
        // only dismisses it.
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(CouponsCenterListActivity.this).inflate(R.layout.dialog_coupons_get_success, null);
        final AlertDialog dialog = new AlertDialog.Builder(CouponsCenterListActivity.this).setView(contentView).create();
        Button button = (Button) contentView.findViewById(R.id.coupons_ok);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.title);
        TextView tvContent = (TextView) contentView.findViewById(R.id.content);
        IconFontView ifvHead = (IconFontView) contentView.findViewById(R.id.ifv_coupon_get_icon);
        if (isSuccess) {
            ifvHead.setText(getString(R.string.string_icon_succeed));
            ifvHead.setTextColor(getResources().getColor(R.color.hfstd_color_misc_green));

            tvTitle.setText(getResources().getString(R.string.coupon_take_success));
            tvContent.setText(getResources().getString(R.string.coupon_take_success_info));
        } else {
            ifvHead.setText(getString(R.string.string_icon_book_result_fail));
            ifvHead.setTextColor(getResources().getColor(R.color.hfstd_color_text_soft));

            tvTitle.setText(getResources().getString(R.string.coupon_take_failure));
            // The presenter passes null on a network error, so an empty message shows the
            // no-network text; otherwise the server's message is shown.
            if (TextUtils.isEmpty(msg)) {
                tvContent.setText(getResources().getString(R.string.coupon_take_no_net));
            } else {
                tvContent.setText(msg);
            }
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CouponsCenterListActivity.class);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only if the user came back from the login route logged in; any other result
        // leaves the list as it is.
        if (requestCode == ROUTER_COUPON_LIST && app.isLogin()) {
            presenter.loadCoupons(SpProxy.getCityCodeId(app), 1);
        }
    }

}
