package com.norronia.android.library.widget.cuslayoutviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.norronia.android.library.widget.imageviewpager.BannerHandler;

/**
 * 记住通过 setDataAdapter 设置的 Adapter 的 ViewPager，可由指示器的 BannerHandler 自动轮播；
 * 手指按下时停止轮播
 */
public class CusLayoutViewPager extends ViewPager {

    private PagerAdapter dataAdapter;
    private BannerHandler bannerHandler;
    private long scrollSwitchDelay = -1;

    public CusLayoutViewPager(Context context) {
        super(context);
    }

    public CusLayoutViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置数据Adapter
     */
    public void setDataAdapter(PagerAdapter adapter) {
        this.dataAdapter = adapter;
        setAdapter(adapter);
    }

    /**
     * 返回通过setDataAdapter设置的Adapter
     */
    public PagerAdapter getViewPagerAdapter() {
        return dataAdapter;
    }

    public void setmBannerScrollHandler(BannerHandler bannerHandler) {
        if (this.bannerHandler != null) {
            this.bannerHandler.stopAutoScroll();
        }
        this.bannerHandler = bannerHandler;
        if (bannerHandler != null && scrollSwitchDelay >= 0) {
            bannerHandler.setSwitchDelay(scrollSwitchDelay);
        }
    }

    /**
     * 轮播间隔，设置 BannerHandler 之前调用时保存到设置时生效
     */
    public void setScrollSwitchDelay(long scrollSwitchDelay) {
        this.scrollSwitchDelay = scrollSwitchDelay;
        if (bannerHandler != null) {
            bannerHandler.setSwitchDelay(scrollSwitchDelay);
        }
    }

    /**
     * 开始自动轮播，需已设置 BannerHandler
     */
    public void startScroll() {
        if (bannerHandler != null) {
            bannerHandler.startAutoScroll();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && bannerHandler != null) {
            bannerHandler.stopAutoScroll();
        }
        return super.onInterceptTouchEvent(ev);
    }
}
