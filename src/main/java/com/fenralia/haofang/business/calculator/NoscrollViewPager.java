/*
 * A ViewPager whose swipe paging stays off until setPagingEnabled(true) is called. Both touch
 * handlers read the same flag, so while it is false the pager neither intercepts nor consumes
 * touches, and its children still receive them.
 */
package com.fenralia.haofang.business.calculator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoscrollViewPager extends ViewPager {

    /**
     * Starts false, so a newly built pager ignores swipes.
     */
    private boolean pagingEnabled = false;

    public NoscrollViewPager(Context context) {
        super(context);
    }

    public NoscrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent v) {
        if (pagingEnabled) {
            return super.onTouchEvent(v);
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    public void setPagingEnabled(boolean b) {
        pagingEnabled = b;
    }
}
