package com.norronia.android.library.widget.cuslayoutviewpager;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 以 Fragment 为页面的循环 PagerAdapter，每页 dataStep 条数据；页面 Fragment 由子类提供
 */
public abstract class CusLayoutPagerAdapter extends FragmentStatePagerAdapter {

    private final List<String> items;
    private final int dataStep;
    private final int loopCount;

    protected CusLayoutPagerAdapter(FragmentManager fm, List<String> items, int dataStep, int loopCount) {
        super(fm);
        this.items = items;
        this.dataStep = dataStep;
        this.loopCount = loopCount;
    }

    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    public int getDataStep() {
        return dataStep;
    }

    /**
     * 循环次数，不循环时为 0
     */
    public int getLoopCount() {
        return loopCount;
    }

    @Override
    public int getCount() {
        int realCount = (int) Math.ceil((double) getDataCount() / dataStep);
        return loopCount > 0 ? realCount * loopCount : realCount;
    }
}
