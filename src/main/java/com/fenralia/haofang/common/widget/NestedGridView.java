package com.fenralia.haofang.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 公共控件包里的 NestedGridView 与 com.fenralia.haofang.widget.NestedGridView 是同一个控件
 */
public class NestedGridView extends com.fenralia.haofang.widget.NestedGridView {

    public NestedGridView(Context context) {
        super(context);
    }

    public NestedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
