package com.norronia.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 库里的 IconEditText 与应用的 com.fenralia.haofang.widget.IconEditText 是同一个控件
 */
public class IconEditText extends com.fenralia.haofang.widget.IconEditText {

    public IconEditText(Context context) {
        super(context);
    }

    public IconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
