/*
 * Hosts a pull-to-refresh header as its first child, hidden above the top edge by a negative top
 * margin equal to the header's measured height. onInterceptTouchEvent takes over a mostly vertical
 * drag when shouldPull allows it, which depends on the refresh state and the scroll offset that
 * the scroll child reports through onScrollChange. onTouchEvent then moves the header by 30
 * percent of each finger step; crossing margin 0 flips the arrow to the release state, and lifting
 * the finger there starts the refresh and calls the header listener. The caller ends a refresh
 * with finishRefresh, which shows a message and after 200 ms collapses the header through
 * resetHeader.
 */
package com.fenralia.haofang.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.progressdialog.CircularProgress;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

public class PullRefreshHeaderView extends LinearLayout implements NestedFixScrollView.OnScrollChangeListener {

    private LayoutInflater inflater;

    /**
     * headerView's top margin is the single value that encodes how far the header is pulled out;
     * all movement goes through its LayoutParams.
     */
    private View headerView;
    private View footerView;

    private TextView arrowView;
    private CircularProgress progressView;
    private TextView statusText;

    private RotateAnimation rotateUpAnimation;
    private RotateAnimation rotateDownAnimation;

    /**
     * Holds 0 or one of REFRESH_PULL, REFRESH_RELEASE or REFRESH_RUNNING; it stays 0 until the
     * first drag, finishRefresh or resetHeader, and isRefreshing reads it.
     */
    private int state;
    /**
     * Written by shouldPull during interception and read by onTouchEvent; its default 0 equals
     * CONTENT_PULL_UP.
     */
    private int pullState;
    /**
     * Measured once in addHeaderView; -headerHeight is the fully hidden margin and the lower clamp
     * in moveHeader.
     */
    private int headerHeight;
    /**
     * onInterceptTouchEvent keeps the down point, so its dy is the total since the down event,
     * while onTouchEvent overwrites them on each move, so its dy is the step since the previous
     * event.
     */
    private int downY, downX;

    private NestedFixScrollView scrollChild;
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;

    /**
     * The scroll child's last vertical offset; 0 means it is at its top, the only case where a
     * downward drag pulls the header.
     */
    private int scrollOffset;

    /**
     * Kept so startRefresh can cancel a running collapse; otherwise later animation frames would
     * pull the header back up during a refresh.
     */
    @Nullable
    private ValueAnimator resetAnimator;

    /**
     * Set only through lockRefresh; while true, releasing after an upward pull leaves the header
     * margin as it is.
     */
    private boolean refreshLocked;
    private boolean pullEnabled = true;
    /**
     * When true, onTouchEvent consumes every event without moving the header.
     */
    private boolean touchDisabled;

    public PullRefreshHeaderView(Context context) {
        super(context);
        initViews();
    }

    public PullRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @SuppressWarnings("unused")
    public void lockRefresh() {
        refreshLocked = true;
    }

    private void initViews() {
        // Flips the arrow 180 degrees about its centre in 250 ms; fillAfter keeps the final angle
        // until the opposite rotation runs.
        rotateUpAnimation = new RotateAnimation(0F, -180F, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setInterpolator(new LinearInterpolator());
        rotateUpAnimation.setDuration(250);
        rotateUpAnimation.setFillAfter(true);

        rotateDownAnimation = new RotateAnimation(-180F, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setInterpolator(new LinearInterpolator());
        rotateDownAnimation.setDuration(250);
        rotateDownAnimation.setFillAfter(true);

        inflater = LayoutInflater.from(getContext());

        addHeaderView();
    }

    private void addHeaderView() {
        // Inflated with attachToRoot false, so the LayoutParams built below decide its size and
        // position.
        headerView = inflater.inflate(R.layout.layout_pull_refresh_header, this, false);

        arrowView = headerView.findViewById(R.id.tv_refresh_arrow);

        IconfontUtil.addIcon(getContext(), arrowView, new Icon[]{HaofangIcon.ICON_PULL_ARROW});

        statusText = headerView.findViewById(R.id.pull_to_refresh_text);
        progressView = headerView.findViewById(R.id.pull_to_refresh_progress);

        // Measured before any layout pass so the height is known. For example, a 60 px header gets
        // topMargin -60 and sits fully above the visible area.
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        params.topMargin = -headerHeight;
        addView(headerView, params);
    }

    public void disablePull() {
        pullEnabled = false;
    }

    public void enablePull() {
        pullEnabled = true;
    }

    public void hideFooter() {
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * The width spec comes from a zero unspecified parent spec, so only the measured height is
     * used. A positive fixed height is measured EXACTLY; MATCH_PARENT or WRAP_CONTENT heights are
     * measured UNSPECIFIED, so the header takes its content height.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int width = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int childHeightSpec;
        int height = params.height;
        if (height > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(width, childHeightSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never consumes the down event itself, so children keep getting touches until a move is
        // judged to be a pull.
        int action = ev.getAction();
        int y = (int) ev.getY();
        int x = (int) ev.getX();

        boolean intercept = false;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                downX = x;
                break;
            case MotionEvent.ACTION_MOVE: {
                int dy = y - downY;
                // Moves that are mostly horizontal, or equal in both directions, stay with the
                // children. For example, down at (10, 100) and a move to (15, 130) gives |5| <
                // |30|, so shouldPull(30) decides.
                if (Math.abs(x - downX) < Math.abs(dy)) {
                    if (shouldPull(dy)) {
                        intercept = true;
                    }
                }
                break;
            }
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Consumes every event while disabled, so nothing reaches the parent and the header stays
        // where it is.
        if (touchDisabled) {
            return true;
        }
        int action = ev.getAction();
        int y = (int) ev.getY();
        int x = (int) ev.getX();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {

                // On release or cancel, a margin of 0 or more means the header was pulled out at
                // least to its full height and triggers a refresh.
                int margin = getHeaderTopMargin();
                if (pullState == CONTENT_PULL_DOWN) {
                    // For example, with headerHeight 60 and a margin of -10 at release, no refresh
                    // starts; the header snaps back to -60 only while pulling is disabled.
                    if (margin >= 0) {
                        startRefresh();
                    } else if (!pullEnabled) {
                        setHeaderTopMargin(-headerHeight);
                    }
                } else if (pullState == CONTENT_PULL_UP) {
                    if (!refreshLocked) {
                        setHeaderTopMargin(-headerHeight);
                    }
                }

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // dx is computed but not used; only the vertical step moves the header.
                int dy = y - downY;
                int dx = x - downX;
                if (pullState == CONTENT_PULL_DOWN) {
                    // The header follows the finger only while pullEnabled is false, that is after
                    // disablePull.
                    if (!pullEnabled) {
                        Log.i("PullToRefreshView", " pull down!parent view move!");
                        updateArrow(dy);
                    }
                }
                // Resetting the reference point on each move makes the next dy a per-event step,
                // which moveHeader scales and adds up.
                downY = y;
                downX = x;
                break;
            }
        }
        return true;
    }

    private final static int CONTENT_PULL_DOWN = 1;
    private final static int CONTENT_PULL_UP = 0;

    /**
     * Refuses any pull while a refresh runs. With a scroll child, only a downward drag while the
     * child is at its top counts as a pull down; with no scroll child, every vertical move counts
     * as one, upward moves included. pullState is set as a side effect.
     */
    private boolean shouldPull(int dy) {
        if (state == REFRESH_RUNNING) {
            return false;
        }
        if (scrollChild != null) {
            if (dy > 0 && scrollOffset == 0) {
                pullState = CONTENT_PULL_DOWN;
            } else {
                pullState = CONTENT_PULL_UP;
                return false;
            }
        } else {
            pullState = CONTENT_PULL_DOWN;
        }
        return true;
    }

    /**
     * The state != REFRESH_RELEASE guard starts the up rotation once on crossing 0 rather than on
     * every move. Between -headerHeight (exclusive) and 0, the pull text is shown and the down
     * rotation runs only when coming back from the release state. At exactly -headerHeight nothing
     * changes.
     */
    private void updateArrow(int dy) {
        int margin = moveHeader(dy);
        if (margin >= 0 && state != REFRESH_RELEASE) {
            statusText.setText(R.string.pull_to_refresh_release);
            arrowView.clearAnimation();
            arrowView.startAnimation(rotateUpAnimation);
            state = REFRESH_RELEASE;
        } else if (margin < 0 && margin > -headerHeight) {
            if (state == REFRESH_RELEASE) {
                arrowView.clearAnimation();
                arrowView.startAnimation(rotateDownAnimation);
            }
            statusText.setText(R.string.pull_to_refresh_pull);
            state = REFRESH_PULL;
        }
    }

    /**
     * Adds 30 percent of dy to the margin and clamps only from below at -headerHeight; there is no
     * upper clamp. For example, margin -60 with dy 20 gives -54, and dy -100 from -54 gives -84,
     * clamped to -60. The int cast truncates toward zero, so -53.7 becomes -53.
     */
    private int moveHeader(int dy) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        float param = params.topMargin + dy * 0.3f;
        params.topMargin = (int) (param < -headerHeight ? -headerHeight : param);
        headerView.setLayoutParams(params);
        invalidate();
        return params.topMargin;
    }

    private void startRefresh() {
        // Cancelling first stops a collapse from resetHeader from overwriting the margin set just
        // below.
        if (resetAnimator != null) {
            resetAnimator.cancel();
        }
        state = REFRESH_RUNNING;
        // Margin 0 shows the whole header; the progress view replaces the arrow, and the listener
        // is called only after the header UI is set.
        setHeaderTopMargin(0);
        arrowView.setVisibility(GONE);
        arrowView.clearAnimation();
        progressView.setVisibility(VISIBLE);
        statusText.setText("");
        if (headerListener != null) {
            headerListener.onHeaderRefresh(PullRefreshHeaderView.this);
        }
    }

    /**
     * 手动刷新
     */
    public void setRefresh() {

        // Starts a refresh only while pulling is disabled; otherwise the call does nothing.
        if (!pullEnabled) {
            DevUtil.e("PullToRefreshView", "setRefresh: 刷新啦！！");
            startRefresh();
        }
    }

    private void setHeaderTopMargin(int topMargin) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.topMargin = topMargin;
        headerView.setLayoutParams(params);
        invalidate();
    }

    public void resetHeader() {
        // isRefreshing turns false at once, even while the collapse is still animating.
        state = REFRESH_PULL;
        // Animates the margin from its current value to -headerHeight over 100 ms. The update
        // listener is added after start() on the same thread, so it is in place before the first
        // frame. onHeaderReset fires at the start of the collapse, not at its end.
        resetAnimator = ValueAnimator.ofInt(getHeaderTopMargin(), -headerHeight);
        resetAnimator.setDuration(100);
        resetAnimator.setInterpolator(new FastOutLinearInInterpolator());
        resetAnimator.start();
        resetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                setHeaderTopMargin(value);
            }
        });
        arrowView.setVisibility(VISIBLE);
        statusText.setText(R.string.pull_to_refresh_pull);
        progressView.setVisibility(GONE);
        if (headerListener != null) {
            headerListener.onHeaderReset();
        }
    }

    public boolean isRefreshing() {
        return state == REFRESH_RUNNING;
    }

    private int getHeaderTopMargin() {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        return params.topMargin;
    }

    /**
     * Header states kept in state; none of them equals the CONTENT_PULL_* values used by
     * pullState.
     */
    private static final int REFRESH_PULL = 2;
    private static final int REFRESH_RELEASE = 3;
    private static final int REFRESH_RUNNING = 4;

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    public void finishRefresh(String message) {
        // state stays REFRESH_RUNNING while the message shows, so shouldPull refuses new pulls.
        // INVISIBLE keeps the arrow's space so the text does not shift, and resetHeader runs 200
        // ms later through the view's message queue.
        state = REFRESH_RUNNING;
        progressView.setVisibility(GONE);
        arrowView.setVisibility(INVISIBLE);
        statusText.setText(message);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                resetHeader();
            }
        }, 200);
    }

    public void setScrollChild(NestedFixScrollView scrollChild) {
        // scrollChild must be non-null because it is dereferenced at once to register this view as
        // its scroll listener.
        this.scrollChild = scrollChild;
        this.scrollChild.setOnScrollChangeListener(this);
    }

    @Override
    public void onScrollChange(NestedFixScrollView scrollView, int newX, int newY, int oldX, int oldY) {
        // Only the new vertical offset is kept; shouldPull compares it with 0.
        scrollOffset = newY;
    }

    public interface OnFooterRefreshListener {
    }

    /**
     * onHeaderRefresh fires when a refresh starts from a release or from setRefresh, and
     * onHeaderReset fires when resetHeader begins collapsing the header.
     */
    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullRefreshHeaderView view);
        void onHeaderReset();
    }
}
