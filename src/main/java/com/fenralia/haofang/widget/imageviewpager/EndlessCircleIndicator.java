package com.fenralia.haofang.widget.imageviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 无限循环轮播的圆点指示器：count 个圆点居中排列，第 position % count 个高亮。
 * 绑定时把 ViewPager 放到中间一轮的第一页，这样两个方向都能一直滑。
 */
public class EndlessCircleIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int count;
    private int currentPage;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private BannerHandler bannerHandler;

    public EndlessCircleIndicator(Context context) {
        this(context, null);
    }

    public EndlessCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * context.getResources().getDisplayMetrics().density;
        normalPaint.setColor(Color.parseColor("#80ffffff"));
        selectedPaint.setColor(Color.parseColor("#ff7800"));
    }

    public void setCount(int count) {
        this.count = count;
        setVisibility(count <= 1 ? GONE : VISIBLE);
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        bannerHandler = new BannerHandler(viewPager);
        viewPager.addOnPageChangeListener(this);
        if (count > 0 && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > count) {
            int middle = viewPager.getAdapter().getCount() / 2;
            viewPager.setCurrentItem(middle - middle % count, false);
        }
        currentPage = count > 0 ? viewPager.getCurrentItem() % count : 0;
        if (viewPager instanceof EndlessViewPager) {
            ((EndlessViewPager) viewPager).setmBannerScrollHandler(bannerHandler);
        }
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 4 * radius);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        float pitch = 4 * radius;
        float start = (getWidth() - count * pitch) / 2F + pitch / 2F;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2F;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + i * pitch, cy, radius, i == currentPage ? selectedPaint : normalPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        bannerHandler.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        if (count > 0) {
            currentPage = position % count;
            invalidate();
        }
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(position);
        }
        bannerHandler.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
        bannerHandler.onPageScrollStateChanged(state);
    }
}
