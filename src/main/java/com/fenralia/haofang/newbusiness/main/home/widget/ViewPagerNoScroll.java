/*
 * A ViewPager that ignores touch unless scrolling is turned on. While the flag is off, both touch
 * hooks return false, so swipes never move the page and the events go unconsumed.
 */
package com.fenralia.haofang.newbusiness.main.home.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

@Deprecated
public class ViewPagerNoScroll extends ViewPager {

    /**
     * Starts false, so a new pager ignores swipes until setScrollEnabled(true) is called.
     */
    private boolean scrollEnabled = false;

    public ViewPagerNoScroll(Context context) {
        super(context);
    }

    public ViewPagerNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return scrollEnabled ? super.onInterceptTouchEvent(ev): false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        return scrollEnabled ? super.onTouchEvent(ev) : false;
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }
}
