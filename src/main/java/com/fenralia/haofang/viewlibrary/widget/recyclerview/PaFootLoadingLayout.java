/*
 * Footer loading layout whose content view is inflated from layout_footer_view. Its state tracking
 * and listener calls all come from PaAbsLoadingLayout.
 */
package com.fenralia.haofang.viewlibrary.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.fenralia.haofang.R;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.abs.PaAbsLoadingLayout;

public class PaFootLoadingLayout extends PaAbsLoadingLayout {

    /**
     * Chains to the three-argument constructor with no attributes.
     */
    public PaFootLoadingLayout(Context context, OnStateChangedListener stateChangedListener) {
        this(context, null, stateChangedListener);
    }

    public PaFootLoadingLayout(Context context, AttributeSet attrs, OnStateChangedListener stateChangedListener) {
        super(context, attrs, stateChangedListener);
        // Runs after the base constructor has already inflated and added the content view.
        initView();
    }


    private void initView() {

    }

    @Override
    protected View createContentView() {
        // Runs from the base constructor, which assigns context before calling this. With a null
        // parent the layout params come from the base addView call.
        return LayoutInflater.from(context).inflate(R.layout.layout_footer_view,null);
    }
}
