package com.fenralia.haofang.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * NestedScrollView 的滚动监听回调带出本类；子 View 获取焦点时不会把页面自动滚到该子 View。
 */
public class NestedFixScrollView extends NestedScrollView {

    private OnScrollChangeListener onScrollChangeListener;

    public NestedFixScrollView(Context context) {
        super(context);
    }

    public NestedFixScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedFixScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.onScrollChangeListener = listener;
    }

    public void scrollSmoothlyTo(int x, int y) {
        smoothScrollTo(x, y);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Keep the scroll position: a child (list, input) taking focus must not move the page.
        int scrollY = getScrollY();
        super.requestChildFocus(child, focused);
        if (getScrollY() != scrollY) {
            scrollTo(getScrollX(), scrollY);
        }
    }

    public interface OnScrollChangeListener {
        void onScrollChange(NestedFixScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
