package com.fenralia.haofang.viewlibrary.widget.recyclerview.callback;

/**
 * <p>
 * Description:  OnMoveAndSwipedListener is a interface for adapter of RecyclerView could implement.
 */
public interface OnMoveAndSwipedListener {

}
