/*
 * Handles the pull gesture: it ignores pulls while isRefresh is set, otherwise sets it and calls
 * PullRecyclerView.refresh(); setPullLoadMoreCompleted clears the flag.
 */
package com.fenralia.haofang.map.widget.pullrecyleview;

import android.support.v4.widget.SwipeRefreshLayout;

public class SwipeRefreshLayoutOnRefresh implements SwipeRefreshLayout.OnRefreshListener {
    PullRecyclerView pullRecyclerView;
    public SwipeRefreshLayoutOnRefresh(PullRecyclerView pullRecyclerView) {
        this.pullRecyclerView=pullRecyclerView;
    }

    @Override
    public void onRefresh() {
        if(!this.pullRecyclerView.isRefresh()){
            this.pullRecyclerView.setIsRefresh(true);
            this.pullRecyclerView.refresh();
        }
    }
}
