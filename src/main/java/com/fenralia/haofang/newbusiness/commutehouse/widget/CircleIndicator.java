package com.fenralia.haofang.newbusiness.commutehouse.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.fenralia.haofang.newbusiness.commutehouse.util.DistanceUtil;

/**
 * ViewPager 页码圆点：每页一个圆点，当前页高亮。页数变化时由 getDataSetObserver 重建圆点。
 */
public class CircleIndicator extends LinearLayout {

    private static final int COLOR_SELECTED = 0xFF666666;
    private static final int COLOR_NORMAL = 0xFFCCCCCC;

    private ViewPager viewPager;
    private int lastPosition = -1;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectDot(position);
        }
    };

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            createDots();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        createDots();
    }

    public DataSetObserver getDataSetObserver() {
        return dataSetObserver;
    }

    private void createDots() {
        removeAllViews();
        lastPosition = -1;
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int size = DistanceUtil.dp2px(getContext(), 6);
        int margin = DistanceUtil.dp2px(getContext(), 4);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            addView(dot, params);
            setDotColor(dot, COLOR_NORMAL);
        }
        if (count > 0) {
            selectDot(viewPager.getCurrentItem());
        }
    }

    private void selectDot(int position) {
        if (lastPosition >= 0 && lastPosition < getChildCount()) {
            setDotColor(getChildAt(lastPosition), COLOR_NORMAL);
        }
        if (position >= 0 && position < getChildCount()) {
            setDotColor(getChildAt(position), COLOR_SELECTED);
            lastPosition = position;
        }
    }

    private void setDotColor(View dot, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        dot.setBackground(drawable);
    }
}
