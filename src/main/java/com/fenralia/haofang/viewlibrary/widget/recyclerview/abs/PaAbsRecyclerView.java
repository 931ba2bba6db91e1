/*
 * Builds a pull-to-refresh list with an optional empty view and a load-more footer, on top of
 * PaSwipeRefreshLayout. The constructor stacks an empty view and a RecyclerView in one FrameLayout
 * and asks subclasses for footer and header loading layouts. setAdapter wraps the caller's adapter
 * in InnerAdapter, which adds one footer slot at the end while load-more is enabled. A scroll
 * listener records the visible positions, allows refresh only when item 0 is first visible, and
 * passes scroll offsets to the footer. It also fires onLoadMore when the footer slot is visible at
 * rest. finishLoading clears the loading flags and re-notifies the adapter.
 */
package com.fenralia.haofang.viewlibrary.widget.recyclerview.abs;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

public abstract class PaAbsRecyclerView extends PaSwipeRefreshLayout {

    protected Context context;   

    /**
     * Holds the empty view and the RecyclerView as siblings. setEmptyViewVisible shows exactly one
     * of them.
     */
    private FrameLayout container;
    private PaAbsLoadingLayout headerLayout;
    private PaAbsLoadingLayout footerLayout;

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Wrapper actually set on the RecyclerView. Its count includes the footer slot, unlike
     * rawAdapter's.
     */
    private InnerAdapter adapter;
    /**
     * Caller's adapter, kept so updateEmptyState counts only real items.
     */
    private RecyclerView.Adapter rawAdapter;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private OnEmptyViewClickListener emptyViewClickListener;
    private OnSwipeRefreshListener swipeRefreshListener;

    private View emptyView;

    /**
     * Decides whether InnerAdapter adds the footer slot and whether scrolling can trigger
     * onLoadMore.
     */
    private boolean loadMoreEnabled = false;
    /**
     * Blocks repeat onLoadMore calls. It is set when a load is triggered and cleared by
     * finishLoading or setIsLoadingMore(false).
     */
    private boolean loadingMore = false;

    /**
     * Written in onScrolled and read in onScrollStateChanged, so the idle check uses positions
     * from the most recent scroll.
     */
    private int firstVisibleItem = 0;
    private int lastVisibleItem = 0;
    private boolean refreshEnabled = true;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Sums dy only while the footer is the first completely visible item, and is reset once
        // real items come back into full view.
        int accumulatedDy = 0;
        int footerHeight = -1;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 上拉加载更多
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !isRefreshing() && !loadingMore &&
                    loadMoreEnabled && (lastVisibleItem + 1) == adapter.getItemCount()) {
                // Set even when no listener is registered, so later triggers stay blocked until
                // the flag is cleared.
                loadingMore = true;
                if (swipeRefreshListener != null) {
                    swipeRefreshListener.onLoadMore();
                    footerLayout.startLoading();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Holds the first visible position, not a pixel offset. It stays 0 for layout managers
            // not matched below.
            int topOffset = 0;

            if (layoutManager instanceof LinearLayoutManager) {
                firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

                topOffset = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof GridLayoutManager) {
                firstVisibleItem = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();

                topOffset = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                int[] firstVisibleItemPositions = new int[((StaggeredGridLayoutManager) layoutManager)
                        .getSpanCount()];
                ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions);
                // firstVisibleItem takes the largest entry of the array filled by
                // findFirstCompletelyVisibleItemPositions.
                firstVisibleItem = findMax(firstVisibleItemPositions);

                // Reuses the first-positions array and takes span 0's first visible position as
                // topOffset.
                topOffset = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(
                        firstVisibleItemPositions)[0];

                int[] lastVisibleItemPositions = new int[((StaggeredGridLayoutManager) layoutManager)
                        .getSpanCount()];
                ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastVisibleItemPositions);
                lastVisibleItem = findMax(lastVisibleItemPositions);
            }

            // For example, if the first visible position is 3, refresh is disabled; scrolling back
            // to show position 0 enables it again.
            setRefreshable(topOffset == 0);

            // Reads footerLayout and adapter, so a footer from createFooterLayout and a prior
            // setAdapter call are needed before the list scrolls.
            footerHeight = footerLayout.getHeight();
            // Last visible is the footer slot: with 20 real items the count is 21, so
            // lastVisibleItem 20 matches. The footer gets its full height and a hidden load-more
            // flag.
            if (loadMoreEnabled && (lastVisibleItem + 1) == adapter.getItemCount()) {
                footerLayout.updateScrollOffset(footerHeight);
                footerLayout.setLoadMoreVisible(false);
            } else if (loadMoreEnabled && (firstVisibleItem + 1) == adapter.getItemCount()) {
                // The running dy total is passed as the footer's progress while only the footer is
                // fully in view.
                accumulatedDy += dy;
                footerLayout.updateScrollOffset(accumulatedDy);
                footerLayout.setLoadMoreVisible(true);
            } else if (loadMoreEnabled && (firstVisibleItem + 1) < adapter.getItemCount()) {
                // Any fully visible real item before the footer resets the accumulated distance.
                accumulatedDy = 0;
            }
        }
    };

    public PaAbsRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public PaAbsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Stores context first, because the create* hooks below run inside the constructor and
     * subclass overrides use it.
     */
    private void init(Context context) {
        this.context = context;
        setTargetScrollWithLayout(false);
        container = new FrameLayout(context);
        addView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The empty view starts hidden and is added before the RecyclerView, so it sits beneath it
        // in the FrameLayout.
        emptyView = createEmptyView();
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
            container.addView(emptyView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // A LinearLayoutManager is the default; setRecyclerLayoutManager replaces it.
        recyclerView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.layout_recycler_view, null);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(true);
        container.addView(recyclerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The footer is not attached to a parent here. It enters the list only as InnerAdapter's
        // view type 110 item.
        footerLayout = createFooterLayout();
        if (footerLayout != null) {
            footerLayout.notifyContentCreated();
        }


        // The header, if any, goes to the base layout through setHeaderView rather than into the
        // list.
        headerLayout = createHeaderLayout();
        if (headerLayout != null) {
            headerLayout.notifyContentCreated();
            setHeaderView(headerLayout);
        }
    }

    protected View createEmptyView() {
        return null;
    }

    protected PaAbsLoadingLayout createHeaderLayout() {
        return null;
    }

    protected PaAbsLoadingLayout createFooterLayout() {
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    /**
     * OnSwipeRefreshListener extends OnPullRefreshListener, so one object serves both pull-refresh
     * and onLoadMore.
     */
    public void setOnSwipeRefreshListener(OnSwipeRefreshListener listener) {
        this.swipeRefreshListener = listener;
        setOnPullRefreshListener(listener);
    }

    /**
     * Only the empty view present at this moment gets the click handler; setEmptyView does not
     * carry it over to a replacement.
     */
    public void setOnEmptyViewClickListener(final OnEmptyViewClickListener listener) {
        this.emptyViewClickListener = listener;
        if (emptyView != null) {
            emptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The refresh indicator is shown before the callback runs, so the callback is
                    // expected to end with finishLoading.
                    PaAbsRecyclerView.this.setRefreshing(true);
                    listener.onEmptyViewClick(emptyView);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * The empty view and the RecyclerView are always toggled to opposite visibilities.
     */
    public void setEmptyViewVisible(boolean visible) {
        if (emptyView != null)
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(!visible ? View.VISIBLE : View.GONE);
    }


    public void setEmptyView(View view) {
        container.removeView(emptyView);
        // The new view takes over the current state: hidden if the list is showing, visible
        // otherwise.
        view.setVisibility(recyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        container.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.emptyView = view;
    }

    public void setRefreshable(boolean refreshable) {
        setEnabled(refreshable);
    }

    public void setIsLoadMore(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /**
     * The field is updated as well, because onScrolled picks its position lookup by the field's
     * type.
     */
    public void setRecyclerLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * A new wrapper is created on each call. Later content changes reach the list through
     * finishLoading, updateEmptyState or removeItem, which notify this wrapper.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.rawAdapter = adapter;
        this.adapter = new InnerAdapter(context, adapter);
        this.recyclerView.setAdapter(this.adapter);
    }

    public void setIsLoadingMore(boolean isLoadingMore) {
        this.loadingMore = isLoadingMore;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setItemAnimator(RecyclerView.ItemAnimator itemAnimator) {
        this.recyclerView.setItemAnimator(itemAnimator);
    }

    /**
     * Clears both loading flags and returns the footer and header to the normal state, so
     * startLoading can fire onLoadingStart again.
     */
    public void finishLoading() {
        setRefreshing(false);
        loadingMore = false;
        if (footerLayout != null)
            footerLayout.setCurrentState(footerLayout.STATE_NORMAL);
        if (headerLayout != null)
            headerLayout.setCurrentState(footerLayout.STATE_NORMAL);
        // Refreshes every row, including the footer slot.
        adapter.notifyDataSetChanged();

    }

    /**
     * Uses rawAdapter so the footer slot does not count; zero real items shows the empty view. If
     * no adapter has been set, visibility is left as it is.
     */
    public void updateEmptyState() {
        adapter.notifyDataSetChanged();
        if (rawAdapter != null) {
            if (rawAdapter.getItemCount() > 0) {
                setEmptyViewVisible(false);
            } else {
                setEmptyViewVisible(true);
            }
        }
    }

    /**
     * The footer slot (type 110) is never removed.
     */
    public void removeItem(int position) {
        if (adapter.getItemViewType(position) != 110) {
            adapter.notifyItemRemoved(position);
            // Replays the scroll callbacks so visible positions are recomputed and load-more can
            // trigger if the footer is now in view. Note that dy -1 also adds -1 to the
            // accumulated distance.
            scrollListener.onScrolled(recyclerView, -1, -1);
            scrollListener.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    /**
     * Wraps the caller's adapter and adds one extra position at the end for the footer while
     * loadMoreEnabled is true. All other positions map one-to-one to the wrapped adapter.
     */
    public class InnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private RecyclerView.Adapter adapter;

        public InnerAdapter(Context context, RecyclerView.Adapter adapter) {
            this.context = context;
            this.adapter = adapter;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            switch (viewType) {
                case 110:
                    // Every footer holder wraps the same footerLayout instance. The caller's
                    // adapter must therefore not use view type 110 itself.
                    footerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    viewHolder = new FooterViewHolder(footerLayout);
                    break;
                default:
                    viewHolder = adapter.onCreateViewHolder(parent, viewType);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The footer position is not bound. For every other row, the click listeners are set
            // again on each bind.
            if (!loadMoreEnabled || position + 1 != getItemCount()) {
                adapter.onBindViewHolder(holder, position);
                if (itemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            // getAdapterPosition is read at click time, so the position stays
                            // correct after removals that happened after binding.
                            itemClickListener.onItemClick(holder, holder.getAdapterPosition());
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
                if (itemLongClickListener != null) {
                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return itemLongClickListener.onItemLongClick(holder, holder.getAdapterPosition());
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            // For example, 20 real items give 21 with load-more enabled and 20 without; a null
            // wrapped adapter gives 0.
            return adapter != null ? loadMoreEnabled ? adapter.getItemCount() + 1 : adapter.getItemCount() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position gets 110, and only when load-more is enabled. Every other
            // position uses the wrapped adapter's type.
            return loadMoreEnabled && (position + 1) == getItemCount() ? 110 : adapter.getItemViewType(position);
        }

        private class FooterViewHolder extends RecyclerView.ViewHolder {

            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Needs a non-empty array, which holds because span count is at least 1. For example, [4, 7,
     * 5] returns 7.
     */
    private int findMax(int[] lastVisiPos) {
        int max = lastVisiPos[0];
        for (int value : lastVisiPos) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }


    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, int position);
    }

    public interface OnItemLongClickListener {
        /**
         * The return value becomes the onLongClick result, which tells Android whether the long
         * press was consumed.
         */
        boolean onItemLongClick(RecyclerView.ViewHolder holder, int position);
    }

    public interface OnSwipeRefreshListener extends OnPullRefreshListener {
        /**
         * Called from the scroll listener when the footer slot is visible and scrolling has
         * stopped.
         */
        void onLoadMore();
    }

    public interface OnEmptyViewClickListener {
        void onEmptyViewClick(View emptyView);
    }
}
