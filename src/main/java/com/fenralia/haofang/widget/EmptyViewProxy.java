/*
 * Stands in for another view: touches on it are passed to the target view, and clicks are
 * forwarded as performClick on the target. Until setTargetView is called it behaves as a plain
 * clickable view whose click does nothing. setTargetOffset moves the target vertically by a
 * fraction of a given offset.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;

@Instrumented
public class EmptyViewProxy extends View implements View.OnClickListener {

    @Nullable
    private View targetView;

    private int downX;
    private int downY;

    public EmptyViewProxy(Context context) {
        this(context, null);
    }

    public EmptyViewProxy(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyViewProxy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a target set, super is not called, so touches do not fire this view's own click
        // listener; the target handles them instead.
        if (null == targetView) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, so the deltas are not affected by any movement of this
                // view.
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                // Claims the gesture from the parent on down; on move the parent gets it back once
                // vertical travel exceeds horizontal, e.g. dx 5 and dy 20 let the parent intercept
                // and scroll.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX();
                int moveY = (int) event.getRawY();
                if (Math.abs(moveX - downX) < Math.abs(moveY - downY)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return targetView.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, EmptyViewProxy.class);
        // 点击转发给目标视图
        if (null != targetView) {
            targetView.performClick();
        }
    }

    public void setTargetOffset(int offset) {
        if (null != targetView) {
            // Moves the target up by 0.6 of the offset, e.g. offset 100 gives translationY -60
            // pixels.
            targetView.setTranslationY((float) (offset * -0.6));
        }
    }
}
