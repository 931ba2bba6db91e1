/*
 * Makes a RelativeLayout act as a bottom panel by scrolling its own content between an expanded
 * offset of 0 and a collapsed offset of minus two thirds of its height. After the first layout it
 * computes those offsets and jumps to collapsed. A vertical drag that starts in a band along the
 * panel's visible top edge is intercepted and fed to a GestureDetector for dragging and flinging,
 * and a release left between the ends is animated to the nearer end by a Scroller. When an
 * animation ends, computeScroll sets the resting state and notifies the listener once per change.
 */
package com.fenralia.haofang.newbusiness.commutehouse.widget;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.fenralia.haofang.newbusiness.commutehouse.util.DistanceUtil;

public class UpperSlideLayout extends RelativeLayout implements GestureDetector.OnGestureListener {
    private GestureDetector gestureDetector;
    private Scroller scroller;
    /**
     * Scroll offsets; a negative scrollY moves the content down, so the panel's visible top sits
     * |scrollY| pixels below this view's top.
     */
    private int viewHeight, upPosition, downPosition, middlePosition;
    /**
     * Height of the grab band, measured down from the panel's visible top.
     */
    private int slideThreshold;
    private int touchSlop;
    private float touchDownY;
    private int state;
    /**
     * Starts at -1 so the first settled state is always reported.
     */
    private int notifiedState = -1;

    private static final int STATE_EXPANDED = 0;
    private static final int STATE_COLLAPSED = 1;
    private static final int STATE_FLING = 2;
    private static final int STATE_SCROLL = 3;

    public UpperSlideLayout(Context context) {
        this(context, null);
    }

    public UpperSlideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpperSlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, this);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Heights are known only after layout; removing the listener means the offsets are
                // computed once and not updated on later resizes.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                viewHeight = getHeight();
                upPosition = 0;
                // For a height of 900 this gives down = -600 and middle = -300, and the jump below
                // shows the panel's top 600 px down.
                downPosition = (int) (-viewHeight * 2 / 3.0f);
                middlePosition = (upPosition + downPosition) / 2;
                slideThreshold = DistanceUtil.dp2px(getContext(), 50f);
                Log.i("tag", "up:" + upPosition);
                Log.i("tag", "down:" + downPosition);
                Log.i("tag", "middle:" + middlePosition);
                scrollTo(0, downPosition);
            }
        });
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
    }

    public void collapse() {
        smoothScrollTo(downPosition);
    }

    public void expand() {
        smoothScrollTo(upPosition);
    }

    @Override
    public void computeScroll() {
        // While the animation runs, each frame moves the content and invalidates to ask for the
        // next frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        } else {
            // Any resting offset above downPosition counts as expanded; comparing with
            // notifiedState keeps the repeated calls after settling from notifying again.
            if (getScrollY() <= downPosition) {
                state = STATE_COLLAPSED;
                if (stateListener != null && notifiedState != STATE_COLLAPSED) {
                    stateListener.onCollapsed();
                }
            } else {
                state = STATE_EXPANDED;
                if (stateListener != null && notifiedState != STATE_EXPANDED) {
                    stateListener.onExpanded();
                }
            }
            notifiedState = state;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            int scrollY = Math.abs(getScrollY());
            // Only a drag that started inside the band, e.g. between 600 and 600 + slideThreshold
            // when collapsed, and that moves past touchSlop is taken from the children.
            if (touchDownY < (slideThreshold + scrollY) && touchDownY > scrollY) {
                if (Math.abs(touchDownY - ev.getY()) > touchSlop) {
                    Log.i("tag", "intercept");
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Nothing else settles a slow drag with no fling, so it snaps to the nearer end: an offset
        // of -400 is below the middle of -300 and collapses.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()
                && getScrollY() != upPosition && getScrollY() != downPosition) {
            smoothScrollTo(getScrollY() < middlePosition ? downPosition : upPosition);
        }
        return handled;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A touch above the panel's visible top returns false, so this view does not claim that
        // gesture.
        return e.getY() >= Math.abs(getScrollY());
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Log.i("tag", "onScroll:" + distanceY);
        // distanceY is positive when the finger moves up, which raises scrollY toward 0; moves of
        // the finger are halved and clamped, so scrollY -600 with distanceY 20 becomes -590.
        if (getScrollY() <= upPosition && getScrollY() >= downPosition) {
            // A single jump of more than 80 px is consumed without moving.
            if (Math.abs(distanceY) > 80) {
                return true;
            } else {
                state = STATE_SCROLL;
                int target = getScrollY() + (int) (distanceY * 0.5f);
                scrollTo(0, Math.max(downPosition, Math.min(upPosition, target)));
                return true;
            }
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.i("tag", "onFling:" + velocityY);
        state = STATE_FLING;
        int to;
        // A positive velocity means the finger moved down, which collapses; under 500 px/s either
        // way the nearer end by middlePosition wins.
        if (velocityY > 500) {
            to = downPosition;
        } else if (velocityY < -500) {
            to = upPosition;
        } else {
            if (getScrollY() < middlePosition) {
                to = downPosition;
            } else {
                to = upPosition;
            }
        }
        smoothScrollTo(to);
        return true;
    }

    /**
     * Starts from the current offset; invalidate triggers computeScroll to drive the animation.
     */
    private void smoothScrollTo(int to) {
        scroller.startScroll(0, getScrollY(), 0, to - getScrollY());
        invalidate();
    }

    public interface OnStateChangeListener {
        void onCollapsed();

        void onExpanded();
    }

    private OnStateChangeListener stateListener;

    public void setOnStateChangeListener(OnStateChangeListener stateListener) {
        this.stateListener = stateListener;
    }
}
