/*
 * Builds a vertical LinearLayout that does not scroll, with one child view for each list entry,
 * and picks the item renderer in ListItemInitUtils by an integer style code. setItems must be
 * called before the view is created, because onCreateView reads the stored list and style once and
 * builds every child at that point. A listener set later is not attached to views that already
 * exist. Each child stores its list index as its tag, and one shared click handler reads that tag
 * back to pass the index and the entry to the registered listener.
 */
package com.fenralia.haofang.business.pub.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.api.entity.hfd.HFDCalculatePerBean;
import com.fenralia.haofang.api.entity.house.Esf.EsfListBean;
import com.fenralia.haofang.api.entity.house.zf.HouseZfBean;
import com.fenralia.haofang.api.entity.kanfangtuan.KftSimpleLoupanBean;
import com.fenralia.haofang.api.entity.xf.LayoutBean;
import com.fenralia.haofang.api.entity.xf.LouPanBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.pub.util.ListItemInitUtils;

import java.util.ArrayList;

/**
 * 无法滚动的多个item的填充的fragment
 */
public class NoScrollMoreItemsFragment<T> extends BaseFragment {

    /**
     * 最终绘制的item的样式
     */
    private int itemType = -1;

    /**
     * 多个item的内容
     */
    private ArrayList<T> items;

    /**
     * 单个item被点击的回调
     */
    private OnFragmentItemClickListener<T> clickListener;

    /**
     * 每个item的点击handler
     */
    private View.OnClickListener itemClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The trace engine enter and exit calls bracket the dispatch so that the click is
            // recorded for event tracing.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The tag is the Integer index set in onCreateView, and only views tagged there get
            // this handler, so the cast holds.
            int index = (Integer) v.getTag();
            if (clickListener != null && items != null && items.size() != 0) {
                // This range check is needed because setItems can swap in a shorter list after the
                // views are built. With three views and a new two-entry list, a click on the view
                // tagged 2 is ignored instead of throwing.
                if (index >= 0 && index < items.size()) {
                    clickListener.onItemClick(index, items.get(index));
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * 设置item的样式和内容
     *
     * @param itemType item的样式
     * @param itmes    item的内容
     */
    public void setItems(final int itemType, ArrayList<T> itmes) {
        // Only the references are stored and nothing is redrawn. A call after onCreateView
        // therefore changes what clicks report but not what is shown.
        this.items = itmes;
        this.itemType = itemType;
        this.app = App_.getInstance();
    }

    /**
     * 设置item的点击事件
     *
     * @param l 点击回调
     */
    public void setOnItemClickListener(OnFragmentItemClickListener<T> l) {
        this.clickListener = l;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is built in code rather than inflated, with its width matching the parent and
        // its height wrapping the stacked children.
        LinearLayout contentRootLayout = new LinearLayout(getActivity());
        contentRootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        contentRootLayout.setOrientation(LinearLayout.VERTICAL);

        //空数据
        if (items != null && items.size() != 0) {
            final int length = items.size(); //item的个数

            //item布局
            BaseActivity activity = (BaseActivity) getActivity();
            for (int i = 0; i < length; i++) {
                T item = items.get(i);
                View tmpView = null;
                // With the default style of -1, or any code outside 1 to 7, no view is created and
                // the layout stays empty.
                switch (itemType) {
                    case 1:
                        // An entry whose class does not match the chosen style is skipped instead
                        // of failing the cast.
                        if (item instanceof LayoutBean) {
                            tmpView = ListItemInitUtils.initLayoutItemView(activity, null, (LayoutBean) item);
                        }
                        break;
                    case 2:
                        if (item instanceof LouPanBean) {
                            // Unlike the other styles, this renderer is also given the parent
                            // container.
                            tmpView = ListItemInitUtils.initLouPanItemView(activity, null, (LouPanBean) item, container, false);
                        }
                        break;
                    case 3:
                        tmpView = createItemView(inflater, items.get(i));
                        break;
                    case 4:
                        if (item instanceof HouseZfBean) {
                            tmpView = ListItemInitUtils.initZfItemView(activity, null, (HouseZfBean) item, true);
                        }
                        break;
                    case 5:
                        if (item instanceof KftSimpleLoupanBean) {
                            tmpView = ListItemInitUtils.bindKftSimpleLoupan(activity, null, (KftSimpleLoupanBean)item);
                        }
                        break;
                    case 6:
                        if (item instanceof HFDCalculatePerBean) {
                            tmpView = ListItemInitUtils.initHfdCalculateItemView(activity, null, (HFDCalculatePerBean) item);
                        }
                        // 不break，继续检查二手房列表项
                    case 7:
                        // This is reached for style 7 and, through the fall-through, for style 6.
                        // An entry of neither class leaves tmpView null.
                        if (item instanceof EsfListBean)
                            tmpView = ListItemInitUtils.bindEsfListItem(activity, null, (EsfListBean) item, false);
                        break;
                    default:
                        break;
                }

                // Skipped entries leave gaps. For entries A, B and C where B fails its type check,
                // two children are added with tags 0 and 2, so the tag is the list index, not the
                // child position.
                if (tmpView != null) {
                    tmpView.setTag(i);
                    // The handler is attached only if a listener is already set at this point.
                    if (clickListener != null) tmpView.setOnClickListener(itemClickHandler);
                    contentRootLayout.addView(tmpView);
                }
            }
        }
        // When the list is null or empty, an empty layout is returned.
        return contentRootLayout;
    }

    /**
     * 创建item的view，目前总是返回null
     *
     * @param inflater 充气机
     * @param item     单个item
     * @return item的view
     */
    private View createItemView(LayoutInflater inflater, T item) {
        return null;
    }

    /**
     * 每个item的点击事件的监听
     *
     * @param <T> 每个item的内容和数据类型
     */
    public interface OnFragmentItemClickListener<T> {
        /**
         * 单个item被点击的回调!
         *
         * @param position 单个item的位置
         * @param modle    item的T对象
         */
        public void onItemClick(int position, T modle);
    }

}
