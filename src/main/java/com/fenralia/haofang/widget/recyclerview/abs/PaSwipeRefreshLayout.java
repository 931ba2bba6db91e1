package com.fenralia.haofang.widget.recyclerview.abs;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The swipe layout of the view library, under the package of this copy of the list widget.
 */
public class PaSwipeRefreshLayout
        extends com.fenralia.haofang.viewlibrary.widget.recyclerview.abs.PaSwipeRefreshLayout {

    public PaSwipeRefreshLayout(Context context) {
        super(context);
    }

    public PaSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
