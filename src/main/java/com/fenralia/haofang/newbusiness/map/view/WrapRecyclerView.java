/*
 * LinearLayout that takes over a downward drag when its first child, a RecyclerView, is already at
 * the top, so this layout handles the pull instead of the list. Every other gesture goes to the
 * list.
 */
package com.fenralia.haofang.newbusiness.map.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class WrapRecyclerView extends LinearLayout {
    RecyclerView recyclerView;

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private float downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Child 0 is cached on the first intercept and must be a RecyclerView, or the cast throws;
        // with no child, default interception applies.
        if (recyclerView == null) {
            View viewByTag = getChildAt(0);
            if (viewByTag != null) {
                recyclerView = (RecyclerView) viewByTag;
            }
        }
        if (recyclerView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float moveY = ev.getRawY();
                // Example: down at raw Y 400 with the list at the top, then a move to 430 gives 30
                // > 0 and the drag is intercepted, while a move to 380 gives -20 and the list
                // keeps it.
                if (!recyclerView.canScrollVertically(-1)) {
                    return moveY - downY > 0;
                } else {
                    return false;
                }
            case MotionEvent.ACTION_UP:
                return false;
        }
        return super.onInterceptTouchEvent(ev);

    }

}
