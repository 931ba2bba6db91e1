/*
 * A ViewPager whose swiping stays off until setScrollble(true) is called. While swiping is off, it
 * never intercepts touches from its children and consumes touches sent to it, so pages change only
 * from code.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollAbleViewPager extends ViewPager {

    private boolean scrollable;

    public ScrollAbleViewPager(Context context) {
        super(context);
    }

    public ScrollAbleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            if (scrollable)
                return super.onInterceptTouchEvent(event);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the pager throws while deciding, it intercepts the gesture.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (scrollable)
                return super.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when scrolling is off or after an error; the event is consumed without moving
        // the pager.
        return true;
    }

    public void setScrollble(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
