/*
 * Scroll listener that drives PullRecyclerView. On each scroll it finds the first and last visible
 * positions for the current layout manager, enables pull-to-refresh only at the top, starts a
 * load-more at the list end, and forwards positions to an optional ListScrollListener. It reads
 * the host's isRefresh, isLoadMore and hasMore flags and sets isLoadMore.
 */
package com.fenralia.haofang.map.widget.pullrecyleview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class RecyclerViewOnScroll extends RecyclerView.OnScrollListener {
    /**
     * Sum of dy since this instance was created; it is never reset.
     */
    int scrolledDistance;
    PullRecyclerView pullRecyclerView;
    boolean idle;
    PullRecyclerView.ListScrollListener scrollListener;

    public RecyclerViewOnScroll(PullRecyclerView pullRecyclerView) {
        this.pullRecyclerView = pullRecyclerView;
    }

    public RecyclerViewOnScroll(PullRecyclerView pullRecyclerView, PullRecyclerView.ListScrollListener listScrollListener) {
        this.pullRecyclerView = pullRecyclerView;
        scrollListener = listScrollListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        idle = newState == RecyclerView.SCROLL_STATE_IDLE;
        if (idle) {
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        scrolledDistance += dy;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        // Both stay 0 for layout managers other than the three handled below.
        int lastVisiblePosition = 0;
        int firstVisiblePosition = 0;

        if (layoutManager instanceof LinearLayoutManager) {
            lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            firstVisiblePosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // The last position is the largest across spans, e.g. [5, 6] gives 6. The same array
            // is then refilled with first-visible positions, and span 0's entry is used.
            int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
            lastVisiblePosition = findMax(lastPositions);

            int[] firstPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(lastPositions);
            firstVisiblePosition = firstPositions[0];
        }

        // At the top, pulling is enabled unless a load-more is running; at any other position it
        // is disabled.
        if (firstVisiblePosition == 0) {
            if (!pullRecyclerView.isLoadMore())
                pullRecyclerView.setPullRefreshEnable(true);
        } else {
            pullRecyclerView.setPullRefreshEnable(false);
        }

        // Example: with 20 items and last visible position 19, no refresh or load running, more
        // pages left and dy > 0, a load starts.
        if (!pullRecyclerView.isRefresh() && pullRecyclerView.hasMore()) {
            // 滑动到最底部
            if (lastVisiblePosition >= (itemCount - 1)
                    && !pullRecyclerView.isLoadMore()) {
                // 避免开启页面就开始加载更多
                if (dx > 0 || dy > 0) {
                    // Set before loadMore() so that later scroll events skip until
                    // setPullLoadMoreCompleted. The flag is set even when loadMore() declines to
                    // load.
                    pullRecyclerView.setIsLoadMore(true);
                    pullRecyclerView.loadMore();
                }
            }
        }

        if (scrollListener != null) {
            scrollListener.onScrolled(firstVisiblePosition, scrolledDistance, dy);
        }
    }

    /**
     * Expects a non-empty array, e.g. [3, 7, 5] returns 7.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
}
