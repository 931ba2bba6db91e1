package com.norronia.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 库里的 FlowLayout 与应用的 com.fenralia.haofang.widget.FlowLayout 是同一个控件
 */
public class FlowLayout extends com.fenralia.haofang.widget.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
