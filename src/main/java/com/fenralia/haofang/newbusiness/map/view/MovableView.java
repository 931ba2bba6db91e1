/*
 * A LinearLayout that never takes touches away from its children but consumes every touch that
 * reaches it, so gestures on it do not pass through to the views underneath.
 */
package com.fenralia.haofang.newbusiness.map.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MovableView extends LinearLayout {
    public MovableView(Context context) {
        super(context);
    }

    public MovableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MovableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }
}
