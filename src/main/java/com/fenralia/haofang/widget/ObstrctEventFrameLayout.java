/*
 * A FrameLayout that can be switched into a mode where it swallows input meant for its children.
 * openObstrctModel and closeObstrctModel flip the flag, and the three event overrides check it on
 * every event.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * While eventsBlocked is true (between openObstrctModel and closeObstrctModel), every touch and
 * key event stops here and none reach the children.
 */
public class ObstrctEventFrameLayout extends FrameLayout {

    private boolean eventsBlocked = false;// 控件是否拦截事件，true拦截

    public ObstrctEventFrameLayout(Context context) {
        super(context);
    }

    public ObstrctEventFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObstrctEventFrameLayout(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 开始拦截：之后的触摸和按键都不再传给子控件
     */
    public void openObstrctModel() {
        eventsBlocked = true;
    }

    /**
     * 停止拦截
     */
    public void closeObstrctModel() {
        eventsBlocked = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting sends this gesture and its later events to this layout's onTouchEvent
        // instead of to the child.
        if (eventsBlocked) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true marks the key as handled without passing it to the focused child.
        if (eventsBlocked) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true consumes the touch, so it does not fall back to the parent either.
        if (eventsBlocked) {
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
