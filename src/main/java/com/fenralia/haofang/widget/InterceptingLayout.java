/*
 * Frame layout whose interception of touch events is switched on and off by callers through
 * setIntercepting.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class InterceptingLayout extends FrameLayout {

    public InterceptingLayout(Context context) {
        super(context);
    }

    private boolean intercepting = false;

    public InterceptingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntercepting(boolean intercepting) {
        this.intercepting = intercepting;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Down and up events always go to the children, so taps still reach them; only the events
        // in between are taken, and only while intercepting is true.
        if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction
                () == MotionEvent.ACTION_UP) {
            return false;
        }

        return intercepting;
    }
}
