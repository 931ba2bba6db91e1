/*
 * A ViewPager that keeps the adapter given through setDataAdapter and feeds every touch event to a
 * GestureDetector, so that any finger down stops the banner auto scroll.
 * CusLayoutCircleIndicator.setViewPager supplies the BannerHandler; until then the start, stop and
 * delay methods do nothing. The other gesture callbacks do nothing and return false.
 */
package com.fenralia.haofang.widget.cuslayoutviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fenralia.haofang.widget.imageviewpager.BannerHandler;

public class CusLayoutViewPager extends ViewPager implements GestureDetector.OnGestureListener {
    private Context context;
    private GestureDetector gestureDetector;
    private PagerAdapter dataAdapter;
    private BannerHandler bannerHandler;

    public CusLayoutViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        initGesture(context);
    }

    public CusLayoutViewPager(Context context) {
        super(context);

        initGesture(context);
    }

    private void initGesture(Context context) {
        this.context = context;
        gestureDetector = new GestureDetector(this.context, this);
    }

    /**
     * 设置数据Adapter
     *
     * @param adapter adapter
     */
    public void setDataAdapter(PagerAdapter adapter) {
        // getViewPagerAdapter returns only what is set here; an adapter set through setAdapter
        // alone leaves it null, and the indicator then finds no item count.
        this.dataAdapter = adapter;
        setAdapter(adapter);
    }

    /**
     * 返回通过setDataAdapter设置的Adapter
     *
     * @return PageAdapter
     */
    public PagerAdapter getViewPagerAdapter() {
        return dataAdapter;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Every touch down stops the auto scroll, and nothing in this class restarts it.
        stopAutoScroll();
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event before the pager's normal dispatch; its result is ignored,
        // so paging behaves as usual.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public BannerHandler getmBannerScrollHandler() {
        return bannerHandler;
    }

    public void setmBannerScrollHandler(BannerHandler bannerHandler) {
        this.bannerHandler = bannerHandler;
    }

    public void stopAutoScroll() {
        if (bannerHandler != null) {
            bannerHandler.stopAutoScroll();
        }
    }

    /**
     * 开始自动轮播；在指示器设置 banner handler 之后才有效
     */
    public void startScroll() {
        if (bannerHandler != null) {
            bannerHandler.startAutoScroll();
        }
    }

    public void setScrollSwitchDelay(long scrollSwitchDelay) {
        if (bannerHandler != null) {
            bannerHandler.setSwitchDelay(scrollSwitchDelay);
        }
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }


}
