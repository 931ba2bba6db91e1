/*
 * Wraps a RecyclerView in a SwipeRefreshLayout, with a load-more footer and an empty-data view,
 * all inflated once and added as a child of this layout. A pull gesture goes through
 * SwipeRefreshLayoutOnRefresh, which sets isRefresh and calls refresh(), ending in
 * PullLoadMoreListener.onRefresh. Scrolling goes through RecyclerViewOnScroll, which reads the
 * flags, sets isLoadMore and calls loadMore(), ending in onLoadMore. The isRefresh and isLoadMore
 * flags block duplicate requests. They are cleared by setPullLoadMoreCompleted, which also runs
 * whenever updateEmptyView does, so after each load the caller must either call it or notify the
 * adapter.
 */
package com.fenralia.haofang.map.widget.pullrecyleview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.UIUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

public class PullRecyclerView extends LinearLayout {

    private RecyclerView recyclerView;
    private LinearLayout footerLayout;
    private LinearLayout nodataLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private PullLoadMoreListener pullLoadMoreListener;

    /**
     * Set to false by the caller once the last page has arrived; while it is false, neither the
     * scroll listener nor loadMore starts another load.
     */
    private boolean hasMore = true;
    /**
     * True from a pull gesture until setPullLoadMoreCompleted. While it is true, further pulls are
     * ignored and reaching the list end does not load more.
     */
    private boolean isRefresh = false;
    /**
     * True from the scroll listener's load-more trigger until completion. While it is true,
     * pull-to-refresh is not re-enabled at the top and no second load starts.
     */
    private boolean isLoadMore = false;

    private RecyclerView.Adapter adapter;
    private Context context;

    public PullRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public PullRecyclerView(Context context, AttributeSet atr) {
        super(context, atr);
        initView(context);
    }

    private OnNodataClickListener nodataClickListener;

    public void setOnNodataClickListener(final OnNodataClickListener listener) {
        nodataClickListener = listener;
        // Only a non-null listener replaces the text of the empty view's second child with a retry
        // prompt and makes the empty view clickable.
        if (listener != null) {
            ((TextView) nodataLayout.getChildAt(1)).setText("暂时没有数据，请点击重试");
            nodataLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    nodataLayout.setVisibility(GONE);
                    // This only shows the spinner: a programmatic SwipeRefreshLayout.setRefreshing
                    // does not call the refresh listener, and isRefresh stays false, so
                    // onNodataClick must start the reload itself.
                    setRefreshing(true);
                    listener.onNodataClick(view);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    public void setEmptyViewVisible(int visible) {
        nodataLayout.setVisibility(visible);
    }

    /**
     * Inflates the layout without a parent and adds it afterwards, wires the pull gesture and the
     * load-more scroll listener, and hides the footer until a load starts.
     */
    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(
                R.layout.lib_layout_pullrecyleview, null);
        swipeRefreshLayout = (SwipeRefreshLayout) view
                .findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_green_dark,
                R.color.holo_blue_dark, R.color.holo_orange_dark);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayoutOnRefresh(this));
        nodataLayout= (LinearLayout) view.findViewById(R.id.view_nodata_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        recyclerView.setVerticalScrollBarEnabled(true);
        applyBackground();
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // This listener carries no ListScrollListener; setListScrollListener adds a second one
        // that does.
        recyclerView.addOnScrollListener(new RecyclerViewOnScroll(this));
        footerLayout = (LinearLayout) view.findViewById(R.id.footer_linearlayout);
        footerLayout.setVisibility(GONE);
        addView(view);
    }

    public void setLinearLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setGridLayout() {
        // Two columns, vertical.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setStaggeredGridLayout() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * The scroll listener overrides this on every scroll: it enables pulling at the top and
     * disables it elsewhere.
     */
    public void setPullRefreshEnable(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    public boolean getPullRefreshEnable() {
        return swipeRefreshLayout.isEnabled();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /**
     * Shows the footer and asks for the next page, but only when load-more is enabled, a listener
     * is set and more pages remain. It does not set isLoadMore; the scroll listener sets it before
     * calling.
     */
    public void loadMore() {
        if(loadmoreEnable){
            if (pullLoadMoreListener != null && hasMore) {
                footerLayout.setVisibility(VISIBLE);
                pullLoadMoreListener.onLoadMore();
            }
        }
    }

    private boolean loadmoreEnable=true;
    public void setLoadmoreEnable(boolean enable){
        loadmoreEnable=enable;
    }

    /**
     * Ends both a refresh and a load-more. Needed after each onRefresh or onLoadMore so that the
     * next pull or end-of-list scroll can start another request.
     */
    public void setPullLoadMoreCompleted() {
        isRefresh = false;
        swipeRefreshLayout.setRefreshing(false);
        isLoadMore = false;
        footerLayout.setVisibility(GONE);
    }

    public void setRefreshing(final boolean refreshing) {
        // Posting defers the change to the view's UI-thread queue, after any pending layout.
        swipeRefreshLayout.post(new Runnable() {
            public void run() {
                if(!refreshing){
                    // When hiding, the spinner's end offset moves to -100dp, above the top edge;
                    // when showing, it moves to 50dp below the top.
                    swipeRefreshLayout.setProgressViewOffset(false, 0, UIUtil.dip2px(context,-100));
                }else{
                    swipeRefreshLayout.setProgressViewOffset(false, 0, UIUtil.dip2px(context,50));
                }
                swipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    public void setPullLoadMoreListener(PullLoadMoreListener pullLoadMoreListener) {
        this.pullLoadMoreListener = pullLoadMoreListener;
    }

    /**
     * Sets no flag; the pull path sets isRefresh before calling this.
     */
    public void refresh() {
        recyclerView.setVisibility(VISIBLE);
        if (pullLoadMoreListener != null) {
            pullLoadMoreListener.onRefresh();
        }
    }

    /**
     * A null adapter shows the empty view and is not passed on, so any earlier adapter stays
     * attached. Each call registers a new observer; a full change and item-range inserts and
     * removals update the empty view.
     */
    public void setAdapter(final RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // updateEmptyView runs setPullLoadMoreCompleted, so setting an adapter also ends any
        // pending refresh or load-more.
        updateEmptyView(adapter);
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    updateEmptyView(adapter);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    updateEmptyView(adapter);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    updateEmptyView(adapter);
                }
            });
        }
    }

    /**
     * Also runs on each adapter notification registered in setAdapter. Example: an adapter with 0
     * items shows the empty view; one with 3 items hides it.
     */
    void updateEmptyView(RecyclerView.Adapter adapter) {
        setPullLoadMoreCompleted();
        if (adapter == null || adapter.getItemCount() == 0) {
            nodataLayout.setVisibility(VISIBLE);
        } else {
            nodataLayout.setVisibility(GONE);
        }
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    private ListScrollListener listScrollListener;

    public void setListScrollListener(ListScrollListener listener) {
        listScrollListener = listener;
        // Adds another RecyclerViewOnScroll beside the one from initView, and both run the
        // load-more check. Whichever sets isLoadMore first makes the other skip. The reported
        // distance counts only from this call.
        recyclerView.addOnScrollListener(new RecyclerViewOnScroll(this, listScrollListener));
    }

    public void applyBackground() {
        recyclerView.setBackgroundResource(R.drawable.list_bottom_bg);
    }

    /**
     * onRefresh is reached from refresh() after a pull, and onLoadMore from loadMore() at the list
     * end.
     */
    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Receives the first visible position, the summed dy since this listener was added, and the
     * latest dy.
     */
    public interface ListScrollListener {
        void onScrolled(int firstVisiblePos, int scrolledDistance, int dy);
    }


    /**
     * Called after the empty view is hidden and the spinner is shown.
     */
    public interface OnNodataClickListener {
        void onNodataClick(View view);
    }

}
