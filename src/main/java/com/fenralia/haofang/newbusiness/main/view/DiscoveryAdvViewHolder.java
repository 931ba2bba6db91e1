/*
 * Runs an auto-rotating advertisement carousel on a ViewPager taken from the root view. The first
 * bindAdvList call sets up the adapter, page spacing, a fixed-duration scroller and a touch
 * listener. Later calls only swap the data. Each call then jumps to a start page and starts a
 * five-second RxJava timer. startAutoScroll and stopAutoScroll share the disposable field, and
 * touches pause rotation on press or drag and resume it on release.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.norronia.android.library.util.DensityUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.AdvBean;
import com.fenralia.haofang.newbusiness.main.adapter.DiscoveryAdvViewAdapter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class DiscoveryAdvViewHolder {

    Context context;
    View rootView;
    ViewPager viewPager;
    private DiscoveryAdvViewAdapter adapter;
    /**
     * This is read only when the adapter is first created, so setOnItemClick must run before the
     * first bindAdvList for the listener to reach the adapter.
     */
    public DiscoveryAdvViewAdapter.OnItemClick onItemClick;

    private Disposable disposable = null;
    /**
     * The timer is built once and reused, and each startAutoScroll makes a new subscription to it.
     */
    private Flowable<Long> timer;

    public DiscoveryAdvViewHolder(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_discovery_adv);
    }

    public void setOnItemClick(DiscoveryAdvViewAdapter.OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void bindAdvList(ArrayList<AdvBean> advBeanList) {
        // Any running rotation is cancelled first, so a rebind, even with an empty list, leaves no
        // old timer advancing pages.
        if (disposable != null) {
            disposable.dispose();
        }
        if (adapter == null) {
            adapter = new DiscoveryAdvViewAdapter(context);
            adapter.setAdvList(advBeanList);
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(3);
            viewPager.setPageMargin(DensityUtil.dip2px(context, 10f));
            hookScroller();
            // Returning false lets the ViewPager still handle the swipe, while this listener only
            // pauses and resumes rotation.
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            stopAutoScroll();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            startAutoScroll();
                            break;
                    }
                    return false;
                }
            });
            adapter.setOnItemClickListener(onItemClick);
        } else {
            adapter.setAdvList(advBeanList);
            adapter.notifyDataSetChanged();
        }
        // An empty list sets no page and starts no timer.
        if (advBeanList.size() >= 1) {
            int pageStart = Integer.MAX_VALUE / 2;
            // The start is rounded down to a multiple of the list size; with four ads, 1073741823
            // % 4 is 3, giving 1073741820.
            pageStart -= pageStart % advBeanList.size();
            viewPager.setCurrentItem(pageStart);
            startAutoScroll();
        }
    }

    // Replaces the ViewPager's scroller so that page switches take a fixed 800 ms
    private void hookScroller() {
        // The static sInterpolator is read with get(null) so the replacement keeps ViewPager's
        // easing, and the override ignores the requested duration. If either field lookup fails,
        // the exception is swallowed and the default scroller stays.
        try {
            Field privateFiled = ViewPager.class
                    .getDeclaredField("mScroller");
            privateFiled.setAccessible(true);
            Field privateFiledOfSInterpolator = ViewPager.class.getDeclaredField("sInterpolator");
            privateFiledOfSInterpolator.setAccessible(true);
            Scroller scroller = new Scroller(context, (Interpolator) privateFiledOfSInterpolator.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, 800);
                }
            };
            privateFiled.set(viewPager, scroller);
        } catch (Exception e) {

        }
    }

    /**
     * The earlier subscription is not disposed before disposable is reassigned, so callers stop
     * first: bindAdvList disposes it, and the touch listener stops on press or move.
     */
    public void startAutoScroll() {
        if (timer == null) {
            // The first tick comes after five seconds, then one every five seconds, capped at
            // Integer.MAX_VALUE ticks.
            timer = Flowable.interval(5, 5, TimeUnit.SECONDS)
                    .take((long) Integer.MAX_VALUE)
                    .subscribeOn(Schedulers.computation());
        }
        // observeOn delivers ticks on the main thread, where setCurrentItem must run.
        disposable = timer.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Nulling the field makes repeated calls do nothing.
     */
    public void stopAutoScroll() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

}
