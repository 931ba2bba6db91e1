/*
 * Supplies the load-more footer view by inflating R.layout.layout_footer_view as the content of a
 * PaAbsLoadingLayout; state tracking and listener callbacks all come from that parent class.
 */
package com.fenralia.haofang.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.recyclerview.abs.PaAbsLoadingLayout;

/**
 * 加载更多视图
 *
 */
public class PaFootLoadingLayout extends PaAbsLoadingLayout {


    public PaFootLoadingLayout(Context context, OnStateChangedListener listener) {
        this(context, null, listener);
    }

    public PaFootLoadingLayout(Context context, AttributeSet attrs, OnStateChangedListener listener) {
        super(context, attrs, listener);
        initView();
    }

    private void initView() {
    }

    @Override
    protected View createContentView() {
        // This runs from the superclass constructor before this class finishes constructing, so it
        // uses only the inherited context field; the parent adds the inflated view with
        // MATCH_PARENT by WRAP_CONTENT params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_footer_view, null);
        return view;
    }
}
