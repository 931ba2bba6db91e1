package com.fenralia.haofang.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scrolls that code requests directly still work. Only the adjustment that brings a child's
 * rectangle on screen is reduced to zero.
 */
public class ScrollToTopView extends ScrollView {

    public ScrollToTopView(Context context) {
        super(context);
    }

    public ScrollToTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollToTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @see ScrollView#computeScrollDeltaToGetChildRectOnScreen(Rect)
     * Always returns 0, so the ScrollView does not scroll focused children into its visible area.
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
