package com.norronia.android.library.widget.imageviewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 库里的 EndlessCircleIndicator 与应用的 com.fenralia.haofang.widget.imageviewpager.EndlessCircleIndicator 是同一个控件
 */
public class EndlessCircleIndicator extends com.fenralia.haofang.widget.imageviewpager.EndlessCircleIndicator {

    public EndlessCircleIndicator(Context context) {
        super(context);
    }

    public EndlessCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
