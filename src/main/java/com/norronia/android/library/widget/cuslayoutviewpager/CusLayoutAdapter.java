package com.norronia.android.library.widget.cuslayoutviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以布局 layoutId 为页面的 PagerAdapter，每页一条数据。开启循环后页面序列重复 LOOP_COUNT 次
 */
public class CusLayoutAdapter extends PagerAdapter {

    /**
     * 循环次数
     */
    private static final int LOOP_COUNT = 100;
    /**
     * 每页数据个数
     */
    private static final int DATA_STEP = 1;

    private final Context context;
    private final List<String> items;
    private final int layoutId;
    private boolean endless;
    private OnBuildViewAction action;

    public CusLayoutAdapter(Context context, List<String> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    public void setEndless(boolean endless) {
        this.endless = endless;
        notifyDataSetChanged();
    }

    public void setAction(OnBuildViewAction action) {
        this.action = action;
    }

    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    public int getDataStep() {
        return DATA_STEP;
    }

    /**
     * 循环次数，不循环时为 0
     */
    public int getLoopCount() {
        return endless ? LOOP_COUNT : 0;
    }

    private int getRealPageCount() {
        return (int) Math.ceil((double) getDataCount() / DATA_STEP);
    }

    @Override
    public int getCount() {
        int realCount = getRealPageCount();
        return endless ? realCount * LOOP_COUNT : realCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition = position % getRealPageCount();
        View pageView = View.inflate(context, layoutId, null);
        if (action != null) {
            action.onInitView(pageView, DATA_STEP, realPosition);
            action.onBindData(pageView, DATA_STEP, realPosition);
        }
        container.addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
