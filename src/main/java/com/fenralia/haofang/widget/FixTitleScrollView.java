package com.fenralia.haofang.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 详情页的 ScrollView：正常滚动时回调 scrollY；在顶部继续下拉时内容随手指下移（移动距离为手指的一半），
 * 回调负的 scrollY，松手后回弹到 0。页面据此缩放、固定标题栏。
 */
public class FixTitleScrollView extends ScrollView {

    private OnScrollListener onScrollListener;
    /** 顶部下拉的距离，取负值，0 表示没有下拉 */
    private int overScrollY = 0;
    private float pullStartY = -1;
    private ValueAnimator backAnimator;

    public FixTitleScrollView(Context context) {
        super(context);
    }

    public FixTitleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixTitleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (getScrollY() == 0) {
                    if (pullStartY < 0) {
                        pullStartY = ev.getY();
                    }
                    float pulled = ev.getY() - pullStartY;
                    if (pulled > 0) {
                        setOverScroll(-(int) (pulled / 2));
                        return true;
                    }
                    if (overScrollY != 0) {
                        setOverScroll(0);
                    }
                } else {
                    pullStartY = -1;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pullStartY = -1;
                if (overScrollY < 0) {
                    springBack();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setOverScroll(int y) {
        int old = overScrollY;
        overScrollY = y;
        View child = getChildAt(0);
        if (child != null) {
            child.setTranslationY(-y);
        }
        if (onScrollListener != null && old != y) {
            onScrollListener.onScroll(y, old);
        }
    }

    private void springBack() {
        if (backAnimator != null) {
            backAnimator.cancel();
        }
        backAnimator = ValueAnimator.ofInt(overScrollY, 0);
        backAnimator.setDuration(200);
        backAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOverScroll((Integer) animation.getAnimatedValue());
            }
        });
        backAnimator.start();
    }

    public interface OnScrollListener {
        void onScroll(int scrollY, int oldScrollY);
    }
}
