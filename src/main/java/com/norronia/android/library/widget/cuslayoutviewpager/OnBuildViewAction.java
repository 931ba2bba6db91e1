package com.norronia.android.library.widget.cuslayoutviewpager;

import android.view.View;

/**
 * 页面创建回调。size 是每页的数据个数，position 是实际页号；每次创建页面先 onInitView 再 onBindData
 */
public interface OnBuildViewAction {

    /**
     * 初始化控件
     */
    void onInitView(View itemView, int size, int position);

    /**
     * 绑定数据
     */
    void onBindData(View itemView, int size, int position);
}
