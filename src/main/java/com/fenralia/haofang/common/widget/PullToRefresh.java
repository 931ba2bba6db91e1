/*
 * A RelativeLayout that sits between a RecyclerView and its own parent in nested scrolling, and
 * turns overscroll past either end of the list into scrolling a header or footer container, up to
 * the measured height of the header or footer view. During a drag, onNestedScroll records whether
 * the outer parent shifted this view, and onNestedPreScroll then moves a container and sets state
 * 1. onStopNestedScroll then posts either refreshRunnable, when the container is fully pulled, or
 * settleRunnable, which animates back to zero. The listener is told to refresh or load more, and
 * the finish methods settle the container back afterwards. All parts share the int state and the
 * containers' scrollY, which is negative for a header pull and positive for a footer pull.
 */
package com.fenralia.haofang.common.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenralia.haofang.R;

public class PullToRefresh extends RelativeLayout implements NestedScrollingChild, NestedScrollingParent {

    /**
     * Resource ids read from the layout attributes, looked up once after the first layout; an id
     * of 0 means no view.
     */
    private int headerViewId;
    private int footerViewId;
    private int recyclerId;

    private int headerContainerId;
    private int footerContainerId;


    private HeaderFooter headerCallback;
    private HeaderFooter footerCallback;

    private final NestedScrollingChildHelper childHelper = new NestedScrollingChildHelper(this);
    private final int[] parentConsumed = new int[2];
    private final int[] offsetInWindow = new int[2];

    private RecyclerView recyclerView;
    private View footerView;
    private View headerView;

    /**
     * Negative header height, so a fully pulled header container has scrollY equal to this; stays
     * 0 until the first layout or when there is no header view.
     */
    private int headerThreshold = 0;
    /**
     * Positive footer height, the scrollY of a fully pulled footer container; 0 until the first
     * layout or without a footer view.
     */
    private int footerThreshold = 0;

    /**
     * Sign of the last dy seen in onNestedPreScroll, updated only when that method passes its
     * guard.
     */
    private boolean scrollingUp;

    private Handler handler;

    // 0 idle, 1 dragging, 2 settling back, 3 refreshing / loading
    private int state = 0;
    private boolean headerEnabled = true;
    private boolean footerEnabled = true;

    private boolean autoLoadMore = true;

    private ViewGroup headerContainer;
    private ViewGroup footerContainer;

    /**
     * Settles whichever container is partly or fully out back to zero over 300 ms. The header is
     * checked first, so at most one container animates. Example: headerThreshold -120 and offset
     * -60 animate -60 to 0, with progress reported from 0.5 down to 0. An offset already at 0 (or
     * out of range) drops straight to state 0.
     */
    private Runnable settleRunnable = new Runnable() {
        @Override
        public void run() {
            // Cancelling also fires the old animator's onAnimationEnd, which sets state 0, so this
            // must run before state is set to 2.
            if (settleAnimator != null) {
                settleAnimator.cancel();
                settleAnimator = null;
            }
            state = 2;
            int offset = getScrollOffset(headerContainer);
            int offsetFooter = getScrollOffset(footerContainer);
            if (offset >= headerThreshold && offset < 0) {
                settleAnimator = new ValueAnimator();
                settleAnimator.setIntValues(offset, 0);
                settleAnimator.setDuration(300);
                settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Integer value = (Integer) animation.getAnimatedValue();
                        scrollViewTo(headerContainer, value);
                        if (headerCallback != null && headerThreshold != 0) {
                            float progress = (float) getScrollOffset(headerContainer) / (float) headerThreshold;
                            headerCallback.onPullProgress(progress);
                        }
                    }
                });

                settleAnimator.addListener(new MyAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        state = 0;
                    }
                });
                settleAnimator.start();
            } else if (offsetFooter <= footerThreshold && offsetFooter > 0) {
                settleAnimator = new ValueAnimator();
                settleAnimator.setIntValues(offsetFooter, 0);
                settleAnimator.setDuration(300);
                settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Integer value = (Integer) animation.getAnimatedValue();
                        scrollViewTo(footerContainer, value);

                        if (footerCallback != null && footerThreshold != 0) {
                            float progress = (float) getScrollOffset(footerContainer) / (float) footerThreshold;
                            footerCallback.onPullProgress(progress);
                        }
                    }
                });

                settleAnimator.addListener(new MyAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        state = 0;
                    }
                });
                settleAnimator.start();
            } else {
                // Nothing is out, so there is nothing to animate.
                state = 0;
            }
        }
    };

    private ValueAnimator settleAnimator;
    private OnRefreshListener refreshListener;

    /**
     * Runs 100 ms after a drag ends fully pulled; the header wins if both match. The footer
     * triggers a load only when autoLoadMore is off, since with it on, loads start from the
     * RecyclerView idle callback instead.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            state = 3;
            int offset = getScrollOffset(headerContainer);
            int offsetBottom = getScrollOffset(footerContainer);
            if (offset == headerThreshold) {
                if (headerCallback != null) {
                    headerCallback.setLoading(true);
                }
                notifyRefresh(true);
            } else if (offsetBottom == footerThreshold && !autoLoadMore) {
                if (footerCallback != null) {
                    footerCallback.setLoading(true);
                }
                notifyRefresh(false);
            }
        }
    };

    public PullToRefresh(Context context) {
        super(context);
    }

    /**
     * Only the constructors that take attributes read the ids and set up the handler and the
     * one-time view lookup.
     */
    public PullToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public PullToRefresh(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Searches this view's subtree, then each ancestor's subtree in turn, and stops at the first
     * view with the id. If that view is not of the given class, the result is null and no higher
     * match is tried. An id of 0 returns null.
     */
    private <T extends View> T findViewUpwards(int id, Class<T> clazz) {
        T result = null;
        View view = this;
        if (id != 0) {
            while (view != null) {
                View candidate = view.findViewById(id);
                if (candidate != null) {
                    if (clazz.isInstance(candidate)) {
                        result = (T) candidate;
                    }
                    break;
                } else {
                    if (view.getParent() != null && view.getParent() instanceof View) {
                        view = (View) view.getParent();
                    } else {
                        view = null;
                    }
                }
            }
        }
        return result;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.PullToRefresh, 0, 0);
        // Attributes are read by position within the PullToRefresh styleable, so these indexes
        // must follow its declared order.
        recyclerId = a.getResourceId(0, 0);
        headerViewId = a.getResourceId(1, 0);
        footerViewId = a.getResourceId(2, 0);
        headerContainerId = a.getResourceId(3, 0);
        footerContainerId = a.getResourceId(4, 0);
        a.recycle();
        // The handler binds to the looper of the thread that builds the view; all posts below run
        // there.
        handler = new Handler();
        PullToRefresh.this.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                    int bottom, int oldLeft, int oldTop, int oldRight,
                    int oldBottom) {
                // Removing itself first makes the lookup run only after the first layout, when
                // measured heights are available for the thresholds.
                v.removeOnLayoutChangeListener(this);
                recyclerView = findViewUpwards(recyclerId, RecyclerView.class);
                headerView = findViewUpwards(headerViewId, View.class);
                footerView = findViewUpwards(footerViewId, View.class);

                headerContainer = findViewUpwards(headerContainerId, ViewGroup.class);
                footerContainer = findViewUpwards(footerContainerId, ViewGroup.class);
                if (headerContainer == null) {
                    headerContainer = PullToRefresh.this;
                }
                if (footerContainer == null) {
                    footerContainer = PullToRefresh.this;
                }

                // A header or footer view gets progress and loading callbacks only if it
                // implements HeaderFooter; it still sets the threshold either way.
                if (headerView != null && headerView instanceof
                        HeaderFooter) {
                    headerCallback = (HeaderFooter) headerView;
                }
                if (footerView != null && footerView instanceof
                        HeaderFooter) {
                    footerCallback = (HeaderFooter) footerView;
                }

                if (recyclerView != null) {
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            // Auto load: once the list stops at its bottom with the footer enabled
                            // and not already loading, the footer jumps out and onLoadMore is
                            // called directly, not through notifyRefresh. startFooterLoading makes
                            // isFooterRefreshing true, which blocks repeat loads until
                            // finishFooter.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE && autoLoadMore) {

                                if (isFooterEnabled() && !(isFooterRefreshing())) {
                                    if (!PullToRefresh.this.recyclerView.canScrollVertically(1)) {
                                        startFooterLoading();
                                        if (refreshListener != null) {
                                            refreshListener.onLoadMore();
                                        }
                                    }
                                }
                            }
                        }
                    });
                }

                if (headerView != null) {
                    headerThreshold = -headerView.getMeasuredHeight();
                } else {
                    headerThreshold = 0;
                }

                if (footerView != null) {
                    footerThreshold = footerView.getMeasuredHeight();
                } else {
                    footerThreshold = 0;
                }
            }
        });
        setNestedScrollingEnabled(true);
    }

    private void postSettle(long delay) {
        handler.postDelayed(settleRunnable, delay);
    }

    private void scrollViewBy(View view, int pixels) {
        view.scrollBy(0, pixels);
    }

    /**
     * scrollY of the container: negative while the header is out, positive while the footer is
     * out.
     */
    private int getScrollOffset(View view) {
        return view.getScrollY();
    }

    private void scrollViewTo(View view, int pixels) {
        view.scrollTo(0, pixels);
    }

    /**
     * The call is posted so the listener runs after the current callback returns. The listener is
     * checked again because it may be cleared before the post runs.
     */
    private void notifyRefresh(final boolean isRefresh) {
        if (refreshListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (refreshListener != null) {
                        if (isRefresh) {
                            refreshListener.onRefresh();
                        } else {
                            refreshListener.onLoadMore();
                        }
                    }
                }
            });
        }
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /**
     * Ends either kind of load: it clears loading on both callbacks and settles at once, but only
     * from state 3.
     */
    public void finishRefresh() {
        if (state == 3) {
            if (headerCallback != null) {
                headerCallback.setLoading(false);
            }
            if (footerCallback != null) {
                footerCallback.setLoading(false);
            }
            postSettle(0);
        }
    }

    /**
     * True only while loading and with the header container exactly at its threshold; false before
     * the first layout, when the container is still null.
     */
    public boolean isHeaderRefreshing() {
        if (headerContainer != null) {
            int offset = getScrollOffset(headerContainer);
            return state == 3 && offset == headerThreshold;
        }
        return false;
    }

    public boolean isFooterRefreshing() {
        if (footerContainer != null) {
            int offset = getScrollOffset(footerContainer);
            return state == 3 && offset == footerThreshold;
        }
        return false;
    }

    public void finishHeader() {
        if (isHeaderRefreshing()) {
            if (headerCallback != null) {
                headerCallback.setLoading(false);
            }
            postSettle(0);
        }
    }

    /**
     * Snaps the footer container straight to its threshold without animation, so
     * isFooterRefreshing reports true right away.
     */
    public void startFooterLoading() {
        state = 3;
        scrollViewTo(footerContainer, footerThreshold);
        if (footerCallback != null) {
            footerCallback.setLoading(true);
        }
    }

    public void finishFooter() {
        if (isFooterRefreshing()) {
            if (footerCallback != null) {
                footerCallback.setLoading(false);
            }
            postSettle(0);
        }
    }

    /**
     * Finishing before clearing the flag lets a running header refresh settle back; the flag
     * itself only stops new pulls in onNestedPreScroll.
     */
    public void setHeaderEnabled(boolean headerEnabled) {
        if (!headerEnabled) {
            finishHeader();
        }
        this.headerEnabled = headerEnabled;
    }

    public void setFooterEnabled(boolean footerEnabled) {
        if (!footerEnabled) {
            finishFooter();
        }
        this.footerEnabled = footerEnabled;
    }

    public boolean isFooterEnabled() {
        return footerEnabled;
    }

    /**
     * A new touch while still in state 1 lands inside the 100 ms delay set by onStopNestedScroll;
     * removing the pending runnables lets the drag continue from the current offset. Only vertical
     * scrolls are accepted.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        if (state == 1) {
            handler.removeCallbacks(settleRunnable);
            handler.removeCallbacks(refreshRunnable);
        }
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        // Starts this view's own nested scroll with the outer parent, so unused movement can be
        // passed further up.
        startNestedScroll(axes & ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    @Override
    public void onStopNestedScroll(View child) {
        // Only a drag that moved a container reaches here; a full pull schedules the refresh
        // check, and anything less settles back.
        if (state == 1) {
            int offset = getScrollOffset(headerContainer);
            int offsetBottom = getScrollOffset(footerContainer);

            if ((headerView != null && offset == headerThreshold) || (footerView != null && offsetBottom == footerThreshold)) {
                handler.postDelayed(refreshRunnable, 100);
            } else {
                postSettle(100);
            }
        }
        // Reset so the first pre-scroll of the next gesture never pulls; pulling resumes only
        // after onNestedScroll has run once.
        childConsumedAll = false;
        stopNestedScroll();
    }

    private boolean childConsumedAll = false;

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
        // Reads the vertical window shift that the outer dispatch leaves in offsetInWindow; zero
        // allows pulling in onNestedPreScroll.
        childConsumedAll = offsetInWindow[1] == 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // No pulling while loading (state 3) or before the RecyclerView is found.
        if (childConsumedAll && recyclerView != null && state != 3) {

            if (dy < 0) {
                scrollingUp = true;
            } else {
                scrollingUp = false;
            }
            int offset = getScrollOffset(headerContainer);
            int offsetFooter = getScrollOffset(footerContainer);
            if (headerView != null && headerEnabled) {
                // The header may move only while the list is at its top and the offset lies in
                // [headerThreshold, 0]. pixels is dy clamped to [headerThreshold - offset,
                // -offset]. Example: threshold -120, offset -100, dy -30 gives pixels -20, and the
                // container moves floor(-13.2) = -14 to -114. Later moves give -118 and then -120,
                // because floor rounds toward the threshold.
                if (!recyclerView.canScrollVertically(-1) && offset >= headerThreshold && offset <= 0) {
                    int pixels;
                    if (dy < headerThreshold - offset) {
                        pixels = headerThreshold - offset;
                    } else if (dy > -offset) {
                        pixels = -offset;
                    } else {
                        pixels = dy;
                    }

                    consumed[1] = pixels;
                    // The full clamped pixels are reported as consumed while the container moves
                    // only about two thirds of them, which gives the pull its resistance.
                    scrollViewBy(headerContainer, (int) Math.floor(0.66f * consumed[1]));
                    state = 1;
                    if (headerCallback != null && headerThreshold != 0) {
                        float progress = (float) getScrollOffset(headerContainer) / (float) headerThreshold;
                        headerCallback.onPullProgress(progress);
                    }
                }
            }

            if (footerView != null && footerEnabled) {
                // The mirror case at the list's bottom: the offset lies in [0, footerThreshold],
                // dy is clamped to [-offsetFooter, footerThreshold - offsetFooter], and ceil
                // rounds the positive pull toward the threshold.
                if (!recyclerView.canScrollVertically(1) && offsetFooter >= 0 && offsetFooter <= footerThreshold) {
                    int pixels;
                    if (dy > footerThreshold - offsetFooter) {
                        pixels = footerThreshold - offsetFooter;
                    } else if (dy < -offsetFooter) {
                        pixels = -offsetFooter;
                    } else {
                        pixels = dy;
                    }

                    consumed[1] = pixels;
                    scrollViewBy(footerContainer, (int) Math.ceil(0.66f * consumed[1]));
                    state = 1;
                    if (footerCallback != null && footerThreshold != 0) {
                        float progress = (float) getScrollOffset(footerContainer) / (float) footerThreshold;
                        footerCallback.onPullProgress(progress);
                    }
                }
            }

            // Whatever movement is left after the pull goes to the outer parent, and its
            // consumption is added on top.
            int[] parent = this.parentConsumed;
            if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], parent, null)) {
                consumed[0] += parent[0];
                consumed[1] += parent[1];
            }
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public int getNestedScrollAxes() {
        return ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    //////////////////////////// NestedScrollingChild
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();

    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
            int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        // While dragging or settling, the outer parent gets no fling and false is returned, so a
        // pulled container is not flung along with it.
        return state != 2 && state != 1 ? childHelper.dispatchNestedFling(velocityX, velocityY, consumed) : false;
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return state != 2 && state != 1 ? childHelper.dispatchNestedPreFling(velocityX, velocityY) : false;
    }

    /**
     * Empty adapter, so the settle listeners only need to override onAnimationEnd.
     */
    private class MyAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * @param refreshListener 刷新监听器
     */
    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Reflects only drags where pulling was allowed; plain list scrolls leave it unchanged.
     */
    public boolean isScrollingUp() {
        return scrollingUp;
    }

    /**
     * onRefresh follows a full header pull. onLoadMore follows a full footer pull when
     * autoLoadMore is off, or the list stopping at its bottom when it is on.
     */
    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * progress is the container's scrollY divided by its threshold: 0 at rest and 1 when fully
     * out, for both header and footer. setLoading(true) marks the start of a load and false its
     * end.
     */
    public interface HeaderFooter {
        void onPullProgress(float progress);

        void setLoading(boolean loading);
    }
}
