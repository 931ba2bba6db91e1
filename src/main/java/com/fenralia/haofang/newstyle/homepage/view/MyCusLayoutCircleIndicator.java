/*
 * Draws a row of dots for a ViewPager and maps pager positions onto a fixed number of data pages,
 * so a looping pager still shows one dot per page. setViewPager registers this view as the pager's
 * page-change listener and derives the dot count from the custom pager's adapter. It then jumps to
 * the middle of the loop and attaches a BannerHandler that receives every forwarded page event.
 * The page callbacks update currentPage and selectedItem, onDraw paints from them, and taps on the
 * outer thirds page backward or forward. setCurrentItem throws until a pager is bound.
 */
package com.fenralia.haofang.newstyle.homepage.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.widget.cuslayoutviewpager.CusLayoutAdapter;
import com.norronia.android.library.widget.cuslayoutviewpager.CusLayoutPagerAdapter;
import com.norronia.android.library.widget.cuslayoutviewpager.CusLayoutViewPager;
import com.norronia.android.library.widget.imageviewpager.BannerHandler;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
@NBSInstrumented
public class MyCusLayoutCircleIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Unselected dots are filled with fillPaint and outlined with strokePaint; selectedPaint
     * paints the single dot for the current page on top of them.
     */
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private CusLayoutPagerAdapter pagerAdapter;
    private CusLayoutAdapter adapter;

    /**
     * Number of dots, i.e. data pages. Pager positions are reduced modulo this value, and 0
     * disables drawing, touch handling and page tracking.
     */
    private int count;
    /**
     * currentPage follows both scrolling and selection, while selectedItem changes only on
     * selection and restore. With snapToPage set, onDraw places the selected dot by selectedItem.
     */
    private int currentPage = 0;
    private int selectedItem;
    private int scrollState;

    /**
     * Fraction of the way to the next page, taken from the last scroll callback; drawing uses it
     * only when snapToPage is off.
     */
    private float positionOffset;
    /**
     * Touch tracking for the tap-to-page logic: the last x of the active pointer and that
     * pointer's id, which is -1 when no gesture is tracked.
     */
    private float lastX = -1;
    private int activePointerId = -1;

    /**
     * Set once a move exceeds touchSlop; a drag suppresses tap paging on release.
     */
    private boolean dragging;

    /**
     * When true, the dots are aligned to the right end, and this takes precedence over centring.
     */
    private boolean gravityRight = false;

    private boolean centered;
    private int orientation;
    /**
     * dotSize drives spacing and offsets, with a pitch of four times its value; dotRadius is the
     * drawn circle radius.
     */
    private float dotSize;
    private float dotRadius;

    private boolean snapToPage;

    private int touchSlop;
    private BannerHandler bannerHandler;

    public MyCusLayoutCircleIndicator(Context context) {
        this(context, null);
    }

    public MyCusLayoutCircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCusLayoutCircleIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In the layout editor the constructor stops here and leaves paints and sizes unset;
        // onDraw then returns early because no pager is bound.
        if (isInEditMode()) {
            return;
        }
        Resources res = getResources();
        // Centred horizontal layout and snap-to-page drawing are fixed here; nothing else in this
        // class assigns these fields.
        centered = true;
        orientation = 0;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#dcdcdc"));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#00000000"));
        strokePaint.setStrokeWidth(UIUtil.dip2px(context, 1.0f));
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(Color.parseColor("#777777"));

        // Dot spacing unit of 5dp, and a 7dp dot diameter halved into the radius.
        dotSize = UIUtil.dip2px(context, 5.0f);
        dotRadius = UIUtil.dip2px(context, 7.0f) / 2;
        snapToPage = true;
        // Platform paging touch slop; movement within it still counts as a tap.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
    }

    public void setGravityRight(boolean gravityRight) {
        this.gravityRight = gravityRight;
    }

    public void setViewPager(ViewPager viewPager) {
        // Rebinding the same pager does nothing. For a different pager, this listener is removed
        // from the old one first. A pager without an adapter makes this throw
        // IllegalStateException.
        if (this.viewPager == viewPager) return;
        if (this.viewPager != null) {
            this.viewPager.setOnPageChangeListener(null);
        }
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        this.viewPager = viewPager;
        this.viewPager.setOnPageChangeListener(this);
        // Adapter references and count are reset, so a plain ViewPager ends with count 0 and no
        // dots; only a CusLayoutViewPager supplies a count. The count is written directly, so
        // visibility changes only when setCount runs below.
        this.pagerAdapter = null;
        this.adapter = null;
        this.count = 0;
        if (this.viewPager instanceof CusLayoutViewPager) {
            PagerAdapter vpagerAdapter = ((CusLayoutViewPager) (this.viewPager)).getViewPagerAdapter();
            int dataCount = 0;
            int step = 1;
            if (vpagerAdapter instanceof CusLayoutPagerAdapter) {
                this.pagerAdapter = (CusLayoutPagerAdapter) vpagerAdapter;
                dataCount = pagerAdapter.getDataCount();
                step = pagerAdapter.getDataStep();
            } else if (vpagerAdapter instanceof CusLayoutAdapter) {
                this.adapter = (CusLayoutAdapter) vpagerAdapter;
                dataCount = adapter.getDataCount();
                step = adapter.getDataStep();
            }
            // One dot per group of step data items, rounded up: 7 items with step 2 give ceil(3.5)
            // = 4 dots.
            setCount((int) Math.ceil((double) dataCount / (double) step));
        }
        // A looping adapter starts in the middle of its repeated range, so it can be scrolled both
        // ways. With 4 dots and a loop count of 100, the pager goes to 200, which is dot 200 % 4 =
        // 0.
        if (pagerAdapter != null && pagerAdapter.getLoopCount() > 0) {
            setCurrentItem(count * pagerAdapter.getLoopCount() / 2);
        } else if (adapter != null && adapter.getLoopCount() > 0) {
            setCurrentItem(count * adapter.getLoopCount() / 2);
        } else {
            setCurrentItem(0);
        }
        invalidate();
        // A new BannerHandler is created on every successful bind. The page callbacks below
        // forward to it, and a custom pager also receives it as its scroll handler.
        bannerHandler = new BannerHandler(viewPager);
        if (CusLayoutViewPager.class.isInstance(viewPager)) {
            ((CusLayoutViewPager) viewPager).setmBannerScrollHandler(bannerHandler);
        }
    }

    /**
     * With zero or one dot the indicator is GONE; otherwise it is shown.
     */
    public void setCount(int count) {
        this.count = count;
        if (this.count <= 1) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds first, then replaces the middle-of-loop start position with initialPosition.
     */
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    /**
     * Moves the pager without animation and records the dot as item modulo count; with count 0,
     * currentPage keeps its old value. selectedItem is not touched here; only onPageSelected and
     * restore update it.
     */
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item, false);
        if (count != 0) {
            currentPage = item % count;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // orientation is set to horizontal in the constructor, so width comes from the dot count
        // and height from the dot size; the other branch swaps the axes.
        if (orientation == LinearLayout.HORIZONTAL) {
            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        } else {
            setMeasuredDimension(measureHeight(widthMeasureSpec), measureWidth(heightMeasureSpec));
        }
    }

    private int measureWidth(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Before a pager is bound, the view takes the offered size. Otherwise the width is padding
        // plus one four-dotSize pitch per dot plus one pixel: 4 dots at dotSize 10px give 160px
        // plus padding plus 1, clamped to the limit under AT_MOST.
        if (specMode == MeasureSpec.EXACTLY || viewPager == null) {
            //We were told how big to be
            result = specSize;
        } else {
            //Calculate the width according the views count
            result = (int) (getPaddingLeft() + getPaddingRight() + (count * 4 * dotSize) + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            //We were told how big to be
            result = specSize;
        } else {
            //Measure the height
            float indicatorHeight = (2 * dotSize);
            // Two dotSize plus vertical padding plus one pixel, which fits dots centred dotSize
            // below the top padding.
            result = (int) (getPaddingTop() + getPaddingBottom() + indicatorHeight + 1);
            //Respect AT_MOST value if that was what is called for by measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if ((viewPager == null) || (count == 0)) {
            return;
        }
        // An out-of-range page is corrected to the last dot of the pager's current loop block and
        // this frame is skipped. setCurrentItem invalidates, so the next frame draws the dots.
        if (currentPage >= count) {
            int item = viewPager.getCurrentItem();
            // For example, with 3 dots and pager item 7 the target is 7 - 1 + 3 - 1 = 8, which is
            // dot 8 % 3 = 2.
            setCurrentItem(item - item % count + count - 1);
            return;
        }


        int longSize;
        int longPaddingBefore;
        int longPaddingAfter;
        int shortPaddingBefore;
        // The long axis runs along the row of dots and the short axis across it, so the same
        // placement math serves both orientations.
        if (orientation == LinearLayout.HORIZONTAL) {
            longSize = getWidth();
            longPaddingBefore = getPaddingLeft();
            longPaddingAfter = getPaddingRight();
            shortPaddingBefore = getPaddingTop();
        } else {
            longSize = getHeight();
            longPaddingBefore = getPaddingTop();
            longPaddingAfter = getPaddingBottom();
            shortPaddingBefore = getPaddingLeft();
        }

        final float dotPitch = dotSize * 4;
        final float shortOffset = shortPaddingBefore + dotSize;
        // The first dot's centre sits dotSize in from the leading padding.
        float longOffset = longPaddingBefore + dotSize;
        // Centring shifts the row so its span of count times dotPitch is centred in the padded
        // length. Width 300, no padding, 4 dots and dotSize 10 put centres at 10 + 150 - 80 = 80,
        // then 120, 160 and 200. Right gravity moves the row to the end instead: 10 + 300 - 160 =
        // 150, then 190, 230 and 270.
        if (centered && !gravityRight) {
            longOffset += ((longSize - longPaddingBefore - longPaddingAfter) / 2.0f) - ((count * dotPitch) / 2.0f);
        } else if(gravityRight) {
            longOffset += (longSize - longPaddingBefore) - count * dotPitch;
        }

        float dX;
        float dY;
        //Draw stroked circles
        float pageFillRadius = dotRadius;
        // pageFillRadius serves only as a flag: it differs from dotRadius exactly when a stroke
        // width is set, which enables the outline pass below. Both circles are still drawn with
        // dotRadius.
        if (strokePaint.getStrokeWidth() > 0) {
            pageFillRadius -= strokePaint.getStrokeWidth() / 2.0f;
        }
        for (int iLoop = 0; iLoop < count; iLoop++) {
            float drawLong = longOffset + (iLoop * dotPitch);
            if (orientation == LinearLayout.HORIZONTAL) {
                dX = drawLong;
                dY = shortOffset;
            } else {
                dX = shortOffset;
                dY = drawLong;
            }
            // Only paint filled circle if alpha is > 0
            if (fillPaint.getAlpha() > 0) {
                canvas.drawCircle(dX, dY, dotRadius, fillPaint);
            }
            // Only paint stroke if a stroke width was non-zero
            if (pageFillRadius != dotRadius) {
                canvas.drawCircle(dX, dY, dotRadius, strokePaint);
            }
        }

        //Draw the filled circle according to the current scroll
        float cx = (snapToPage ? selectedItem : currentPage) * dotPitch;
        if (!snapToPage) {
            cx += positionOffset * dotPitch;
        }
        if (orientation == LinearLayout.HORIZONTAL) {
            dX = longOffset + cx;
            dY = shortOffset;
        } else {
            dX = shortOffset;
            dY = longOffset + cx;
        }
        canvas.drawCircle(dX, dY, dotRadius, selectedPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Base handling such as clicks gets the first chance; after that, every event is consumed
        // once a pager with dots is bound.
        if (super.onTouchEvent(event)) {
            return true;
        }
        if ((viewPager == null) || (count == 0)) {
            return false;
        }

        final int action = event.getAction() & MotionEventCompat.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(event, 0);
                lastX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE: {
                final int activePointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId);
                final float x = MotionEventCompat.getX(event, activePointerIndex);
                final float deltaX = x - lastX;

                if (!dragging) {
                    // Only horizontal movement is compared against the slop; once dragging, lastX
                    // follows the finger.
                    if (Math.abs(deltaX) > touchSlop) {
                        dragging = true;
                    }
                }

                if (dragging) {
                    lastX = x;
                }

                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A tap without a drag pages by one: a release left of the first third goes back,
                // and one right of the last third goes forward. For width 300 that means x < 100
                // and x > 200. The currentPage bounds stop paging past the first or last dot. A
                // cancel in those zones is consumed but does not move the pager.
                if (!dragging) {
                    final int width = getWidth();
                    final float halfWidth = width / 2f;
                    final float sixthWidth = width / 6f;

                    if ((currentPage > 0) && (event.getX() < halfWidth - sixthWidth)) {
                        if (action != MotionEvent.ACTION_CANCEL) {
                            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                        }
                        return true;
                    } else if ((currentPage < count - 1) && (event.getX() > halfWidth + sixthWidth)) {
                        if (action != MotionEvent.ACTION_CANCEL) {
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        }
                        return true;
                    }
                }

                // Gesture state is cleared for every release outside the tap zones.
                dragging = false;
                activePointerId = -1;
                break;

            case MotionEventCompat.ACTION_POINTER_DOWN: {
                final int index = MotionEventCompat.getActionIndex(event);
                final float x = MotionEventCompat.getX(event, index);
                lastX = x;
                activePointerId = MotionEventCompat.getPointerId(event, index);
                break;
            }

            case MotionEventCompat.ACTION_POINTER_UP:
                final int pointerIndex = MotionEventCompat.getActionIndex(event);
                final int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);
                if (pointerId == activePointerId) {
                    // When the tracked pointer lifts, tracking switches to the other of the first
                    // two pointers, and lastX is reloaded from whichever pointer is now active.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = MotionEventCompat.getPointerId(event, newPointerIndex);
                }
                lastX = MotionEventCompat.getX(event, MotionEventCompat.findPointerIndex(event, activePointerId));
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The restored index becomes both the scrolling and the selected dot. An index at or
        // beyond count is corrected by onDraw.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPage = savedState.position;
        selectedItem = savedState.position;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        // Only currentPage is saved, as a dot index, not the raw pager position.
        savedState.position = currentPage;
        return savedState;
    }

    /**
     * Parcelable state that carries the dot index alongside the base view state; the parcel
     * constructor reads fields in the same order writeToParcel writes them.
     */
    static class SavedState extends BaseSavedState {
        int position;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(position);
        }

        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Without dots nothing is tracked, and the listeners are not notified either.
        if (count == 0) {
            return;
        }

        // Looping positions are folded onto dots, so position 201 with 4 dots is dot 1.
        currentPage = position % count;
        this.positionOffset = positionOffset;
        invalidate();

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (bannerHandler != null) {
            bannerHandler.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The state is recorded and then forwarded like the other callbacks.
        scrollState = state;

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
        if (bannerHandler != null) {
            bannerHandler.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Every exit, including the early return, pairs the trace enter call with
        // onPageSelectedExit.
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        if (count == 0) {
            NBSEventTraceEngine.onPageSelectedExit();
            return;
        }
        // Selection moves both the tracked and the snapped dot. Listeners still receive the raw
        // pager position, not the dot index.
        currentPage = position % count;
        selectedItem = position % count;
        invalidate();

        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
        if (bannerHandler != null) {
            bannerHandler.onPageSelected(position);
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }
}
