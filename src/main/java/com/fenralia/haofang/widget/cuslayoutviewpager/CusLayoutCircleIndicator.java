/*
 * Draws a row of dots for a ViewPager, one dot per real page, with the selected dot painted over
 * them; touches on the indicator drag or step the pager. setViewPager registers this view as the
 * pager's page-change listener and reads the item count and page size from whichever of the two
 * adapters the CusLayoutViewPager holds. It then sets the dot count and the start page and gives
 * the pager a new BannerHandler for auto scrolling. The page callbacks reduce pager positions
 * modulo count, pass the events on to pageChangeListener when it is set and to the banner handler,
 * and invalidate. The current dot is saved and restored with the view state.
 */
package com.fenralia.haofang.widget.cuslayoutviewpager;

import android.annotation.TargetApi;
import android.content.Context;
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

import com.norronia.android.library.util.DensityUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.widget.imageviewpager.BannerHandler;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
@Instrumented
public class CusLayoutCircleIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private CusLayoutPagerAdapter pagerAdapter;
    private CusLayoutAdapter adapter;
    /**
     * The dot index the pager is on, as position modulo count; during a scroll it follows the page
     * on the left of the scroll offset.
     */
    private int currentPage = 0;
    private int count;
    private boolean centered;
    private boolean snapToPage;
    private float radius;
    /**
     * The fraction from 0 to 1 scrolled past currentPage; onDraw uses it only when snapToPage is
     * false.
     */
    private float positionOffset;
    /**
     * The dot drawn as selected when snapToPage is true; it changes only on page selection and on
     * restore.
     */
    private int selectedPage;
    private int scrollState;
    private static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    /**
     * The x position that the next move delta is measured from.
     */
    private float lastTouchX = -1;
    /**
     * The pointer that drives the drag; -1 means none.
     */
    private int activePointerId = -1;
    private boolean dragging;
    /**
     * The paging touch slop in pixels; a move farther than this starts a fake drag.
     */
    private int touchSlop;
    private int orientation;
    /**
     * Read only when centered is false; it pushes the dots toward the far end.
     */
    private boolean gravityRight = false;

    private BannerHandler bannerHandler;

    public CusLayoutCircleIndicator(Context context) {
        this(context, null);
    }

    public CusLayoutCircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CusLayoutCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout editor all setup is skipped, so the paints keep their defaults and radius
        // stays 0.
        if (isInEditMode()) {
            return;
        }
        getResources();

        centered = true;
        orientation = HORIZONTAL;

        // fillPaint fills every unselected dot, strokePaint rings each one with a width of 1 dp,
        // and selectedPaint draws the current dot on top.
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#4C000000"));

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#00000000"));
        strokePaint.setStrokeWidth(DensityUtil.dip2px(context, 1.0f));

        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(Color.parseColor("#ff7800"));

        radius = DensityUtil.dip2px(context, 5.0f);

        // With snapping on, the selected dot jumps when a page is selected instead of sliding with
        // the scroll offset.
        snapToPage = true;

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
    }

    /**
     * 分页指示器位置
     *
     * @param gravityRight true右边
     */
    public void setGravityRight(boolean gravityRight) {
        this.gravityRight = gravityRight;
    }

    /**
     * ViewPager 必须设置Adapter
     *
     * @param view view
     */
    public void setViewPager(ViewPager view) {
        // Binding the same pager again does nothing, and a pager without an adapter is refused;
        // the old pager loses this listener so only one pager drives the indicator.
        if (viewPager == view) {
            return;
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        // Both adapter references are cleared, and only the one matching the pager's data adapter
        // is kept.
        pagerAdapter = null;
        adapter = null;

        if (viewPager instanceof CusLayoutViewPager) {
            PagerAdapter viewPagerAdapter = ((CusLayoutViewPager) viewPager).getViewPagerAdapter();
            int itemCount = 0;
            int pageSize = 1;
            if (viewPagerAdapter instanceof CusLayoutPagerAdapter) {
                pagerAdapter = (CusLayoutPagerAdapter) viewPagerAdapter;
                itemCount = pagerAdapter.getItemCount();
                pageSize = pagerAdapter.getPageSize();

            } else if (viewPagerAdapter instanceof CusLayoutAdapter) {
                adapter = (CusLayoutAdapter) viewPagerAdapter;
                itemCount = adapter.getItemCount();
                pageSize = adapter.getPageSize();
            }
            // count is the number of real pages; for example, 7 items with pageSize 3 give 3 dots.
            // A data adapter of neither type gives itemCount 0 and so 0 dots, which hides the
            // view; a plain ViewPager keeps the previous count.
            setCount((int) Math.ceil((double) itemCount / pageSize));
        }
        //设置可以无限循环的时候，初始位置应该在中间
        if (pagerAdapter != null && pagerAdapter.getRepeatCount() > 0) {
            // For example, 3 dots with repeatCount 100 start at item 150, which is dot 0.
            setCurrentItem(count * pagerAdapter.getRepeatCount() / 2);
        } else if (adapter != null && adapter.getRepeatCount() > 0) {
            setCurrentItem(count * adapter.getRepeatCount() / 2);
        } else {
            setCurrentItem(0);
        }
        invalidate();
        // Each binding creates a new handler, and only a CusLayoutViewPager receives it, so that
        // pager's auto-scroll methods work only after this call.
        bannerHandler = new BannerHandler(viewPager);
        if(CusLayoutViewPager.class.isInstance(viewPager)){
            ((CusLayoutViewPager)viewPager).setmBannerScrollHandler(bannerHandler);
        }
    }

    /**
     * 设置指示器数量
     *
     * @param count 指示器数量
     */
    public void setCount(int count) {
        this.count = count;
        /**
         * 针对数量小于等于1时的处理
         */
        if (this.count <= 1) {
            // With one page or none there is nothing to indicate, and GONE also frees the layout
            // space.
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ViewPager 和 当前
     * position
     *
     * @param view     view
     * @param position 位置
     */
    public void setViewPager(ViewPager view, int position) {
        setViewPager(view);
        setCurrentItem(position);
    }

    /**
     * 当前Item
     *
     * @param item item
     */
    public void setCurrentItem(int item) {
        // This method needs a bound pager; the pager jumps without animation.
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }

        /**
         * 针对无限次轮播处理
         */
        viewPager.setCurrentItem(item, false);
        // With no dots, currentPage stays as it was instead of dividing by zero; otherwise item
        // 150 with 3 dots gives dot 0.
        if (count != 0) {
            currentPage = item % count;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (orientation == HORIZONTAL) {
            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        } else {
            // In vertical orientation the dot row runs along the height, so the two measures swap
            // axes.
            setMeasuredDimension(measureHeight(widthMeasureSpec), measureWidth(heightMeasureSpec));
        }
    }

    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result = size;
        // Wrap-content width: n dot pitches of 4r as drawn by onDraw, padding and 1 pixel. Example:
        // r = 10px and 3 dots gives 60 + 60 + 1 = 121 plus padding.
        if (mode != MeasureSpec.EXACTLY) {
            // With no bound pager the spec size is used as it is.
            if (viewPager != null) {
                final int count = this.count;
                result = (int) (getPaddingLeft() + getPaddingRight()
                        + (count * 2 * radius) + count * 2 * radius + 1);
                if (mode == MeasureSpec.AT_MOST) {
                    result = Math.min(result, size);
                }
            }
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result = size;
        if (mode != MeasureSpec.EXACTLY) {
            // The height is one dot diameter plus padding and 1 pixel; a radius of 10px gives 21
            // plus padding, capped at the offered size under AT_MOST.
            result = (int) (getPaddingTop() + getPaddingBottom() + radius * 2 + 1);
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a pager is bound and there is at least one dot.
        if (viewPager == null) {
            return;
        }
        if (count == 0) {
            return;
        }
        // A page past the last dot is clamped to count-1, which also moves the pager to the last
        // dot of its current loop block. This frame is skipped; setCurrentItem invalidates, so the
        // next pass draws.
        if (currentPage >= count) {
            int item = viewPager.getCurrentItem();
            setCurrentItem(item - item % count + count - 1);
            return;
        }

        int longSize;
        int longPaddingBefore;
        int longPaddingAfter;
        int shortPaddingBefore;
        // The long axis is the one the dots run along; the short padding places the dots' common
        // centre line.
        if (orientation == HORIZONTAL) {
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

        // The distance between dot centres, four radii.
        final float dotPitch = radius * 4;
        final float shortOffset = shortPaddingBefore + radius;
        float longOffset = longPaddingBefore + radius;
        if (centered) {
            // Centering: a width of 200, no padding, 3 dots and r = 10 give a pitch of 40 and
            // longOffset = 10 + 100 - 60 = 50, so the centres sit at 50, 90 and 130.
            longOffset += ((longSize - longPaddingBefore - longPaddingAfter) / 2.0f) - ((count * dotPitch) / 2.0f);
        } else if (gravityRight) {
            // This shifts the block of count pitches toward the far end; with a width of 200, no
            // padding, 3 dots and r = 10 the centres sit at 90, 130 and 170.
            longOffset += (longSize - longPaddingBefore - (count * dotPitch));
        }

        float dX;
        float dY;

        // The fill shrinks by half the stroke width so the ring, centred on the full radius, lies
        // outside the fill; r = 10 with a stroke of 2 gives a fill radius of 9.
        float pageFillRadius = radius;
        if (strokePaint.getStrokeWidth() > 0) {
            pageFillRadius -= strokePaint.getStrokeWidth() / 2.0f;
        }

        // Draw stroked circles
        for (int iLoop = 0; iLoop < count; iLoop++) {
            float drawLong = longOffset + (iLoop * dotPitch);
            if (orientation == HORIZONTAL) {
                dX = drawLong;
                dY = shortOffset;
            } else {
                dX = shortOffset;
                dY = drawLong;
            }
            // Only paint fill if not completely transparent
            if (fillPaint.getAlpha() > 0) {
                canvas.drawCircle(dX, dY, pageFillRadius, fillPaint);
            }

            // Only paint stroke if a stroke width was non-zero
            if (pageFillRadius != radius) {
                canvas.drawCircle(dX, dY, radius, strokePaint);
            }
        }

        // Draw the filled circle according to the current scroll
        float cx = (snapToPage ? selectedPage : currentPage) * dotPitch;
        if (!snapToPage) {
            cx += positionOffset * dotPitch;
        }
        if (orientation == HORIZONTAL) {
            dX = longOffset + cx;
            dY = shortOffset;
        } else {
            dX = shortOffset;
            dY = longOffset + cx;
        }
        canvas.drawCircle(dX, dY, radius, selectedPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When the base View consumes the event, as it does for a clickable view, the paging logic
        // is skipped.
        if (super.onTouchEvent(ev)) {
            return true;
        }
        if ((viewPager == null) || (count == 0)) {
            return false;
        }

        // Masking removes the pointer index from the action, so the POINTER_DOWN and POINTER_UP
        // cases match.
        final int action = ev.getAction() & MotionEventCompat.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                lastTouchX = ev.getX();
                break;

            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                final float x = MotionEventCompat.getX(ev, pointerIndex);
                final float deltaX = x - lastTouchX;

                // lastTouchX stays at the down position until the slop is passed, so small moves
                // add up toward starting the drag.
                if (!dragging) {
                    if (Math.abs(deltaX) > touchSlop) {
                        dragging = true;
                    }
                }

                if (dragging) {
                    lastTouchX = x;
                    // The pager's pages follow the finger through a fake drag; if beginFakeDrag
                    // returns false, the move is ignored.
                    if (viewPager.isFakeDragging() || viewPager.beginFakeDrag()) {
                        viewPager.fakeDragBy(deltaX);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A tap without a drag steps the pager: a touch in the left third goes back one
                // page and one in the right third goes forward, and the middle third falls
                // through. A cancel is consumed but does not move the pager. The check on
                // currentPage means that the first dot never steps back and the last never steps
                // forward, even in a looping pager.
                if (!dragging) {
                    final int count = this.count;
                    final float halfWidth = getWidth() / 2f;
                    final float sixthWidth = getWidth() / 6f;

                    if ((currentPage > 0) && (ev.getX() < halfWidth - sixthWidth)) {
                        if (action != MotionEvent.ACTION_CANCEL) {
                            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                        }
                        return true;
                    } else if ((currentPage < count - 1) && (ev.getX() > halfWidth + sixthWidth)) {
                        if (action != MotionEvent.ACTION_CANCEL) {
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        }
                        return true;
                    }
                }

                // The drag state is reset and any fake drag is ended, so the pager settles on a
                // page.
                dragging = false;
                activePointerId = -1;
                if (viewPager.isFakeDragging()) {
                    viewPager.endFakeDrag();
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = MotionEventCompat.getActionIndex(ev);
                lastTouchX = MotionEventCompat.getX(ev, index);
                // A new finger becomes the active pointer, and deltas are measured from where it
                // landed.
                activePointerId = MotionEventCompat.getPointerId(ev, index);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
                if (pointerId == activePointerId) {
                    // When the active finger lifts, the other of the first two pointers takes
                    // over, and lastTouchX moves to it so the next delta does not jump.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
                }
                lastTouchX = MotionEventCompat.getX(ev, MotionEventCompat.findPointerIndex(ev, activePointerId));
                break;
            }
        }

        // Once a pager is bound, every event is consumed so the indicator receives the whole
        // gesture.
        return true;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The state is expected to be the SavedState written below; the saved dot is restored as
        // both the current and the selected page.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPage = savedState.currentPage;
        selectedPage = savedState.currentPage;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        // Only the current dot is saved; the pager and count come from binding again.
        savedState.currentPage = currentPage;
        return savedState;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        if (count == 0) {
            return;
        }

        // position is the page on the left during a scroll, so with 3 dots, dragging from item 4
        // toward 5 gives currentPage 1 while the offset rises from 0 to 1.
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
    public void onPageSelected(int position) {
        CrashTrail.getInstance().onPageSelectedEnter(position, CusLayoutCircleIndicator.class);
        if (count == 0) {
            return;
        }
        // For example, position 151 with 3 dots selects dot 1.
        currentPage = position % count;
        selectedPage = position % count;
        invalidate();

        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
        if (bannerHandler != null) {
            bannerHandler.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The state is stored and passed on to the listener and the banner handler.
        scrollState = state;

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }

        if (bannerHandler != null) {
            bannerHandler.onPageScrollStateChanged(state);
        }

    }

    /**
     * Carries the current dot across a view state save, on top of the superclass state; the int is
     * read in the same order it is written.
     */
    static class SavedState extends BaseSavedState {
        int currentPage;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPage);
        }

        /**
         * Parcelable needs this creator to rebuild the state from a parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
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
}
