/*
 * Shows a community's past sales as a paged list that can be swiped to refresh. onCreate hands its
 * body to PermissionAspect's around advice, which reaches onCreateBody to inflate the layout and
 * run initView. initView sets up the title bar and list and requests page 1. loadHistory fetches
 * page `page` for communityId off the main thread, and renderCommunitySales applies the result on
 * the main thread: it replaces the rows while the refresh indicator is on and appends them while
 * loading more. onRefresh and onLoadMore move the shared page counter before each request, and a
 * failed load-more steps it back.
 */
package com.fenralia.haofang.business.house.community;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.CommunityApi;
import com.fenralia.haofang.api.entity.community.CommunityHistoryEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.abs.PaAbsRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 楼盘交易历史
 */
@Route(path = "/view/oldHouseHistory")
@Instrumented
public class EstateTransactHistoryActivity extends BaseActivity implements PaAbsRecyclerView.OnSwipeRefreshListener {

    /**
     * The static join point for onCreate, assigned once by the static initializer before any
     * onCreate can use it.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    private PaSwipeRefreshRecyclerView recyclerView;
    // 由 EstateTransactHistoryActivity_ 绑定
    PaSwipeRefreshRecyclerView historyList;
    private HistoryAdapter adapter;
    /**
     * A 1-based page counter shared by loadHistory, renderCommunitySales and the swipe callbacks.
     */
    private int page = 1;

    /**
     * ARouter's injector for this class fills this from the "id" intent extra; it selects the
     * community that loadHistory requests.
     */
    @Autowired(name = "id")
    int communityId;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("EstateTransactHistoryActivity.java", EstateTransactHistoryActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                        "com.fenralia.haofang.business.house.community.EstateTransactHistoryActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 45);
    }

    /**
     * super.onCreate runs first, then the layout is set, so findViewById and initView can find
     * their views. This method is reached through EstateTransactHistoryActivity$AjcClosure1.run
     * when the advice proceeds.
     */
    static final void onCreateBody(EstateTransactHistoryActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_estate_transact_history);
        // recyclerView must be assigned before initView, because setupRecyclerView and
        // renderCommunitySales use it.
        activity.recyclerView = (PaSwipeRefreshRecyclerView) activity.findViewById(R.id.rl_history);
        activity.initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any throwable from the advice, checked or unchecked, passes through rethrow unchanged.
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            // the actual body runs through PermissionAspect's around advice
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The order must match what EstateTransactHistoryActivity$AjcClosure1.run reads back:
            // the activity, the bundle, then the join point.
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.aroundOnCreate(new EstateTransactHistoryActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The list is configured before the first request, so the response finds an adapter to fill.
     */
    void initView() {
        initTitleBar();
        setupRecyclerView();
        loadHistory();
    }

    private void setupRecyclerView() {
        adapter = new HistoryAdapter();
        recyclerView.setRecyclerLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Load-more starts off; renderCommunitySales turns it on once a page shows that more
        // results remain.
        recyclerView.setIsLoadMore(false);
        recyclerView.setRefreshable(true);
        // Posted so the refresh indicator turns on after layout. renderCommunitySales needs isRefreshing()
        // to be true so the first page is stored through setData.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(true);
            }
        });
        recyclerView.setOnSwipeRefreshListener(this);
    }

    private void initTitleBar() {
        initPaLeftTitle(-1, null, -1, -1, R.string.string_ic_back);
        initPaTitle(R.string.estate_history, null, -1);
    }

    /**
     * Requests the current page. Success, empty data and failure all end in renderCommunitySales.
     */
    public void loadHistory() {
        // The request runs on the io scheduler and delivers on the main thread, so the callbacks
        // below can change views.
        RetrofitExt.create(CommunityApi.class)
                .getCommunityHistory(communityId, page)
                .map(new GeneralResponseFunc<CommunityHistoryEntity.CommunitySalesEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new GeneralSubscriber<CommunityHistoryEntity.CommunitySalesEntity>() {
                    @Override
                    public void handleServerSuccess(CommunityHistoryEntity.CommunitySalesEntity data) {
                        handleSuccess(data);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String msg) {
                        // A failed load-more undoes the page++ from onLoadMore, so the next
                        // attempt asks for the same page. A failed refresh leaves page at 1.
                        if (recyclerView.isLoadingMore()) {
                            page--;
                        }
                        renderCommunitySales(null);
                    }

                    public void handleSuccess(CommunityHistoryEntity.CommunitySalesEntity history) {
                        // A null entity, a null list or an empty list is handled like a failure:
                        // the indicators stop and the current rows stay.
                        if (history != null && history.getSales_history() != null && history.getSales_history().size() > 0) {
                            renderCommunitySales(history);
                        } else {
                            renderCommunitySales(null);
                        }
                    }
                });
    }

    /**
     * Null stops both indicators and returns without touching the adapter or the load-more flag.
     * Otherwise the indicators pick the mode: refreshing replaces the rows and loading more
     * appends them. If neither indicator is on, the rows are left as they are, but the empty state
     * and the load-more flag are still updated.
     */
    void renderCommunitySales(CommunityHistoryEntity.CommunitySalesEntity history) {
        if (history == null) {
            recyclerView.setRefreshing(false);
            recyclerView.setIsLoadingMore(false);
            return;
        }

        if (adapter == null) {
            adapter = new HistoryAdapter();
        }
        if (recyclerView.isRefreshing()) {
            adapter.setData(history.getSales_history());
            recyclerView.setRefreshing(false);
        } else if (recyclerView.isLoadingMore()) {
            adapter.addData(history.getSales_history());
            recyclerView.setIsLoadingMore(false);
        }
        recyclerView.updateEmptyState();
        // This counts 15 rows per page. With total_num 40, page 2 gives 30 < 40, so load-more
        // stays on; page 3 gives 45, which turns it off.
        recyclerView.setIsLoadMore(page * 15 < history.getTotal_num());
    }

    @Override
    public void onLoadMore() {
        // Must be set before the request so that renderCommunitySales appends instead of replacing.
        recyclerView.setIsLoadingMore(true);
        page++;
        loadHistory();
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at the first page, and renderCommunitySales replaces the list because refreshing
        // is on.
        page = 1;
        // Page 1 is requested even if earlier pages were appended; setData then drops them.
        loadHistory();
    }

    /**
     * Casts the throwable to an unchecked type parameter, so it can be thrown without being
     * declared. It never returns; the RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the four text views of one sales row, looked up once for each inflated item.
     */
    static class HistoryHolder extends RecyclerView.ViewHolder {
        private TextView areaView;
        private TextView totalPriceView;
        private TextView priceView;
        private TextView dateView;

        public HistoryHolder(View itemView) {
            super(itemView);
            areaView = (TextView) itemView.findViewById(R.id.tv_info_area);
            totalPriceView = (TextView) itemView.findViewById(R.id.tv_info_total_price);
            priceView = (TextView) itemView.findViewById(R.id.tv_info_price);
            dateView = (TextView) itemView.findViewById(R.id.tv_info_date);
        }

        public void bind(CommunityHistoryEntity.CommunitySalesBean history) {
            // Each field shows "--" when its value is null or empty.
            areaView.setText(TextUtils.isEmpty(history.getArea()) ? "--" : history.getArea());
            totalPriceView.setText(TextUtils.isEmpty(history.getTotal_price()) ? "--" : history.getTotal_price());
            priceView.setText(TextUtils.isEmpty(history.getUnit_price()) ? "--" : history.getUnit_price());
            dateView.setText(TextUtils.isEmpty(history.getDate()) ? "--" : history.getDate());
        }
    }

    /**
     * Uses the list passed to setData as its storage; addData appends into that same list.
     */
    static class HistoryAdapter extends RecyclerView.Adapter {

        private List<CommunityHistoryEntity.CommunitySalesBean> histories;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_estate_transaction_history, parent, false);
            return new HistoryHolder(root);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HistoryHolder historyHolder = (HistoryHolder) holder;
            historyHolder.bind(histories.get(position));
        }

        @Override
        public int getItemCount() {
            // Returns zero before the first setData or addData, so the list renders empty until
            // data arrives.
            return histories == null ? 0 : histories.size();
        }

        /**
         * Empties the list held so far, then adopts the given list itself rather than a copy.
         */
        public void setData(List<CommunityHistoryEntity.CommunitySalesBean> histories) {
            if (this.histories != null) {
                this.histories.clear();
            }
            this.histories = histories;
        }

        public void addData(List<CommunityHistoryEntity.CommunitySalesBean> histories) {
            // Creates a list on first use, so appending works even if setData never ran.
            if (this.histories == null) {
                this.histories = new ArrayList<>();
            }
            this.histories.addAll(histories);
        }
    }

    /**
     * Lets the static onCreateBody reach BaseActivity.onCreate, which it cannot call through super
     * itself.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
