package com.fenralia.haofang.widget.imageviewpager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;

import java.lang.ref.WeakReference;

/**
 * 轮播图自动翻页：startAutoScroll 后每隔 switchDelay 毫秒翻到下一页；
 * 手指拖动时暂停，松手停稳后继续；stopAutoScroll 后不再翻页。
 * 页面切换事件由指示器转交过来。
 */
public class BannerHandler extends Handler {

    private static final int MSG_NEXT_PAGE = 1;

    private final WeakReference<ViewPager> viewPagerRef;
    private long switchDelay = 3000;
    private boolean autoScroll = false;

    public BannerHandler(ViewPager viewPager) {
        super(Looper.getMainLooper());
        this.viewPagerRef = new WeakReference<>(viewPager);
    }

    public void startAutoScroll() {
        autoScroll = true;
        scheduleNext();
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeMessages(MSG_NEXT_PAGE);
    }

    /**
     * 暂停，页面停稳后继续
     */
    public void pause() {
        removeMessages(MSG_NEXT_PAGE);
    }

    public void setSwitchDelay(long switchDelay) {
        this.switchDelay = switchDelay;
        if (autoScroll) {
            scheduleNext();
        }
    }

    private void scheduleNext() {
        removeMessages(MSG_NEXT_PAGE);
        sendEmptyMessageDelayed(MSG_NEXT_PAGE, switchDelay);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_NEXT_PAGE || !autoScroll) {
            return;
        }
        ViewPager viewPager = viewPagerRef.get();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        if (count > 1) {
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
        }
        scheduleNext();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
    }

    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            pause();
        } else if (state == ViewPager.SCROLL_STATE_IDLE && autoScroll) {
            scheduleNext();
        }
    }
}
