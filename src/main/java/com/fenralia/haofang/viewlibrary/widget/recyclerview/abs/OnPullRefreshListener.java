package com.fenralia.haofang.viewlibrary.widget.recyclerview.abs;

/**
 * Called by PaSwipeRefreshLayout when the user pulls the header down far enough and lets go.
 */
public interface OnPullRefreshListener {

    void onRefresh();
}
