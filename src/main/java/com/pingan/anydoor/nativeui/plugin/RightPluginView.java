package com.pingan.anydoor.nativeui.plugin;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.paic.hyperion.core.hfeventbus.event.EventBus;
import com.paic.hyperion.core.hflog.HFLogger;
import com.pingan.anydoor.PAAnydoor;
import com.pingan.anydoor.R;
import com.pingan.anydoor.common.eventbus.BusEvent;
import com.pingan.anydoor.common.talkingdata.TalkingDataHelper;
import com.pingan.anydoor.common.utils.LayoutConfig;
import com.pingan.anydoor.common.utils.ResourceUtils;
import com.pingan.anydoor.common.utils.ScreenUtils;
import com.pingan.anydoor.module.plugin.PluginManager;
import com.pingan.anydoor.module.plugin.PluginReporter;
import com.pingan.anydoor.module.plugin.model.PluginInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lays out plugin icons in a horizontally scrolling grid of up to three rows. A child whose
 * colSpan is "2" takes two icon widths plus the gap between them. With position "top", rows stack
 * downward from the top padding; otherwise they stack upward from the bottom.
 */
public class RightPluginView extends ViewGroup {
    private boolean mIsTop = false;
    private Scroller mScroller;
    private int mHeight;
    private int mWidth;
    private int iconMargin;
    private ObjectAnimator rotateAnimator;
    private int childCount;
    private int gap = 0;
    private int contentWidth = 0;
    private int mScreenWidth;
    private float pluginRotate;
    private String talkingDataPageName;

    private String displaySwitchLabel;

    private boolean scrollEndPending = false;

    /**
     * x轴方向上的滚动
     */
    public final synchronized void fling(float velocityX) {
        // Set before the fling so computeScroll posts its settle event once when the scroller
        // stops. This includes a fling cut short by stopScroll.
        scrollEndPending = true;
        // Scroll range is 0 to contentWidth minus view width. For example, contentWidth 1200 and
        // width 720 allow 0..480.
        final int[] limits = {0, this.contentWidth - getWidth()};
        if (mScroller != null) {
            mScroller.fling(getScrollX(), 0, -(int) velocityX, 0, limits[0], limits[1], 0, 0);
            invalidate();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps x into the scroll bounds. An unchanged x skips the super call, so frames at a
        // limit cause no extra scroll.
        int[] limit = getScrollBounds();
        if (x < limit[0]) {
            x = limit[0];
        }
        if (x > limit[1]) {
            x = limit[1];
        }
        int currX = getScrollX();
        if (x == currX) {
            HFLogger.d("RightPluginView", "new x = " + x + ", current x = " + currX + ", no need to scroll!");
            return;
        }
        super.scrollTo(x, y);
    }

    private int[] getScrollBounds() {
        int[] ints = new int[2];
        ints[0] = 0;
        ints[1] = this.contentWidth - getWidth();
        return ints;
    }

    private RightPluginView(Context context) {
        super(context);
        this.init();
    }

    private RightPluginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public RightPluginView(Context context, AttributeSet attrs, int def) {
        // attrs and def are not passed on, so the view is built with no XML attributes or default
        // style.
        super(context, null, 0);
        this.init();
    }

    private int wideItemCount = 0;

    private void init() {
        mIsTop = "top".equals(PAAnydoor.getInstance().getPosition());
        gap = LayoutConfig.getInstance().getPluginGap();
        mHeight = LayoutConfig.getInstance().getPluginSize();
        talkingDataPageName = ResourceUtils.getResources().getString(R.string.rym_TalkingData_mian_interface);
        displaySwitchLabel = ResourceUtils.getResources().getString(R.string.rym_Plugin_display_mode_switch);
        mWidth = mHeight;
        iconMargin = (int) ResourceUtils.getResources().getDimension(R.dimen.rym_plugin_default_icon_margin);
        mScroller = new Scroller(getContext(), new LinearInterpolator());
        // Children may draw outside their cells and the padding, so rotated icons are not cut off.
        setClipToPadding(false);
        setClipChildren(false);
        mScreenWidth = ScreenUtils.getScreenWidth(getContext());
        visibleColumnCount = (mScreenWidth / (mWidth + gap)) + 1;
        if ((mScreenWidth % (mWidth + gap)) > 0) {
            visibleColumnCount = (visibleColumnCount + 1) * 3;
        }
    }

    private int visibleColumnCount = 0;

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame moves to its current position and asks for another
        // frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        } else {
            // After a fling settles, event 66 is posted once, one second later.
            if (scrollEndPending) {
                scrollEndPending = false;
                postDelayed(new Runnable() {
                    private RightPluginView view;

                    @Override
                    public final void run() {
                        EventBus.getDefault().post(new BusEvent(66, "RightPluginView comp"));
                    }
                }, 1000);
            }
        }
    }

    public final boolean isRotateAnimating() {
        return (rotateAnimator != null) && (rotateAnimator.d());
    }

    public final void stopScroll() {
        if (mScroller != null) {
            mScroller.forceFinished(true);
        }
    }

    public float getPluginRotate() {
        return pluginRotate;
    }

    private int rowStartX;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rotateAnimator != null) {
            rotateAnimator.g();
            rotateAnimator.n();
        }
    }

    private int colSpan = 0;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        wideItemCount = 0;
        colSpan = 0;
        contentWidth = 0;
        // bottomRowTop is the top of the row nearest the bottom padding.
        int bottomRowTop = getHeight() - mHeight - getPaddingBottom();
        int firstRowTop;
        if (mIsTop) {
            firstRowTop = getPaddingTop();
        } else {
            firstRowTop = bottomRowTop;
        }
        int left = gap;
        rowStartX = left;
        // Third row, two icons and two gaps past the first. For example, padding 10, mHeight 100
        // and gap 20 give 10+200+40=250 when at "top".
        int lastRowTop = mIsTop ? (getPaddingTop() + mHeight * 2 + gap * 2) : (bottomRowTop - mHeight * 2 - gap * 2);

        this.childCount = getChildCount();

        int selectedLeft = 0;
        int selectedTop = 0;
        int selectedRight = 0;
        int selectedBottom = 0;
        int selectedIndex = -1;

        int realCount = childCount;

        // 如果是选中了
        // 那么 最后的一个view是记录选中的view 所以不应该进行layout操作
        if (PluginManager.getInstance().hasSelectedPlugin()) {
            // With a selection, the last child is the selection view. It is kept out of the grid
            // and placed over the selected item afterwards.
            realCount -= 1;
        }

        pluginWidths = new HashMap<>();
        //keep track of first column y
        int colFirstT = firstRowTop;
        int top = firstRowTop;
        // Counts filled cells by colSpan. After the last row, a multiple of 3 sends the next item
        // back to the first row.
        int columns = 0; //列数

        for (int i = 0; i < realCount; i++) {
            View view = getChildAt(i);
            PluginInfo pluginInfo = (PluginInfo) view.getTag();
            // Layout stops at the first child without a PluginInfo tag. Later children keep their
            // previous positions.
            if (pluginInfo == null) break;
            try {
                // If parsing fails, colSpan keeps the previous child's value. For the first child
                // it is 0, which gives a zero width.
                colSpan = Integer.valueOf(pluginInfo.getColSpan());
            } catch (Exception e) {
                HFLogger.e("RightPluginView", e);
            }
            columns += colSpan;
            // With mWidth 100 and gap 20, a wide item spans 220, covering the gap between its two
            // cells.
            int right = left + colSpan * mWidth;
            if (colSpan == 2) {
                right += gap;
            }

            // Values are right edges in content coordinates, read by reportVisiblePlugins.
            pluginWidths.put(pluginInfo, right);

            if (!TextUtils.isEmpty(PluginManager.getInstance().getSelectedPluginUid())
                    && PluginManager.getInstance().getSelectedPluginUid().equals(pluginInfo.pluginUid)) {
                selectedIndex = i;
                selectedBottom = top + mHeight;
                selectedRight = right;
                selectedTop = top;
                selectedLeft = left;
            }
            view.layout(left, top, right, top + mHeight);
            // Ends as the largest right edge of the children laid out.
            contentWidth = Math.max(contentWidth, right);

            if (colSpan == 2) {
                wideItemCount++;
                // Later items in the rows below restart from this item's left and row.
                rowStartX = left;
                colFirstT = top;
            }
            //reached the last row?
            boolean rowIsLast = top == lastRowTop;
            //end of the row?
            if (rowIsLast) {
                //next row, t
                top = colFirstT + (mIsTop ? mHeight + gap : -mHeight - gap);
                //column filled: back to the first row
                if (columns % 3 == 0) {
                    top = firstRowTop;
                }
            } else {
                top = mIsTop ? top + mHeight + gap : top - mHeight - gap;
            }
            //next row, l
            if (rowIsLast) {
                if (colSpan == 2) {
                    left = rowStartX + (mWidth << 1) + (gap << 1);
                } else {
                    if (top == firstRowTop) {
                        left = left + mWidth + gap;
                    } else {
                        left = rowStartX + mWidth + gap;
                    }
                }
            }
        }

        //如果选中过 那么需要显示选中布局
        if (!TextUtils.isEmpty(PluginManager.getInstance().getSelectedPluginUid()) && selectedIndex != -1
                && PluginManager.getInstance().hasSelectedPlugin()) {
            // The selection view takes the selected item's exact bounds.
            View view = getChildAt(getChildCount() - 1);
            view.layout(selectedLeft, selectedTop, selectedRight, selectedBottom);
        }

        // Keeping contentWidth at least the view width keeps the upper scroll bound at 0 or more.
        if (contentWidth < getWidth()) {
            contentWidth = getWidth();
        }

    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(this.getSuggestedMinimumWidth(),
                widthMeasureSpec);

        this.childCount = getChildCount();
        int childMaxHeight = 0;

        for (int i = 0; i < this.childCount; i++) {
            View child = this.getChildAt(i);
            this.measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            childMaxHeight = Math.max(child.getMeasuredHeight(), childMaxHeight);
        }

        int measuredHeight = 0;
        //每行保持3个view的高,空出间距
        if (childCount >= 3) {
            // Height fits up to three rows. With a child height of 100 and gap 20, that is 340 for
            // three or more children, 220 for two, and 100 for one, plus padding.
            measuredHeight = childMaxHeight * 3 + (gap << 1);
        } else if (childCount >= 2) {
            measuredHeight = (childMaxHeight << 1) + gap;
        } else {
            measuredHeight = childMaxHeight;
        }

        setMeasuredDimension(width, measuredHeight + getPaddingBottom() + getPaddingTop());
    }

    /**
     * Reached by name through the "pluginRotate" animator property, so the name must stay. Each
     * child, the selection view included, gets 90 * value; for example, 0.5 gives 45.
     */
    public void setPluginRotate(float pluginRotate) {
        this.pluginRotate = pluginRotate;
        this.childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            ViewHelper.e(child, 90 * pluginRotate);
        }

    }

    /**
     * Reports nothing until a layout has filled pluginWidths.
     */
    public final void reportVisiblePlugins(int scrollState) {
        if (pluginWidths == null || pluginWidths.size() == 0) {
            return;
        }

        List<PluginInfo> visiblePluginIds = new ArrayList<>();

        final int finalX;
        // With scrollState 2, the scroller's end position is used, so a running fling reports
        // where it will stop.
        if (0x2 == scrollState) {
            finalX = mScroller.getFinalX();
        } else {
            finalX = getScrollX();
        }

        final int rightEdge = finalX + mScreenWidth + iconMargin;

        final int leftEdgeBase = mWidth - iconMargin;

        for (Map.Entry<PluginInfo, Integer> entry : pluginWidths.entrySet()) {
            PluginInfo key = entry.getKey();

            int leftEdge;
            if (key.colSpan.equals("2")) {
                // With mWidth 100, iconMargin 10 and gap 20, the minimum on-screen right edge is
                // 70 for a single item and 170 for a wide one.
                leftEdge = leftEdgeBase + mWidth - gap;
            } else {
                leftEdge = leftEdgeBase - gap;
            }

            int value = entry.getValue();
            // For example, at finalX 0 on a 1080 screen, a single item counts when its right edge
            // is between 70 and 1090.
            if (value <= rightEdge && (value - finalX) >= leftEdge) {
                visiblePluginIds.add(key);
            }
        }
        PluginReporter.report(visiblePluginIds, 3, "square");
    }

    private Map<PluginInfo, Integer> pluginWidths;

    /**
     * Builds a new animator each call, going 0→1 when expanding and 1→0 otherwise. Only expanding
     * adds "Model" to the tracking params.
     */
    public final void animatePluginRotation(final boolean expanding) {
        final Map talkingDataParams = new HashMap();

        if (expanding) {
            talkingDataParams.put("Model", "line");
            rotateAnimator = ObjectAnimator.ofFloat(this, "pluginRotate", new float[]{0f, 1f});
            rotateAnimator.a_(400);
        } else {
            rotateAnimator = ObjectAnimator.ofFloat(this, "pluginRotate", new float[]{1f, 0f});
            rotateAnimator.a_(200);
        }
        rotateAnimator.a(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public final void onAnimationCancel(final com.nineoldandroids.animation.Animator animator) {
            }

            @Override
            public final void onAnimationEnd(final com.nineoldandroids.animation.Animator animator) {
                if (expanding) {
                    // Posted so event 11 is delivered after the current frame, and only when
                    // expanding.
                    RightPluginView.this.post(new Runnable() {
                        @Override
                        public final void run() {
                            EventBus.getDefault().post(new BusEvent(11, expanding));
                        }
                    });
                }
            }

            @Override
            public final void onAnimationRepeat(final com.nineoldandroids.animation.Animator animator) {
            }

            @Override
            public final void onAnimationStart(final com.nineoldandroids.animation.Animator animator) {
            }
        });
        rotateAnimator.a();
        post(new Runnable() {
            @Override
            public final void run() {
                TalkingDataHelper.setTalkingData(RightPluginView.this.talkingDataPageName, RightPluginView.this.displaySwitchLabel, talkingDataParams);
            }
        });

    }
}
