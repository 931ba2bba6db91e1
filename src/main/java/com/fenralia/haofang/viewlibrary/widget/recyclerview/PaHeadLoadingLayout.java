/*
 * Header loading layout that inflates layout_head_view as its content. Visibility and loading
 * callbacks come from PaAbsLoadingLayout.
 */
package com.fenralia.haofang.viewlibrary.widget.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.fenralia.haofang.R;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.abs.PaAbsLoadingLayout;

public class PaHeadLoadingLayout extends PaAbsLoadingLayout {

    @Override
    protected View createContentView() {
        // Called during super construction, after the base has stored context.
        return LayoutInflater.from(context).inflate(R.layout.layout_head_view, null);
    }

    public PaHeadLoadingLayout(Context context, OnStateChangedListener stateChangedListener) {
        super(context, null, stateChangedListener);
    }
}
