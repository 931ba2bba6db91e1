/*
 * Makes a GridView as tall as all of its content, so every row is measured at once. The
 * constructors only pass through to GridView; the behaviour is all in the measure pass.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.presenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class CustomGridView extends GridView {
    public CustomGridView(Context context) {
        super(context);
    }
    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the grid take the full height of its content (e.g. inside a scrolling parent)
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        // MeasureSpec keeps its mode in the top two bits, so shifting right by two gives the
        // largest size that still fits beside AT_MOST. The width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
