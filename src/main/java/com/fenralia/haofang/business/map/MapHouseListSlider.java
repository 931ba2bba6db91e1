/*
 * Bottom panel that slides by scrolling its own content vertically: a scrollY of -viewHeight
 * pushes the content fully out of view and -viewHeight/2 shows half of it. It starts collapsed at
 * -viewHeight after its first layout. settleTo, expand, collapse and flings aim the Scroller at a
 * target, set state to STATE_SETTLING with the target in pendingState, and post scrollRunnable.
 * That runnable steps the scroll every 20 ms until the Scroller finishes, then commits the state
 * and notifies the OnSettledListener. Touches above the visible top pass through, and when a
 * gesture is released the Scroller is aimed at the nearest rest position.
 */
package com.fenralia.haofang.business.map;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class MapHouseListSlider extends RelativeLayout implements NestedScrollingParent, GestureDetector.OnGestureListener {
    /**
     * These values double as indexes into the offset array in getScrollOffsetFor, so only 1 and 2
     * are valid targets; STATE_SETTLING marks an animation whose target is held in pendingState.
     */
    private static final int STATE_EXPANDED = 1;
    private static final int STATE_COLLAPSED = 2;
    private static final int STATE_SETTLING = 4;

    /**
     * Milliseconds between animation steps in scrollRunnable.
     */
    private static final int SCROLL_INTERVAL = 20;

    private int state = STATE_COLLAPSED;
    /**
     * -1 means no target; it is reset to -1 after each settle is committed.
     */
    private int pendingState = -1;
    /**
     * Recorded once, at the first layout; later size changes do not update it.
     */
    private int viewHeight;
    private Scroller scroller;
    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    public MapHouseListSlider(Context context) {
        this(context, null);
    }

    public MapHouseListSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapHouseListSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(getContext(), this);
        // The listener removes itself on first call, so only the first layout sets viewHeight and
        // moves the panel to the collapsed offset.
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                v.scrollTo(0, -v.getHeight());
                viewHeight = v.getHeight();
            }
        });
    }

    private OnSettledListener settledListener;

    public void setOnSettledListener(OnSettledListener listener) {
        this.settledListener = listener;
    }

    public void setList(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * @param settleState the target state {@link MapHouseListSlider#STATE_EXPANDED, MapHouseListSlider#STATE_COLLAPSED}
     */
    public void settleTo(int settleState) {
        // The call does nothing only when already at the target. During STATE_SETTLING any target
        // differs from the current state, so a new settle restarts from the current scrollY.
        if (state != settleState) {
            pendingState = settleState;
            state = STATE_SETTLING;
            // Scroller takes a distance, not an end point. With viewHeight 800, scrollY -800 and
            // target 1, the distance is -400 - (-800) = 400.
            scroller.startScroll(0, getScrollY(), 0, getScrollOffsetFor(settleState) - getScrollY());
            post(scrollRunnable);
        }
    }

    public boolean expand() {
        // The code is the guide here, not the variable name: an expand starts when the panel is
        // collapsed or is settling toward collapsed, and the result says whether one started.
        boolean alreadyExpandedOrNotExpanding = state == STATE_COLLAPSED || pendingState == STATE_COLLAPSED;
        if (alreadyExpandedOrNotExpanding) {
            settleTo(STATE_EXPANDED);
        }
        return alreadyExpandedOrNotExpanding;
    }

    public boolean collapse() {
        // A collapse starts only when the panel is not collapsed and no collapse is pending; the
        // result is true exactly when one started.
        boolean alreadyCollapsedOrNotCollapsing = state == STATE_COLLAPSED || pendingState == STATE_COLLAPSED;
        if (!alreadyCollapsedOrNotCollapsing) {
            settleTo(STATE_COLLAPSED);
        }
        return !alreadyCollapsedOrNotCollapsing;
    }

    Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Once the Scroller has finished, the state is committed only if a settle is in
            // progress, and the listener then receives 1 or 2.
            if (scroller.isFinished()) {
                if (state == STATE_SETTLING) {
                    state = pendingState;
                    pendingState = -1;
                    if (settledListener != null) {
                        settledListener.onSettled(state);
                    }
                }
            } else {
                // computeScrollOffset returns false once the animation has ended, in which case
                // the code jumps straight to the final Y. Either way, the runnable reposts itself
                // until isFinished.
                if (scroller.computeScrollOffset()) {
                    scrollTo(0, scroller.getCurrY());
                } else {
                    scrollTo(0, scroller.getFinalY());
                }
                postDelayed(this, SCROLL_INTERVAL);
            }
        }
    };

    /**
     * Picks the rest position closest to the current visible offset; ties go to expanded because
     * the comparison is strict. With viewHeight 800 and scrollY -500, the distances are 100 and
     * 300, giving STATE_EXPANDED.
     */
    private int getSettingState() {
        int currentScroll = -getScrollY();
        int[] distances = new int[]{
                Math.abs(viewHeight / 2 - currentScroll),
                Math.abs(viewHeight - currentScroll)
        };
        int[] states = new int[]{
                STATE_EXPANDED,
                STATE_COLLAPSED
        };

        int minDistance = Integer.MAX_VALUE;
        int minIndex = -1;
        for (int i = 0; i < distances.length; i ++) {
            if (distances[i] < minDistance) {
                minDistance = distances[i];
                minIndex = i;
            }
        }
        return states[minIndex];
    }

    private int getScrollOffsetFor(int settleState) {
        int expanded = 0;
        int collapsed = -viewHeight / 2;
        int collapsed2 = -viewHeight;
        int[] stateOffsets = new int[] {
                expanded,
                collapsed,
                collapsed2
        };
        // The state constant is used directly as the index. With viewHeight 800, state 1 gives
        // -400 and state 2 gives -800.
        return stateOffsets[settleState];
    }

    // NestedScrollingParent methods
    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Every nested scroll is accepted, but the empty callbacks below consume nothing, so child
        // scrolling does not move the panel.
        return true;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {

    }

    @Override
    public void onStopNestedScroll(View target) {

    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {

    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A press above the panel's visible top returns false, so the touch reaches the views
        // behind it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getY() < -getScrollY()) {
            return false;
        }

        // On release or cancel, the Scroller is aimed at the nearest rest position; state is not
        // set to STATE_SETTLING on this path.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            pendingState = getSettingState();
            scroller.startScroll(0, getScrollY(), 0, getScrollOffsetFor(pendingState) - getScrollY());
        }
        return gestureDetector.onTouchEvent(ev);
    }

    // GestureDetector.OnGestureListener methods
    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true lets the detector track the rest of the gesture, which onFling needs in
        // order to fire.
        return true;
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
        // Drag distance is accepted but never applied, so the panel moves only through settling.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean flingable = false;
        int expanded = 0;
        int collapsed = -viewHeight / 2;
        int collapsed2 = -viewHeight;
        int[] stateOffsets = new int[] {
                expanded,
                collapsed,
                collapsed2
        };

        // An upward fling settles the panel to STATE_EXPANDED and a downward fling to STATE_COLLAPSED.
        if (velocityY != 0) {
            // Negative velocityY means an upward fling. A fling with zero vertical velocity
            // returns false and changes nothing.
            pendingState = velocityY < 0 ? STATE_EXPANDED : STATE_COLLAPSED;
            state = STATE_SETTLING;
            scroller.startScroll(0, getScrollY(), 0, getScrollOffsetFor(pendingState) - getScrollY());
            post(scrollRunnable);
            flingable = true;
        }

        return flingable;
    }

    /**
     * 列表滑动面板停靠状态变化监听器
     */
    public interface OnSettledListener {
        /**
         * 面板停靠到新状态后触发
         * @param state MapHouseListSlider#STATE_EXPANDED or MapHouseListSlider#STATE_COLLAPSED
         */
        void onSettled(int state);
    }
}
