/*
 * Wraps a RecyclerView so that pulling past the top reveals a header and pulling past the bottom
 * reveals a footer, each starting a refresh or load-more. The list, header, footer and their
 * containers are found by resource id on the first layout, and the pull limits are measured at the
 * same time. Drags reach onNestedPreScroll through nested scrolling: while the list is at an end,
 * that method moves a container with friction and marks the state PULLING. onStopNestedScroll then
 * either posts finishRunnable, which enters REFRESHING and notifies the listener, or posts
 * resetRunnable, which animates back. The caller ends a refresh with finishRefresh, finishLoadMore
 * or a dismiss method, and each of these schedules the same reset.
 */
package com.fenralia.haofang.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.NestedScrollingParent;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenralia.haofang.R;

public class PullToRefresh extends RelativeLayout implements NestedScrollingChild, NestedScrollingParent {

    /**
     * onRefresh is reached from the header and onLoadMore from the footer or from auto load-more.
     */
    public static interface OnRefreshListener {
        void onRefresh();
        void onLoadMore();
    }

    /**
     * Implemented by a header or footer view to show loading and to receive pull progress, which
     * is the container offset divided by its limit: 0 at rest and 1 at full pull.
     */
    public static interface HeaderFooter {

        void setLoading(boolean loading);

        void onPullProgress(float progress);
    }

    /**
     * Has empty methods so that anonymous subclasses need to override only onAnimationEnd.
     */
    private class MyAnimatorListener implements ValueAnimator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {

        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }

    private final NestedScrollingChildHelper nestedScrollHelper = new NestedScrollingChildHelper(this);
    /**
     * Scratch arrays reused on every nested scroll call so that no new arrays are allocated per
     * event.
     */
    private final int consumedOffsets[] = new int[2];
    private final int offsetInWindow[] = new int[2];

    private RecyclerView recyclerView;

    private int recyclerViewId;

    private View headerView;

    private int headerViewId;

    private HeaderFooter headerCallback;

    private HeaderFooter footerCallback;

    /**
     * headerLimit is minus the header height, because revealing content above means a negative
     * scrollY. footerLimit is the footer height and is positive. Both stay 0 until the first
     * layout.
     */
    private int headerLimit = 0;
    private int footerLimit = 0;

    private View footerView;
    private int footerViewId;

    private ViewGroup headerContainer;
    private int headerContainerId;

    private ViewGroup footerContainer;
    private int footerContainerId;

    /**
     * Holds one of INACTIVE, PULLING, RELEASING or REFRESHING, and is shared by the runnables, the
     * animators and the nested scroll callbacks.
     */
    private int refreshState = 0;

    private boolean headerEnabled = true;
    private boolean footerEnabled = true;

    private OnRefreshListener refreshListener;

    private static final int INACTIVE = 0;
    private static final int PULLING = 1;
    private static final int RELEASING = 2;
    private static final int REFRESHING = 3;

    private ValueAnimator animator;

    private boolean pullingDown;

    /**
     * Animates whichever container is displaced back to 0 and leaves the state INACTIVE
     * afterwards. It is posted through scheduleReset and removed again in onStartNestedScroll.
     */
    private Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {

            if (animator != null) {
                // ValueAnimator.cancel calls onAnimationEnd on the old animator's listeners, which
                // sets INACTIVE; cancelling first lets the RELEASING assignment below take effect.
                animator.cancel();
                animator = null;
            }

            refreshState = RELEASING;

            int headerOffset = getScrollOffset(headerContainer);
            int footerOffset = getScrollOffset(footerContainer);
            // The header range is [headerLimit, 0). For example, offset -60 with limit -120
            // animates from -60 to 0 over 300 ms while progress falls from 0.5 to 0.
            if (headerOffset >= headerLimit && headerOffset < 0) {
                animator = new ValueAnimator();
                animator.setIntValues(headerOffset, 0);
                animator.setDuration(300);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        Integer v = (Integer) valueAnimator.getAnimatedValue();
                        scrollViewTo(headerContainer, v);
                        if (null != headerCallback && headerLimit != 0) {
                            float progress = (float) getScrollOffset(headerContainer) / headerLimit;
                            headerCallback.onPullProgress(progress);
                        }
                    }
                });
                animator.addListener(new MyAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        refreshState = INACTIVE;
                    }
                });
                animator.start();
            } else if (footerOffset <= footerLimit && footerOffset > 0) {
                animator = new ValueAnimator();
                animator.setIntValues(footerOffset, 0);
                animator.setDuration(300);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        Integer v = (Integer) valueAnimator.getAnimatedValue();
                        scrollViewTo(footerContainer, v);
                        if (footerCallback != null && footerLimit != 0) {
                            float progress = (float) getScrollOffset(footerContainer) / footerLimit;
                            footerCallback.onPullProgress(progress);
                        }
                    }
                });
                animator.addListener(new MyAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        refreshState = INACTIVE;
                    }
                });
                animator.start();
            } else {
                // Nothing is displaced, so the state goes straight back to INACTIVE with no
                // animation.
                refreshState = INACTIVE;
            }

        }
    };


    private Handler handler;

    /**
     * Posted 100 ms after a release that left a container exactly at its limit.
     */
    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            refreshState = REFRESHING;
            int headerOffset = getScrollOffset(headerContainer);
            int footerOffset = getScrollOffset(footerContainer);
            // Uses exact equality, which is why the pull rounding in onNestedPreScroll must be
            // able to land exactly on the limit.
            if (headerOffset == headerLimit) {
                if (headerCallback != null) {
                    headerCallback.setLoading(true);
                }

                notifyRefreshListener(true);
            } else if (footerOffset == footerLimit && !autoLoadMore) {
                if (footerCallback != null) {
                    footerCallback.setLoading(true);
                }

                notifyRefreshListener(false);
            }
        }
    };

    private boolean autoLoadMore = true;
    /**
     * Set in onNestedScroll and cleared at the end of each nested scroll. onNestedPreScroll pulls
     * only while it is true, so every gesture needs at least one onNestedScroll before a pull can
     * begin.
     */
    private boolean canPullFurther = false;

    public PullToRefresh(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public PullToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public PullToRefresh(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Searches this view's subtree first and then the subtree of each ancestor in turn, so an id
     * may name a sibling or any view higher up. The first view found with the id is returned if it
     * has the requested type; otherwise the result is null and the search stops. An id of 0
     * returns null at once.
     */
    private <T extends View> T findViewInParents(int id, Class<T> cls) {
        if (id == 0) return null;
        View view = this;
        while (view != null) {
            View target = view.findViewById(id);
            if (target == null) {
                if (view.getParent() != null && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                } else {
                    view = null;
                }
            } else {
                if (cls.isInstance(target)) {
                    T result = (T) target;
                    return result;
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh, 0, 0);
        recyclerViewId = arr.getResourceId(4, 0);
        headerViewId = arr.getResourceId(2, 0);
        footerViewId = arr.getResourceId(0, 0);
        headerContainerId = arr.getResourceId(3, 0);
        footerContainerId = arr.getResourceId(1, 0);
        arr.recycle();

        // A Handler built with no arguments uses the constructing thread's looper; all runnables
        // and listener calls are posted through it.
        handler = new Handler();

        addOnLayoutChangeListener(new OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                // Removing itself means the views are resolved and the limits measured once, on
                // the first layout; later changes to header or footer height do not update the
                // limits.
                view.removeOnLayoutChangeListener(this);
                recyclerView = findViewInParents(recyclerViewId, RecyclerView.class);
                headerView = findViewInParents(headerViewId, View.class);
                footerView = findViewInParents(footerViewId, View.class);

                headerContainer = findViewInParents(headerContainerId, ViewGroup.class);
                footerContainer = findViewInParents(footerContainerId, ViewGroup.class);

                if (headerContainer == null) {
                    // Without a container id, this layout scrolls itself to reveal the header or
                    // footer.
                    headerContainer = PullToRefresh.this;
                }

                if (footerContainer == null) {
                    footerContainer = PullToRefresh.this;
                }

                if (headerView != null && headerView instanceof HeaderFooter) {
                    headerCallback = (HeaderFooter) headerView;
                }

                if (footerView != null && footerView instanceof HeaderFooter) {
                    footerCallback = (HeaderFooter) footerView;
                }

                if (recyclerView != null) {
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            // Auto load-more starts once scrolling stops, or changes state, with
                            // the list unable to scroll further down and no refresh already
                            // running. startFooterLoading sets REFRESHING, so later state changes
                            // cannot start a second load while this one runs.
                            if (autoLoadMore && isFooterEnabled() && !isFooterRefreshing() && !isHeaderRefreshing() && !recyclerView.canScrollVertically(1)) {
                                startFooterLoading();
                                if (refreshListener != null) {
                                    // Called directly here, not posted like the calls in
                                    // notifyRefreshListener.
                                    refreshListener.onLoadMore();
                                }
                            }
                        }
                    });
                }

                if (headerView != null) {
                    // Measured height at first layout; a header that measures 120 px gives a limit
                    // of -120.
                    headerLimit = -headerView.getMeasuredHeight();
                } else {
                    headerLimit = 0;
                }

                if (footerView != null) {
                    footerLimit = footerView.getMeasuredHeight();
                } else {
                    footerLimit = 0;
                }
            }
        });

        setNestedScrollingEnabled(true);
    }

    private void scheduleReset(long delay) {
        handler.postDelayed(resetRunnable, delay);
    }

    private void scrollViewBy(View view, int y) {
        view.scrollBy(0, y);
    }

    private int getScrollOffset(View view) {
        return view.getScrollY();
    }

    private void scrollViewTo(View view, int y) {
        view.scrollTo(0, y);
    }

    /**
     * Posting defers the callback until after the current runnable. The null check is repeated at
     * run time because the listener may be cleared in between.
     */
    private void notifyRefreshListener(final boolean header) {
        if (refreshListener == null) return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) {
                    if (header) {
                        refreshListener.onRefresh();
                    } else {
                        refreshListener.onLoadMore();
                    }
                }
            }
        });
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /**
     * Acts only in REFRESHING, clears loading on both header and footer, and posts the reset
     * immediately.
     */
    public void finishRefresh() {
        if (refreshState == REFRESHING) {

            if (headerCallback != null) {
                headerCallback.setLoading(false);
            }

            if (footerCallback != null) {
                footerCallback.setLoading(false);
            }

            scheduleReset(0);
        }
    }

    public boolean isHeaderRefreshing() {
        // Before the first layout the containers are still null, and this check reports false
        // instead of reading them.
        if (headerContainer == null) return false;
        int headerOffset = getScrollOffset(headerContainer);
        return refreshState == REFRESHING && headerOffset == headerLimit;
    }

    public boolean isFooterRefreshing() {
        if (footerContainer == null) return false;
        int footerOffset = getScrollOffset(footerContainer);
        return refreshState == REFRESHING && footerOffset == footerLimit;
    }


    public void dismissHeader() {
        if (isHeaderRefreshing()) {
            if (headerCallback != null) {
                headerCallback.setLoading(false);
            }

            scheduleReset(0);
        }
    }

    /**
     * Jumps the footer straight to its limit with no animation. This makes isFooterRefreshing true
     * and blocks further auto loads. It reads footerContainer, which is assigned on the first
     * layout.
     */
    public void startFooterLoading() {
        refreshState = REFRESHING;
        scrollViewTo(footerContainer, footerLimit);
        if (footerCallback != null) {
            footerCallback.setLoading(true);
        }
    }

    public void dismissFooter() {
        if (isFooterRefreshing()) {
            if (footerCallback != null) {
                footerCallback.setLoading(false);
            }

            scheduleReset(0);
        }
    }

    /**
     * Ends a load-more: the footer is closed.
     */
    public void finishLoadMore() {
        dismissFooter();
    }

    /**
     * Dismissing before clearing the flag closes a header refresh that is already showing;
     * headerEnabled itself only gates new pulls.
     */
    public void setHeaderEnabled(boolean enabled) {
        if (!enabled) {
            dismissHeader();
        }
        headerEnabled = enabled;
    }

    public void setFooterEnabled(boolean enabled) {
        if (!enabled) {
            dismissFooter();
        }
        footerEnabled = enabled;
    }

    public boolean isFooterEnabled() {
        return footerEnabled;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // A new touch arriving within the 100 ms delay after release cancels the pending reset or
        // finish, so the pull keeps its position.
        if (refreshState == PULLING) {
            handler.removeCallbacks(resetRunnable);
            handler.removeCallbacks(finishRunnable);
        }

        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        // Starts this view's own nested scroll toward its parent, so outer scrolling views keep
        // receiving the events.
        startNestedScroll(axes & SCROLL_AXIS_VERTICAL);
    }

    @Override
    public void onStopNestedScroll(View target) {
        if (refreshState == PULLING) {

            int headerOffset = getScrollOffset(headerContainer);
            int footerOffset = getScrollOffset(footerContainer);
            // Only a pull that ended exactly at a limit triggers a refresh; any shorter pull
            // springs back.
            if ((headerView != null && headerOffset == headerLimit) ||
                    (footerView != null && footerOffset == footerLimit)) {
                handler.postDelayed(finishRunnable, 100);
            } else {
                scheduleReset(100);
            }
        }

        canPullFurther = false;

        stopNestedScroll();
    }

    @Override
    public void onNestedScroll(View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed) {
        dispatchNestedScroll(dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                offsetInWindow);
        // True only when the outer parent did not move this view within the window, so pulls do
        // not compete with an outer scroll.
        canPullFurther = (offsetInWindow[1] == 0);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {

        // only pull when the last nested scroll did not move this view in its window
        if (!canPullFurther) {
            return;
        }

        if (recyclerView == null) {
            return;
        }

        // Disable pull while refreshing
        if (refreshState == REFRESHING) {
            return;
        }

        // Records the latest direction for isPullingDown; a negative dy means the finger moves
        // down.
        pullingDown = dy < 0;

        int headerOffset = getScrollOffset(headerContainer);
        int footerOffset = getScrollOffset(footerContainer);

        // The header may pull only while the list cannot scroll further up and the offset lies in
        // [headerLimit, 0].
        if (headerView != null && headerEnabled && !recyclerView.canScrollVertically(-1) && headerOffset >= headerLimit && headerOffset <= 0) {

            // clamp dy into [headerLimit - headerOffset, -headerOffset]
            int consumedY;
            // Example: limit -120, offset -100 and dy -30. Here dy is below -20, so -20 is
            // consumed. A positive dy is capped at -offset, which lets an upward drag close the
            // header back to 0.
            if (dy < headerLimit - headerOffset) {
                consumedY = (headerLimit - headerOffset);
            } else {
                consumedY = -headerOffset;

                if (dy <= consumedY) {
                    consumedY = dy;
                }
            }
            consumed[1] = consumedY;

            // add friction
            scrollViewBy(headerContainer, (int) Math.floor(consumedY * 0.66f));
            // The state becomes PULLING whenever this branch runs, even if consumedY is 0.
            refreshState = PULLING;

            if (headerCallback != null && headerLimit != 0) {
                float progress = (float) getScrollOffset(headerContainer) / headerLimit;
                headerCallback.onPullProgress(progress);
            }

        }

        // The footer is tried only when the header consumed nothing, so at most one container
        // moves per event.
        if (consumed[1] == 0 && footerView != null && footerEnabled && !recyclerView.canScrollVertically(1) && footerOffset >= 0 && footerOffset <= footerLimit) {
            // clamp dy into [-footerOffset, footerLimit - footerOffset]
            int consumedY;
            // Example: limit 100, offset 40 and dy 80. Here 80 is above 60, so 60 is consumed and
            // ceil(39.6) moves the container 40, to offset 80.
            if (dy > footerLimit - footerOffset) {
                consumedY = (footerLimit - footerOffset);
            } else {
                consumedY = -footerOffset;

                if (dy >= consumedY) {
                    consumedY = dy;
                }
            }

            consumed[1] = consumedY;

            // add friction
            scrollViewBy(footerContainer, (int) Math.ceil(consumedY * 0.66f));
            refreshState = PULLING;

            if (footerCallback != null && footerLimit != 0) {
                float progress = (float) getScrollOffset(footerContainer) / footerLimit;
                footerCallback.onPullProgress(progress);
            }
        }

        // Dispatch the rest up to our nested parent
        final int[] parentOffset = consumedOffsets;
        if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], parentOffset, null)) {
            consumed[0] += parentOffset[0];
            consumed[1] += parentOffset[1];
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
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed,
                                        int dyConsumed,
                                        int dxUnconsumed,
                                        int dyUnconsumed,
                                        int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        // While a container is being pulled or animated back, flings are not passed to the outer
        // parent.
        if (refreshState == RELEASING || refreshState == PULLING) {
            return false;
        }

        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (refreshState == RELEASING || refreshState == PULLING) {
            return false;
        }

        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public int getNestedScrollAxes() {
        return SCROLL_AXIS_VERTICAL;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Reflects the dy sign from the last onNestedPreScroll that got past its early returns.
     */
    public boolean isPullingDown() {
        return pullingDown;
    }
}
