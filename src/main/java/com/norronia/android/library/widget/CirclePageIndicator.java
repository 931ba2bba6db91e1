package com.norronia.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 库里的 CirclePageIndicator 与应用的 com.fenralia.haofang.widget.CirclePageIndicator 是同一个控件
 */
public class CirclePageIndicator extends com.fenralia.haofang.widget.CirclePageIndicator {

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
