/*
 * Scroll listener that reports when a RecyclerView using a LinearLayoutManager comes to rest at
 * its top or bottom edge. setRecyclerView registers it and detach unregisters it, and both clear
 * the stored scroll deltas. Edge checks run only when the scroll state becomes idle. The bottom
 * edge is checked first, or the top edge first when reverseScroll is set. The enabled flags choose
 * between "edge item visible" and "edge item fully inside padding plus offset". When no edge is
 * reported, the listener gets onPositionChanged(false, false).
 */
package com.fenralia.haofang.newbusiness.main.util;

import android.support.annotation.IntRange;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 监听RecyclerView到达顶部与底部
 */
public class RecycleViewScrollHelper extends RecyclerView.OnScrollListener {

    private RecyclerView recyclerView = null;

    private OnScrollDirectionChangedListener directionListener = null;
    private OnScrollPositionChangedListener positionListener = null;
    /**
     * When true, hitting the first-checked edge also runs the opposite check, so a short list can
     * report both top and bottom in one idle event.
     */
    private boolean checkOppositeEdge = false;
    private boolean reverseScroll = false;
    private boolean bottomEnabled = false;
    private boolean topEnabled = false;
    private int topOffset = 0;
    private int bottomOffset = 0;
    private int lastDx = 0;
    private int lastDy = 0;

    public RecycleViewScrollHelper(OnScrollPositionChangedListener positionListener) {
        this.positionListener = positionListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        // Needs a listener, an adapter and at least one laid-out child; otherwise nothing at all
        // is reported.
        if (positionListener != null && view.getAdapter() != null && view.getChildCount() > 0) {
            RecyclerView.LayoutManager lm = view.getLayoutManager();

            if (lm instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) lm;

                int lastVisibleItem = llm.findLastVisibleItemPosition();
                int firstVisibleItem = llm.findFirstVisibleItemPosition();

                RecyclerView.Adapter adapter = view.getAdapter();

                // Any non-idle state skips the edge checks and falls through to the generic report
                // below.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!this.reverseScroll) {
                        if (checkBottomEdge(view, lastVisibleItem, adapter.getItemCount())) {
                            if (checkOppositeEdge) {
                                checkTopEdge(view, firstVisibleItem);
                            }
                            return;
                        }

                        if (checkTopEdge(view, firstVisibleItem)) {
                            return;
                        }
                    } else {
                        if (checkTopEdge(view, firstVisibleItem)) {
                            if (checkOppositeEdge) {
                                checkBottomEdge(view, lastVisibleItem, adapter.getItemCount());
                            }
                            return;
                        }

                        if (checkBottomEdge(view, lastVisibleItem, adapter.getItemCount())) {
                            return;
                        }
                    }

                }
            }


            // Reached for non-idle states, non-linear layout managers and when no edge matched. A
            // check may already have sent onPositionChanged(true, false) or (false, true), so one
            // idle event can produce two calls.
            positionListener.onPositionChanged(false, false);
        }
    }

    private boolean checkTopEdge(RecyclerView view, int firstVisibleItem) {
        // Only adapter position 0 being visible can count as the top.
        if (firstVisibleItem == 0) {

            // Without topEnabled, just seeing position 0 counts as top, even if that item is
            // partly scrolled off.
            if (!topEnabled) {
                positionListener.onTopReached();
                return true;
            } else {
                int visibleItems = view.getChildCount();
                View firstVisibleItemView = view.getChildAt(0);
                View lastVisibleItemView = view.getChildAt(visibleItems - 1);

                int top = firstVisibleItemView.getTop();
                int bottom = lastVisibleItemView.getBottom();

                // First child top must be at least paddingTop minus topOffset, and last child
                // bottom must pass the lower bound. Example: paddingTop 10, topOffset 4, height
                // 800 → top >= 6 and bottom > 800, so content that fits entirely on screen is not
                // reported as top.
                int topOffset = view.getPaddingTop() - this.topOffset;
                int bottomOffset = view.getHeight() - view.getPaddingBottom() - this.bottomOffset;

                if (top >= topOffset && bottom > bottomOffset) {
                    positionListener.onTopReached();
                    return true;
                } else {
                    positionListener.onPositionChanged(true, false);
                }
            }
        }
        return false;
    }

    private boolean checkBottomEdge(RecyclerView view, int lastVisibleItem, int itemCount) {
        // Last visible position must be the final adapter item, e.g. lastVisibleItem 19 with
        // itemCount 20.
        if ((lastVisibleItem + 1) == itemCount) {
            if (!bottomEnabled) {
                positionListener.onBottomReached();
                return true;
            } else {

                int visibleItems = view.getChildCount();
                View lastVisibleItemView = view.getChildAt(visibleItems - 1);
                View firstVisibleItemView = view.getChildAt(0);

                int top = firstVisibleItemView.getTop();
                int bottom = lastVisibleItemView.getBottom();

                // Mirrors the top check: last child bottom <= height - paddingBottom +
                // bottomOffset and first child top < paddingTop + topOffset. Example: height 800,
                // paddingBottom 0, bottomOffset 20 → bottom <= 820.
                int topOffset = view.getHeight() - view.getPaddingBottom() + this.bottomOffset;
                int bottomOffset = view.getPaddingTop() + this.topOffset;

                if (bottom <= topOffset && top < bottomOffset) {
                    positionListener.onBottomReached();
                    return true;
                } else {
                    positionListener.onPositionChanged(false, true);
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        if (directionListener != null) {
            // A zero delta is passed on as (0, 0) without touching lastDx/lastDy; scrolls with
            // both dx and dy non-zero are ignored.
            if (dx == 0 && dy == 0) {
                directionListener.onDirectionChanged(0, 0);
            } else if (dx == 0) {
                // Reports only when the sign flips against the stored delta; zero counts as
                // non-positive. Example: after a reset (lastDy 0), dy 5 reports, but dy -5 does
                // not.
                boolean lastDyPos = lastDy > 0;
                boolean dyPos = dy > 0;

                if (dyPos != lastDyPos) {
                    lastDx = dx;
                    lastDy = dy;
                    directionListener.onDirectionChanged(dx, dy);
                }
            } else if (dy == 0) {
                boolean lastDxPos = lastDx > 0;
                boolean dxPos = dx > 0;

                if (dxPos != lastDxPos) {
                    lastDx = dx;
                    lastDy = dy;
                    directionListener.onDirectionChanged(dx, dy);
                }
            }
        }
    }

    private void resetScrollDelta() {
        lastDx = 0;
        lastDy = 0;
    }

    /**
     * Switching to another view first unregisters from the old one; passing null leaves the helper
     * detached.
     */
    public void setRecyclerView(RecyclerView rv) {
        if (recyclerView != rv) {
            detach();
        }

        recyclerView = rv;

        if (recyclerView != null) {
            recyclerView.addOnScrollListener(this);
        }
    }

    public void detach() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(this);
        }

        resetScrollDelta();
    }

    /**
     * Both offsets feed into the top and bottom checks, so they only take effect when topEnabled
     * or bottomEnabled is set.
     */
    public void setTopOffset(@IntRange(from = 0) int offset) {
        topOffset = offset;
    }

    public void setBottomOffset(@IntRange(from = 0) int offset) {
        bottomOffset = offset;
    }

    public void setTopEnabled(boolean enabled) {
        topEnabled = enabled;
    }

    public void setBottomEnabled(boolean enabled) {
        bottomEnabled = enabled;
    }

    public void setReverseScroll(boolean reverseScroll) {
        this.reverseScroll = reverseScroll;
    }

    public void setCheckOppositeEdge(boolean check) {
        this.checkOppositeEdge = check;
    }

    public interface OnScrollDirectionChangedListener {
        void onDirectionChanged(int dx, int dy);
    }

    public interface OnScrollPositionChangedListener {
        void onTopReached();
        void onPositionChanged(boolean inMiddleOfScreen, boolean endOfList);
        void onBottomReached();
    }
}
