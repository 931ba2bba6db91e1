package com.norronia.android.library.widget.wheelView;

import android.content.Context;
import android.util.AttributeSet;

import com.norronia.android.library.widget.wheelView.depend.WheelView;

/**
 * 滚轮弹窗里使用的滚轮
 */
public class WheelView2 extends WheelView {

    public WheelView2(Context context) {
        super(context);
    }

    public WheelView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
