package com.fenralia.haofang.viewlibrary.widget.recyclerview.abs;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Pull-down-to-refresh container. The header sits above the content and is pulled into view when
 * the content cannot scroll up any further; releasing it past its own height starts refreshing and
 * calls the OnPullRefreshListener. Without a header view set, a small progress bar is the header.
 * setRefreshing(true) only shows the header, it does not call the listener.
 */
public class PaSwipeRefreshLayout extends ViewGroup {

    /** Pulling moves the header by half of the finger distance. */
    private static final float DRAG_RATE = .5f;

    private final FrameLayout headerContainer;
    private View target;
    private OnPullRefreshListener pullRefreshListener;

    private boolean refreshing = false;
    /** true: the content moves down together with the header. */
    private boolean targetScrollWithLayout = true;

    private final int touchSlop;
    private float initialDownY;
    private boolean beingDragged;
    /** How far the header is pulled into view, 0 when hidden. */
    private int currentOffset = 0;
    private ValueAnimator offsetAnimator;

    public PaSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public PaSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerContainer = new FrameLayout(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        headerContainer.setPadding(0, padding, 0, padding);
        ProgressBar progressBar = new ProgressBar(context);
        headerContainer.addView(progressBar, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(headerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * Replaces the default progress header.
     */
    public void setHeaderView(View headerView) {
        if (headerView == null) {
            return;
        }
        headerContainer.removeAllViews();
        headerContainer.setPadding(0, 0, 0, 0);
        headerContainer.addView(headerView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
    }

    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        this.targetScrollWithLayout = targetScrollWithLayout;
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.pullRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        animateOffsetTo(refreshing ? headerContainer.getMeasuredHeight() : 0);
    }

    private View getTarget() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerContainer) {
                    target = child;
                    break;
                }
            }
        }
        return target;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The header is drawn last so that it stays above the content while pulled.
        int headerIndex = indexOfChild(headerContainer);
        if (i == childCount - 1) {
            return headerIndex;
        }
        return i >= headerIndex ? i + 1 : i;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        headerContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerContainer) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int headerHeight = headerContainer.getMeasuredHeight();
        if (refreshing && (offsetAnimator == null || !offsetAnimator.isRunning())) {
            // Refreshing set before the first measure: show the header once its height is known.
            currentOffset = headerHeight;
        }
        headerContainer.layout(left, top - headerHeight + currentOffset,
                left + headerContainer.getMeasuredWidth(), top + currentOffset);
        int targetTop = targetScrollWithLayout ? top + currentOffset : top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerContainer) {
                child.layout(left, targetTop, left + child.getMeasuredWidth(), targetTop + child.getMeasuredHeight());
            }
        }
    }

    private boolean canChildScrollUp() {
        View child = getTarget();
        if (child == null) {
            return false;
        }
        if (ViewCompat.canScrollVertically(child, -1)) {
            return true;
        }
        // The content may be a plain container around the scrolling list.
        if (child instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) child;
            for (int i = 0; i < group.getChildCount(); i++) {
                View inner = group.getChildAt(i);
                if (inner.getVisibility() == VISIBLE && ViewCompat.canScrollVertically(inner, -1)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            initialDownY = ev.getY();
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - initialDownY > touchSlop) {
                    beingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float pulled = (ev.getY() - initialDownY - touchSlop) * DRAG_RATE;
                setOffset(Math.max(0, (int) pulled));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                int headerHeight = headerContainer.getMeasuredHeight();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && headerHeight > 0
                        && currentOffset >= headerHeight) {
                    refreshing = true;
                    animateOffsetTo(headerHeight);
                    if (pullRefreshListener != null) {
                        pullRefreshListener.onRefresh();
                    }
                } else {
                    animateOffsetTo(0);
                }
                return false;
            default:
                return true;
        }
    }

    private void setOffset(int offset) {
        currentOffset = offset;
        requestLayout();
    }

    private void animateOffsetTo(int offset) {
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        offsetAnimator = ValueAnimator.ofInt(currentOffset, offset);
        offsetAnimator.setDuration(200);
        offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        offsetAnimator.start();
    }
}
