package com.norronia.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 库里的 CardEditText 与应用的 com.fenralia.haofang.widget.CardEditText 是同一个控件
 */
public class CardEditText extends com.fenralia.haofang.widget.CardEditText {

    public CardEditText(Context context) {
        super(context);
    }

    public CardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
