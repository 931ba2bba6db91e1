package com.norronia.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 库里的 ObstrctEventFrameLayout 与应用的 com.fenralia.haofang.widget.ObstrctEventFrameLayout 是同一个控件
 */
public class ObstrctEventFrameLayout extends com.fenralia.haofang.widget.ObstrctEventFrameLayout {

    public ObstrctEventFrameLayout(Context context) {
        super(context);
    }

    public ObstrctEventFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
