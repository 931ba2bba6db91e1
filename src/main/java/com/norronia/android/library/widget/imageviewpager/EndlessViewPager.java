package com.norronia.android.library.widget.imageviewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 库里的 EndlessViewPager 与应用的 com.fenralia.haofang.widget.imageviewpager.EndlessViewPager 是同一个控件
 */
public class EndlessViewPager extends com.fenralia.haofang.widget.imageviewpager.EndlessViewPager {

    public EndlessViewPager(Context context) {
        super(context);
    }

    public EndlessViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
