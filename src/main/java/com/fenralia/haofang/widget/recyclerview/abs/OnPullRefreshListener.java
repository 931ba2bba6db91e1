package com.fenralia.haofang.widget.recyclerview.abs;

/**
 * The pull-refresh callback of the swipe layout in the view library.
 */
public interface OnPullRefreshListener
        extends com.fenralia.haofang.viewlibrary.widget.recyclerview.abs.OnPullRefreshListener {
}
