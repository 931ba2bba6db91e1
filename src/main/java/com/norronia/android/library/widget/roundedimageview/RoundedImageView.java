package com.norronia.android.library.widget.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 库里的 RoundedImageView 与应用的 com.fenralia.haofang.widget.roundedimageview.RoundedImageView 是同一个控件
 */
public class RoundedImageView extends com.fenralia.haofang.widget.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
