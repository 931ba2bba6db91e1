/*
 * Shows the user's coupons in three tabs (1 unused, 2 used, 3 expired), with pull-to-refresh and
 * paging as the user scrolls. All loading goes to a presenter, which is built with this activity
 * as its contract view. onCreate passes its body to the permission aspect's around advice, and
 * that advice runs runOnCreateAdvice through the closure class. The body inflates the layout,
 * finds the views, binds listeners, builds the presenter and adapter, and then selects tab 1. Data
 * is first requested from onResume. The shared loading flag and currentTab decide whether the
 * scroll listener asks for another page and which presenter methods it calls.
 */
package com.fenralia.haofang.newbusiness.usercenter.mycoupons;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.api.entity.usercenter.MyCouponsListBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.renthouse.couponscenter.CouponsListAdapter;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.IconFontView;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/userCenterMyCouponsList")
@Instrumented
public class MyCouponsListActivity extends BaseActivity implements View.OnClickListener, MyCouponsListContract.MyCouponsListView {

    /**
     * Describes the onCreate execution join point. The static initializer fills it once, before
     * any instance exists, and every onCreate call reuses it.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    /**
     * The views below stay null until findViews2 runs inside onCreate's body. bindListeners,
     * selectTab and showTabCounts dereference them, so findViews2 must run first.
     */
    IconFontView backButton;
    LinearLayout noDataLayout;
    TextView centerButton;
    TextView unUsedTab;
    TextView usedTab;
    TextView expiredTab;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * underline1, underline2 and underline3 mark tabs 1, 2 and 3 in selectTab.
     */
    View underline1;
    View underline2;
    View underline3;


    /**
     * Shows only the current tab's coupons. Switching tabs replaces its rows through showCoupons.
     */
    CouponsListAdapter adapter;

    /**
     * True while a page request is pending, and the scroll listener does not page while it is set.
     * loadCurrentTab and the paging branch set it; showCoupons, showEmptyView and the
     * no-more-pages check clear it.
     */
    boolean loading;

    /**
     * Created in setupRecyclerView. A null from its get methods is treated as meaning the tab has
     * no response yet.
     */
    MyCouponsListContract.MyCouponsListPresenter presenter;
    /**
     * 1 unused, 2 used, 3 expired, as selectTab and onClick map them. It stays 0 until
     * loadInitialData sets it to 1.
     */
    private int currentTab;

    static {
        // Runs when the class loads, so onCreate always finds its static part set.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory;
        // Records onCreate's declaring class, its single Bundle parameter named savedInstanceState
        // and its void return, so the advice can inspect the method it wraps.
        onCreateStaticPart = (factory = new Factory("MyCouponsListActivity.java", MyCouponsListActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                "com.fenralia.haofang.newbusiness.usercenter.mycoupons.MyCouponsListActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 57);
    }

    /** Body of onCreate, run through the permission aspect. */
    static final void runOnCreateAdvice(MyCouponsListActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Lets the base class finish its own onCreate before the layout is set.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_my_coupons_list_layout);
        //绑定控件
        activity.findViews2();
        //绑定事件
        activity.bindListeners();
        //初始化presenter
        activity.setupRecyclerView();
        // Runs last because it writes to tab views found above. It requests no data; onResume,
        // which follows onCreate, makes the first request.
        activity.loadInitialData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            // Captures this call, with the activity as target and the bundle as argument, so the
            // permission aspect can inspect it.
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] args = {this, savedInstanceState, point};
            // The aspect decides whether to run the closure, and the closure calls
            // runOnCreateAdvice with the args in exactly this order.
            aspect.aroundOnCreate(new MyCouponsListActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            // Reached only when the advice returns normally; an exception skips the end trace.
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable thrown) {
            // sneakyThrow rethrows any Throwable unchanged, checked ones included, even though
            // onCreate declares none. The outer throw is never reached and only ends the
            // statement.
            throw sneakyThrow(thrown);
        }
    }
    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Reloads page 1 of the current tab on every resume, including the first one right after
        // onCreate.
        loadCurrentTab();
        if (recyclerView != null) {
            // Returns to the top because the reload restarts from page 1.
            recyclerView.smoothScrollToPosition(0);
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }
    public void loadCurrentTab() {
        // Set before asking, so a scroll to the bottom cannot request a page while this reload is
        // pending. Pull-to-refresh calls this method too.
        loading = true;
        if (currentTab == 1) {
            presenter.loadUnUsedCoupons(1);
        } else if (currentTab == 2) {
            presenter.loadUsedCoupons(1);
        } else if (currentTab == 3) {
            presenter.loadExpiredCoupons(1);
        }
    }
    private void bindListeners() {
        backButton.setOnClickListener(this);
        unUsedTab.setOnClickListener(this);
        usedTab.setOnClickListener(this);
        expiredTab.setOnClickListener(this);
        centerButton.setOnClickListener(this);
        // Pull-to-refresh reloads page 1. The spinner stops only when showCoupons or showEmptyView
        // runs.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCurrentTab();
            }
        });
        // Requests the next page when scrolling stops with the last item fully shown.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Each tab's onEvent call has its own static part, so the analytics aspect sees a
            // separate call site per tab.
            private final JoinPoint.StaticPart unUsedLoadPagePart;
            private final JoinPoint.StaticPart usedLoadPagePart;
            private final JoinPoint.StaticPart expiredLoadPagePart;

            // Updated on every scroll by onScrolled. LinearLayoutManager gives -1 when no item is
            // completely visible.
            int firstVisiblePosition, lastVisiblePosition;

            {
                // The factory and static parts are built once per listener in this instance
                // initializer, not on every scroll event.
                Factory factory = new Factory("MyCouponsListActivity.java", getClass());
                unUsedLoadPagePart = factory.makeSJP("method-call",
                        factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 121);
                usedLoadPagePart = factory.makeSJP("method-call",
                        factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 134);
                expiredLoadPagePart = factory.makeSJP("method-call",
                        factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 147);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling has stopped on the final item. For example, with 10
                // items, lastVisiblePosition must be 9.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisiblePosition + 1 == adapter.getItemCount()) {

                    // count is the number of fully visible rows. Paging is skipped when the whole
                    // list fits on screen: rows 0..9 of 10 give count 10, which is not less than
                    // 10.
                    int count = lastVisiblePosition - firstVisiblePosition + 1;
                    if (count < adapter.getItemCount()) {
                        // While an earlier request is pending, repeated idle events at the bottom
                        // send no duplicate requests.
                        if (!loading) {
                            loading = true;
                            if (currentTab == 1) {
                                // Reads the unused tab's last response. If it is null, no request
                                // is made.
                                MyCouponsListBean couponsUnUsedListBean = presenter.getUnUsedCoupons();
                                if (couponsUnUsedListBean != null) {
                                    int page = couponsUnUsedListBean.page;
                                    int pageSize = couponsUnUsedListBean.pageSize;
                                    int total = couponsUnUsedListBean.unUsedTotal;
                                    // Stops when the pages already fetched cover the total. For
                                    // example, page 2 with pageSize 10 and total 20 gives 20 >=
                                    // 20. loading is then reset so a later scroll can check again.
                                    if (page * pageSize >= total) {
                                        showToast(MyCouponsListActivity.this.getResources().getString(R.string.coupon_no_more));
                                        loading = false;
                                        return;
                                    }
                                    // Asks for the page after the last one received, e.g. 3 after
                                    // 2.
                                    page ++;
                                    presenter.loadUnUsedCoupons(page);
                                    // A key-value pair carrying the requested page number with the
                                    // event.
                                    String[] extraKVs = {"CURRENT_PAGE", page + ""};
                                    JoinPoint point = Factory.makeJP(unUsedLoadPagePart, this, null, "PA:PUBLIC_LOAD_PAGE", extraKVs);
                                    // Runs the analytics aspect's before advice for this call site
                                    // just ahead of the onEvent call itself.
                                    MarklessDetector.aspectOf().beforeOnEvent(point);
                                    HaofangStatisProxy.onEvent("PA:PUBLIC_LOAD_PAGE", extraKVs);

                                }
                            } else if (currentTab == 2) {
                                // Same paging as the unused tab, checked against usedTotal.
                                MyCouponsListBean myCouponsUsedListBean = presenter.getUsedCoupons();
                                if (myCouponsUsedListBean != null) {
                                    int page = myCouponsUsedListBean.page;
                                    int pageSize = myCouponsUsedListBean.pageSize;
                                    int total = myCouponsUsedListBean.usedTotal;
                                    if (page * pageSize >= total) {
                                        showToast(MyCouponsListActivity.this.getResources().getString(R.string.coupon_no_more));
                                        loading = false;
                                        return;
                                    }
                                    page ++;
                                    presenter.loadUsedCoupons(page);
                                    String[] extraKVs = {"CURRENT_PAGE", page + ""};
                                    JoinPoint point = Factory.makeJP(usedLoadPagePart, this, null, "PA:PUBLIC_LOAD_PAGE", extraKVs);
                                    MarklessDetector.aspectOf().beforeOnEvent(point);
                                    HaofangStatisProxy.onEvent("PA:PUBLIC_LOAD_PAGE", extraKVs);


                                }
                            } else if (currentTab == 3) {
                                // Same paging as the unused tab, checked against expiredTotal.
                                MyCouponsListBean myCouponsExpiredListBean = presenter.getExpiredCoupons();
                                if (myCouponsExpiredListBean != null) {
                                    int page = myCouponsExpiredListBean.page;
                                    int pageSize = myCouponsExpiredListBean.pageSize;
                                    int total = myCouponsExpiredListBean.expiredTotal;
                                    if (page * pageSize >= total) {
                                        showToast(MyCouponsListActivity.this.getResources().getString(R.string.coupon_no_more));
                                        loading = false;
                                        return;
                                    }
                                    page ++;
                                    presenter.loadExpiredCoupons(page);
                                    String[] extraKVs = {"CURRENT_PAGE", page + ""};
                                    JoinPoint point = Factory.makeJP(expiredLoadPagePart, this, null, "PA:PUBLIC_LOAD_PAGE", extraKVs);
                                    MarklessDetector.aspectOf().beforeOnEvent(point);
                                    HaofangStatisProxy.onEvent("PA:PUBLIC_LOAD_PAGE", extraKVs);
                                }
                            }

                        }

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                /**绑定layoutManager，应用场景受限，使用特定的layoutManager自有API*/
                lastVisiblePosition = ((LinearLayoutManager) (recyclerView.getLayoutManager())).findLastCompletelyVisibleItemPosition();
                firstVisiblePosition = ((LinearLayoutManager) (recyclerView.getLayoutManager())).findFirstCompletelyVisibleItemPosition();
            }
        });
    }

    private void setupRecyclerView() {
        // Passes this activity, which implements the contract's view interface, to the presenter.
        presenter = new MyCouponsListPresenterImpl(this);
        adapter = new CouponsListAdapter();
        adapter.setClickListener(new CouponsListAdapter.OnClickButtonListener() {
            @Override
            public void onTakeCouponClick(String couponId, int scopeType) {

            }

            @Override
            public void onCouponScopeClick(String couponId) {
                // Opens the coupon scope screen with the coupon id as an extra.
                ARouter.getInstance().
                        build("/view/rentHouseCouponScope")
                        .withString("couponId", couponId)
                        .navigation();
            }

            @Override
            public void onBottomButtonClick() {
            }

            @Override
            public void onCouponDetailClick(CouponBean couponBean) {
                // Opens the detail screen and passes the whole coupon as a Parcelable.
                ARouter.getInstance()
                        .build("/view/rentHouseCouponDetail")
                        .withParcelable("couponBean", couponBean)
                        .navigation();
            }
        });/**设置点击事件*/
        // The scroll listener casts the layout manager to LinearLayoutManager, so it must stay
        // one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    private void loadInitialData() {
        currentTab = 1;
        // The tab labels show zero until the presenter reports real totals.
        showTabCounts(0, 0, 0);
        // Bolds tab 1 and shows its underline. No data is requested here.
        selectTab(currentTab);
    }

    private void findViews2() {
        // These ids must exist in activity_my_coupons_list_layout. A missing one leaves its field
        // null, and bindListeners then throws.
        backButton = (IconFontView) findViewById(R.id.ifv_my_coupons_list_back);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_my_coupons_list_no_data);
        centerButton = (TextView) findViewById(R.id.tv_my_coupons_list_btn);
        unUsedTab = (TextView) findViewById(R.id.tv_my_coupons_list_unUsed);
        usedTab = (TextView) findViewById(R.id.tv_my_coupons_list_used);
        expiredTab = (TextView) findViewById(R.id.tv_my_coupons_list_expired);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_my_coupons_list_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.rv_my_coupons_list);
        underline1 = findViewById(R.id.v_my_coupons_list_underline1);
        underline2 = findViewById(R.id.v_my_coupons_list_underline2);
        underline3 = findViewById(R.id.v_my_coupons_list_underline3);
    }

    @Override
    public void showEmptyView() {
        // Clears the pending flag and stops the spinner, then hides the whole refresh layout, list
        // included, in favour of the no-data layout.
        loading = false;
        refreshLayout.setRefreshing(false);
        refreshLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTabCounts(int unUsedTotal, int usedTotal, int expiredTotal) {
        // Each label is its string resource formatted with that tab's total.
        unUsedTab.setText(String.format(getString(R.string.coupon_unused), unUsedTotal));
        usedTab.setText(String.format(getString(R.string.coupon_used), usedTotal));
        expiredTab.setText(String.format(getString(R.string.coupon_expired), expiredTotal));
    }

    @Override
    public void showCoupons(ArrayList<CouponBean> couponBeanList) {
        // A null or empty list goes to the empty view, which also clears loading and stops the
        // spinner.
        if (couponBeanList == null || couponBeanList.size() == 0) {
            showEmptyView();
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            loading = false;
            refreshLayout.setRefreshing(false);
            adapter.setCoupons(couponBeanList);
            // Redraws every row after the new list is set.
            adapter.notifyDataSetChanged();
        }
    }

    public void selectTab(int type) {
        // Bolds the tab matching type and shows its underline. The others get the default face and
        // INVISIBLE underlines, which keep their space so the labels do not shift.
        unUsedTab.setTypeface(type == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        usedTab.setTypeface(type == 2 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        expiredTab.setTypeface(type == 3 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        underline1.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        underline2.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);
        underline3.setVisibility(type == 3 ? View.VISIBLE : View.INVISIBLE);
    }
    @Override
    public void onClick(View view) {
        // Records the click for the crash trail before handling it.
        CrashTrail.getInstance().onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.ifv_my_coupons_list_back) {
            finish();
        } else if (id == R.id.tv_my_coupons_list_unUsed) {
            // Tapping the tab that is already selected does nothing.
            if (currentTab == 1) return;
            currentTab = 1;
            selectTab(currentTab);
            // If the presenter already holds unused coupons they are shown without a request; a
            // null or empty response requests page 1 instead.
            MyCouponsListBean myCouponsUnUsedListBean = presenter.getUnUsedCoupons();
            if (myCouponsUnUsedListBean == null || myCouponsUnUsedListBean.couponList == null
                    || myCouponsUnUsedListBean.couponList.size() < 1) {
                presenter.loadUnUsedCoupons(1);
            } else {
                showCoupons(myCouponsUnUsedListBean.couponList);
            }
        } else if (id == R.id.tv_my_coupons_list_used) {
            // Same switch as the unused tab, for the used list.
            if (currentTab == 2) return;
            currentTab = 2;
            selectTab(currentTab);
            MyCouponsListBean myCouponsUsedListBean = presenter.getUsedCoupons();
            if (myCouponsUsedListBean == null || myCouponsUsedListBean.couponList == null
                    || myCouponsUsedListBean.couponList.size() < 1) {
                presenter.loadUsedCoupons(1);
            } else {
                showCoupons(myCouponsUsedListBean.couponList);
            }
        } else if (id == R.id.tv_my_coupons_list_expired) {
            // Same switch as the unused tab, for the expired list.
            if (currentTab == 3) return;
            currentTab = 3;
            selectTab(currentTab);
            MyCouponsListBean myCouponsExpiredListBean = presenter.getExpiredCoupons();
            if (myCouponsExpiredListBean == null || myCouponsExpiredListBean.couponList == null
                    || myCouponsExpiredListBean.couponList.size() < 1) {
                presenter.loadExpiredCoupons(1);
            } else {
                showCoupons(myCouponsExpiredListBean.couponList);
            }
        } else if (id == R.id.tv_my_coupons_list_btn) {
            openCouponCenter();
        }
    }
    private void openCouponCenter() {
        // Opens the coupon centre route with no extras.
        ARouter.getInstance().
                build("/view/rentHouseCouponsCenter").navigation();
    }

    /**
     * Because the cast to T is erased at run time, the original Throwable is rethrown as is, with
     * no wrapping and no checked-exception declaration.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        // The static onCreate body cannot call super itself, so it calls Activity.onCreate through
        // this instance method.
        super.onCreate(savedInstanceState);
    }
}
