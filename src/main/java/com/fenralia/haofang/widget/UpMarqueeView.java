/*
 * A ViewFlipper with only the standard constructors; flipping, intervals and animations come from
 * ViewFlipper as set in XML or by callers.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * 上下滑动的view
 */
public class UpMarqueeView extends ViewFlipper {

    public UpMarqueeView(Context context) {
        super(context);
    }

    public UpMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
