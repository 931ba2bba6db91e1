/*
 * A GridView whose height grows to fit all of its rows instead of being capped by the height its
 * parent offers. The width spec is passed on unchanged.
 */
package com.fenralia.haofang.newbusiness.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class WrapHeightGridView extends GridView {

    public WrapHeightGridView(Context context) {
        super(context);
    }

    public WrapHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with a very large maximum height so every row is laid out
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Shifting right by two keeps the size within the bits a MeasureSpec keeps for the size,
        // since the top two bits hold the mode. AT_MOST then lets the grid take only the height
        // its rows need.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
