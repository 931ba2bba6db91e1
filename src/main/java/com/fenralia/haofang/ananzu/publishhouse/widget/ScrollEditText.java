/*
 * An EditText that, after every measure pass, records its total top and bottom padding and its
 * measured height in public fields. On every touch it also stops its parent from intercepting the
 * gesture, so a scrolling container does not take over touches meant for the text. init and
 * onScrollChanged add nothing beyond the superclass behaviour.
 */
package com.fenralia.haofang.ananzu.publishhouse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class ScrollEditText extends EditText {
    public ScrollEditText(Context context) {
        super(context);
        init();
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context,attrs);
        init();
    }

    public ScrollEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public int totalPaddingTop;
    public int totalPaddingBottom;
    public int measuredHeight;
    public int savedMeasuredHeight;

    private void init() {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        totalPaddingTop = getTotalPaddingTop();
        totalPaddingBottom = getTotalPaddingBottom();
        measuredHeight = getMeasuredHeight();
        // Both height fields receive the same value on each pass, so neither keeps an older
        // measurement.
        savedMeasuredHeight = measuredHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The EditText handles the touch first; its result is returned unchanged after the parent
        // request.
        boolean ret = super.onTouchEvent(event);
        // keep the parent from stealing touch events so the text can scroll
        getParent().requestDisallowInterceptTouchEvent(true);
        return ret;
    }

    @Override
    protected void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
    }

}
