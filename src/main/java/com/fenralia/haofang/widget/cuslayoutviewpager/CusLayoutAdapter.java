/*
 * A view-based pager adapter that splits a list of strings into pages of pageSize items and can
 * repeat that run of pages repeatCount times so it can loop. getCount works out the real page
 * count and stores it, and instantiateItem uses it to map a pager position back to a page. Each
 * page is freshly inflated from layoutId and given to the build callback, first buildView and then
 * bindView.
 */
package com.fenralia.haofang.widget.cuslayoutviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CusLayoutAdapter extends PagerAdapter {

    private int pageSize;
    /**
     * 循环次数
     */
    private int repeatCount;
    /**
     * 布局id
     */
    private int layoutId;
    /**
     * 绑定回调
     */
    private OnBuildViewAction buildViewAction;
    /**
     * 上下文
     */
    private Context context;

    /**
     * 数据
     */
    private List<String> items;
    /**
     * 实际页数
     */
    private int realPageCount;

    public int getPageSize() {
        return pageSize;
    }


    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // realPageCount comes from getCount, which the pager calls before it creates pages. For
        // example, 7 items with pageSize 3 and repeatCount 100 give getCount 300 and realPageCount
        // 3, so position 151 builds page 1.
        final int realPosition = position % realPageCount;
        final View pageView = View.inflate(context, layoutId, null);
        if (buildViewAction != null) {
            buildViewAction.buildView(pageView, pageSize, realPosition);
            buildViewAction.bindView(pageView, pageSize, realPosition);
        }
        // The page is added at index 0 of the container, and the same view is returned as the key
        // that isViewFromObject matches.
        container.addView(pageView, 0);
        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null or empty list still yields one page, and realPageCount 1 maps every position to
        // page 0.
        if (items == null || items.size() <= 0) {
            realPageCount = 1;
            return 1;
        } else {
            int realCount = (int) Math.ceil((double) items.size() / pageSize);
            realPageCount = realCount;
            return repeatCount > 0 ? realCount * repeatCount : realCount;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
