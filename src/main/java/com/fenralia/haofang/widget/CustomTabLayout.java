/*
 * Shows one tab per ViewPager page in a horizontally scrolling strip and draws an indicator under
 * the current tab. setViewPager must come first: it registers the inner PageListener and calls
 * populateTabs, which builds text or icon tabs from the adapter, styles them and, after the next
 * layout pass, scrolls to the current page. While the pager scrolls, PageListener updates
 * currentPosition and positionOffset, scrolls the strip and invalidates, and onDraw interpolates
 * the indicator between the two tabs involved. Each pager callback is passed on to the listener
 * given to setOnPageChangeListener, and only currentPosition is kept across a save and restore of
 * instance state.
 */
package com.fenralia.haofang.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;

import java.util.Arrays;
import java.util.Locale;

public class CustomTabLayout extends HorizontalScrollView {

    public interface IconTabProvider {
        public int getPageIcon(int position);
    }

    private LinearLayout tabContainer;
    private ViewPager viewPager;

    private int tabCount;

    /**
     * Page being scrolled from and the fraction, 0 to 1, toward the next page; written by
     * PageListener and read by onDraw.
     */
    private int currentPosition = 0;
    private float positionOffset = 0;

    private Paint indicatorPaint;

    private int indicatorColor = -13717759;
    private boolean shouldExpand = false;
    private boolean allCaps = true;

    /**
     * These defaults are dp (textSize is sp) until the constructor converts them to pixels.
     */
    private int scrollOffset = 52;
    private int indicatorHeight = 8;
    private int tabPaddingLeftRight = 24;
    private int tabPaddingBottom = 15;

    private int textSize = 15;
    private int textColor = -10066330;
    private Typeface typeface = null;
    private int typefaceStyle = Typeface.NORMAL;

    private boolean textIsBold = false;

    /**
     * Last value passed to scrollTo, used to skip repeated scrolls to the same spot.
     */
    private int lastScrollX = 0;

    private int tabBackground = 0;

    /**
     * Shared by every tab; the expanded params give each tab weight 1, so the tabs split the width
     * equally.
     */
    private LinearLayout.LayoutParams tabParams;
    private LinearLayout.LayoutParams expandedTabParams;

    private final PageListener pageListener = new PageListener();
    /**
     * Receives every pager event after this view's own handling; it is public, so it can also be
     * assigned directly.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;

    private Locale locale;

    /**
     * Measured text width per tab, indexed like the tab children; entries stay 0 for tabs with no
     * text.
     */
    private Float[] tabTextWidths = null;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport stretches the container to at least the visible width, which expanded tabs
        // need; willNotDraw false makes onDraw run so the indicator is drawn.
        setFillViewport(true);
        setWillNotDraw(false);

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabContainer);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Defaults are converted to pixels first so that attribute values, which come back in
        // pixels, can replace them; e.g. 52 dp at density 2 gives 104 px.
        scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scrollOffset, dm);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm);
        tabPaddingLeftRight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, tabPaddingLeftRight, dm);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, dm);
        tabPaddingBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPaddingBottom, dm);

        // Indices are positions in the CustomTabLayout styleable array and must follow its order.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTabLayout);

        indicatorColor = a.getColor(2, indicatorColor);
        textColor = a.getColor(0, textColor);
        indicatorHeight = a.getDimensionPixelSize(3, indicatorHeight);
        textSize = a.getDimensionPixelSize(9, textSize);
        tabPaddingLeftRight = a.getDimensionPixelSize(7, tabPaddingLeftRight);
        tabBackground = a.getResourceId(6, tabBackground);
        shouldExpand = a.getBoolean(5, shouldExpand);
        scrollOffset = a.getDimensionPixelSize(4, scrollOffset);
        allCaps = a.getBoolean(8, allCaps);
        tabPaddingBottom = a.getDimensionPixelSize(1, tabPaddingBottom);

        a.recycle();

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        tabParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        expandedTabParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);

        // This locale drives both the manual upper-casing and the width measurement of caps text.
        if (locale == null) {
            locale = getResources().getConfiguration().locale;
        }
    }

    /**
     * Throws when the pager has no adapter, because the tabs come from it, so call this after the
     * adapter is set.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;

        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager.addOnPageChangeListener(pageListener);

        populateTabs();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Rebuilds every tab from the adapter; call it again after the adapter's count or titles
     * change.
     */
    public void populateTabs() {
        tabContainer.removeAllViews();

        tabCount = viewPager.getAdapter().getCount();
        if (tabCount > 0) {
            // Each rebuild gets a fresh widths array; with zero pages the old array is kept, but
            // onDraw returns early when tabCount is 0.
            tabTextWidths = new Float[tabCount];
            Arrays.fill(tabTextWidths, 0f);
        }
        for (int i = 0; i < tabCount; i++) {

            // Adapters implementing IconTabProvider get image tabs; any other adapter must return
            // a non-null title for each page.
            if (viewPager.getAdapter() instanceof IconTabProvider) {
                addIconTab(i, ((IconTabProvider) viewPager.getAdapter()).getPageIcon(i));
            } else {
                addTextTab(i, viewPager.getAdapter().getPageTitle(i).toString());
            }

        }

        updateTabStyles();

        // Child positions are known only after layout, so the scroll to the current page waits for
        // it, and the listener removes itself so it runs once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                currentPosition = viewPager.getCurrentItem();
                scrollToChild(currentPosition, 0);
            }
        });

    }

    private void addTextTab(final int position, String title) {

        // This colour and size are provisional: updateTabStyles, run at the end of populateTabs,
        // replaces both.
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setTextColor(getResources().getColor(R.color.hfstd_color_text));
        tab.setTextSize(35);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();

        addTab(position, tab);
    }

    private void addIconTab(final int position, int resId) {
        ImageButton tab = new ImageButton(getContext());
        tab.setImageResource(resId);

        addTab(position, tab);
    }

    private void addTab(final int position, View tab) {
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking a tab selects its page; the pager's callbacks then move the indicator
                // and recolour the tabs.
                CrashTrail.getInstance().onClickEventEnter(v, CustomTabLayout.class);
                viewPager.setCurrentItem(position);
            }
        });
        tab.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, tabPaddingBottom);
        // Each tab is inserted at its own index, so child order matches page order, which
        // scrollToChild, onDraw and onPageSelected rely on.
        tabContainer.addView(tab, position, shouldExpand ? expandedTabParams : tabParams);
    }

    /**
     * Restyles the first tabCount children. The current page's tab takes the indicator colour, and
     * onPageSelected recolours the tabs later.
     */
    private void updateTabStyles() {

        for (int i = 0; i < tabCount; i++) {

            View v = tabContainer.getChildAt(i);

            v.setBackgroundResource(tabBackground);

            if (v instanceof TextView) {

                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tab.setTypeface(typeface, typefaceStyle);
                tab.getPaint().setFakeBoldText(textIsBold);
                // Only the pager's current item gets the indicator colour here.
                if (i == viewPager.getCurrentItem()) {
                    tab.setTextColor(indicatorColor);
                } else {
                    tab.setTextColor(textColor);
                }

                // setAllCaps() is only available from API 14, so the upper case is made manually if we are on a pre-ICS-build
                if (allCaps) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        tab.setAllCaps(true);
                    } else {
                        tab.setText(tab.getText().toString().toUpperCase(locale));
                    }
                }

                // The width is measured on the same upper-cased text that is shown, so the centred
                // indicator matches the caps text; empty titles keep width 0.
                if (!TextUtils.isEmpty(tab.getText())) {
                    tabTextWidths[i] = tab.getPaint().measureText(
                            allCaps ? tab.getText().toString().toUpperCase(locale) : tab.getText().toString());
                }

            }

        }

    }

    /**
     * Scrolls so the target tab, shifted right by offset pixels, sits scrollOffset from the left
     * edge; e.g. tab left 300, offset 0 and scrollOffset 104 give scrollX 196.
     */
    private void scrollToChild(int position, int offset) {

        if (tabCount == 0) {
            return;
        }

        int newScrollX = tabContainer.getChildAt(position).getLeft() + offset;

        // For the first tab at rest nothing is subtracted, so the strip rests at scrollX 0 there.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }

        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        final int height = getHeight();

        // draw indicator line

        indicatorPaint.setColor(indicatorColor);

        // default: line below current tab
        View currentTab = tabContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();

        // if there is an offset, start interpolating left and right coordinates between current and next tab
        if (positionOffset > 0f && currentPosition < tabCount - 1) {

            View nextTab = tabContainer.getChildAt(currentPosition + 1);
            final float nextTabLeft = nextTab.getLeft();
            final float nextTabRight = nextTab.getRight();

            // Linear blend between the two tabs; e.g. offset 0.25 between tabs at 0–100 and
            // 100–240 gives 25–135.
            lineLeft = (positionOffset * nextTabLeft + (1f - positionOffset) * lineLeft);
            lineRight = (positionOffset * nextTabRight + (1f - positionOffset) * lineRight);
        }

        // Icon tabs, or a layout with no width data, get an indicator as wide as the tab.
        if (tabTextWidths == null || !(currentTab instanceof TextView)) {
            canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);
        } else {
            // Text tabs get an indicator as wide as their text, centred on the blended span; e.g.
            // span 100–220 with text width 80 gives 120–200. The width always comes from the
            // current tab, even mid-swipe.
            float midPoint = (lineRight + lineLeft) / 2;
            float justifyLeft = midPoint - tabTextWidths[currentPosition] / 2;
            float justifyRight = midPoint + tabTextWidths[currentPosition] / 2;
            canvas.drawRect(justifyLeft, height - indicatorHeight, justifyRight, height, indicatorPaint);
        }
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorColorResource(int resId) {
        this.indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public int getIndicatorColor() {
        return this.indicatorColor;
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    /**
     * Takes effect on the next scrollToChild call.
     */
    public void setScrollOffset(int scrollOffsetPx) {
        this.scrollOffset = scrollOffsetPx;
        invalidate();
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    /**
     * Affects only the params chosen for tabs added later; existing tabs keep theirs until
     * populateTabs rebuilds them.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        requestLayout();
    }

    public boolean getShouldExpand() {
        return shouldExpand;
    }

    /**
     * Not applied until updateTabStyles next runs, through populateTabs or a restyling setter; the
     * same holds for setTextIsBold and setTabBackground.
     */
    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
    }

    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setTextIsBold(boolean textIsBold) {
        this.textIsBold = textIsBold;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setTextColorResource(int resId) {
        this.textColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        updateTabStyles();
    }

    public void setTabBackground(int resId) {
        this.tabBackground = resId;
    }

    public int getTabBackground() {
        return tabBackground;
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPaddingLeftRight = paddingPx;
        updateTabStyles();
    }

    public int getTabPaddingLeftRight() {
        return this.tabPaddingLeftRight;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {

        // Expects the SavedState built by onSaveInstanceState; only currentPosition is restored,
        // and the indicator uses it on the next draw.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.position;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.position = currentPosition;
        return savedState;
    }

    @Instrumented
    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Stores the page and fraction for onDraw, then scrolls the strip by the same fraction
            // of the tab's width, e.g. 0.5 of a 120 px tab scrolls 60 px past its left edge.
            currentPosition = position;
            CustomTabLayout.this.positionOffset = positionOffset;

            scrollToChild(position, (int) (positionOffset * tabContainer.getChildAt(position).getWidth()));

            invalidate();

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling stops, the strip snaps to the selected page with no offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(viewPager.getCurrentItem(), 0);
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The caller is notified before the tabs are recoloured; the selected tab takes the
            // indicator colour and every other text tab takes textColor.
            CrashTrail.getInstance().onPageSelectedEnter(position, CustomTabLayout.class);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
            if (tabContainer != null) {
                int count = tabContainer.getChildCount();
                for (int i = 0; i < count; i++) {
                    View vw = tabContainer.getChildAt(i);
                    if (vw instanceof TextView) {
                        TextView tv = (TextView) vw;
                        if (i == position) {
                            tv.setTextColor(indicatorColor);
                        } else {
                            tv.setTextColor(textColor);
                        }
                    }
                }
            }
        }

    }

    static class SavedState extends BaseSavedState {
        int position;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads position after the superclass state, matching the write order in writeToParcel.
         */
        private SavedState(Parcel in) {
            super(in);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(position);
        }

        @SuppressWarnings("UnusedDeclaration")
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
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
