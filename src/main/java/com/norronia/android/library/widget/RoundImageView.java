package com.norronia.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 库里的 RoundImageView 与应用的 com.fenralia.haofang.widget.RoundImageView 是同一个控件
 */
public class RoundImageView extends com.fenralia.haofang.widget.RoundImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
