package com.norronia.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 库里的 CircleImageView 与应用的 com.fenralia.haofang.widget.CircleImageView 是同一个控件
 */
public class CircleImageView extends com.fenralia.haofang.widget.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
