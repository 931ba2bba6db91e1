/*
 * Callbacks that both pager adapters run on each page view, buildView first and then bindView,
 * with the page size and the real page index.
 */
package com.fenralia.haofang.widget.cuslayoutviewpager;

import android.view.View;

public interface OnBuildViewAction {
    /**
     * 初始化控件
     */
    void buildView(View itemView, int pageSize, int position);

    /**
     * 绑定数据
     */
    void bindView(View itemView, int pageSize, int position);
}
