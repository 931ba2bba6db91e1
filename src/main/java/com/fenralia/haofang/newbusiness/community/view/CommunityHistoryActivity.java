/*
 * Screen listing a community's history records in a pull-to-refresh, paged list. onCreate hands a
 * closure to PermissionAspect; the closure's onCreateBody calls the framework onCreate, inflates
 * the layout, binds views, then builds the adapter and presenter and requests page 1. The
 * presenter reports back through showHistory, which switches between the empty view and the list
 * and sets whether the footer can load more. The page field is shared by onRefresh and onLoadMore:
 * refresh resets it to 1, load-more advances it, and each sends communityId, page and pageSize to
 * the presenter.
 */
package com.fenralia.haofang.newbusiness.community.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.community.CommunityHistoryBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.community.CommunityHistoryContract;
import com.fenralia.haofang.newbusiness.community.presenter.CommunityHistoryPresenterImpl;
import com.fenralia.haofang.widget.PullToRefresh;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/communityDetailHistory")
@Instrumented
public class CommunityHistoryActivity extends BaseActivity implements View.OnClickListener, CommunityHistoryContract.CommunityHistoryView, PullToRefresh.OnRefreshListener {

    /**
     * Built once in the static initializer and reused by every onCreate call to make that call's
     * JoinPoint.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    private TextView titleView;
    private RecyclerView recyclerView;
    private PullToRefresh refreshLayout;
    private RelativeLayout emptyView;

    /**
     * Filled from the "_id" intent extra by the ARouter injector; stays 0 when the extra is
     * absent.
     */
    @Autowired(name = "_id")
    int communityId = 0;
    @Autowired(name = "_keyWord")
    String keyWord;

    private CommunityHistoryPresenterImpl presenter;
    private CommunityHistoryAdapter adapter;

    /**
     * Last page requested; starts at 1 and is changed only by onRefresh and onLoadMore.
     */
    protected int page = 1;
    protected int pageSize = 10;

    static {
        initStaticParts();
    }

    // Describes the execution of onCreate as a join point for PermissionAspect
    private static void initStaticParts() {
        Factory factory = new Factory("CommunityHistoryActivity.java", CommunityHistoryActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.newbusiness.community.view.CommunityHistoryActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 44);
    }

    /**
     * Static so the closure can call it; a static method cannot call super.onCreate, hence
     * callSuperOnCreate. findViews must run before setupContent, which uses the views it finds.
     */
    static final void onCreateBody(CommunityHistoryActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_community_history);
        activity.findViews();
        activity.setupContent();
    }

    // The body of onCreate runs inside PermissionAspect's around advice
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // Element order must match the casts in CommunityHistoryActivity$AjcClosure1.run:
            // activity, bundle, join point.
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.aroundOnCreate(new CommunityHistoryActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            // Skipped when the advice throws, since control goes straight to the catch block.
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // The same throwable is rethrown unchanged, so checked exceptions from the advice
            // propagate without a throws clause on onCreate.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        titleView = (TextView) findViewById(R.id.txv_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefresh) findViewById(R.id.pullToRefresh);
        emptyView = (RelativeLayout) findViewById(R.id.rl_empty);

        findViewById(R.id.ifv_back).setOnClickListener(this);
    }

    private void setupContent() {
        titleView.setText(keyWord);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommunityHistoryAdapter(this);
        recyclerView.setAdapter(adapter);

        presenter = new CommunityHistoryPresenterImpl(this);
        // The first request always uses page 1 and pageSize 10.
        presenter.loadHistory(communityId, page, pageSize);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        if (v.getId() == R.id.ifv_back) {
            finish();
        }
    }

    @Override
    public void showHistory(CommunityHistoryBean result, boolean isRefresh, boolean canLoadMore) {
        // A refresh with a null or empty list shows the empty view instead of the list; a refresh
        // with items replaces the adapter's whole list.
        if (isRefresh) {
            if (result.getList() == null || result.getList().size() == 0) {
                showEmptyState();
            } else {
                showContent();
                adapter.setItems(result.getList());
            }
        } else {
            showContent();
            // Load-more results are appended; appendItems ignores a null list, so the rows already
            // shown stay as they were.
            adapter.appendItems(result.getList());
        }

        refreshLayout.setHeaderEnabled(true);
        // The load-more footer is enabled only when the presenter says more pages exist; the
        // header is re-enabled after every result.
        refreshLayout.setFooterEnabled(canLoadMore);
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.loadHistory(communityId, page, pageSize);
    }

    @Override
    public void onLoadMore() {
        // Example: after the first load page is 1, so this requests page 2 of 10 rows; a later
        // onRefresh sets it back to 1.
        page += 1;
        presenter.loadHistory(communityId, page, pageSize);
    }

    private void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    private void showContent() {
        emptyView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Instance method so the static onCreateBody can reach BaseActivity's onCreate.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
