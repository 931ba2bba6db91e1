/*
 * Measures a RecyclerView grid from its items' own sizes, so the list can wrap its content.
 * onMeasure measures every adapter item through measureChild, which writes width and height,
 * margins included, into the shared childSize array. The size along the scroll axis sums the first
 * item of each row, and the cross size comes from the first item alone. A parent's EXACTLY size
 * overrides the computed one, and the result is stored in contentWidth and contentHeight before
 * being set as the measured size.
 */
package com.fenralia.haofang.newstyle.homepage.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 根据子View尺寸测量内容大小的GridLayoutManager
 */

public class MyGridLayoutManager extends GridLayoutManager {
    /**contentWidth代表整个View的实际宽度。*/
    private int contentWidth = 0;
    /**contentHeight代表整个View的实际高度。*/
    private int contentHeight = 0;
    /**
     * Scratch output for measureChild: index 0 is width and 1 is height, both with margins; the
     * array is reused for every item.
     */
    private int childSize[] = new int[2];

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setContentWidth(int contentWidth) {
        this.contentWidth = contentWidth;
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        //获取条目的总数目
        int count = getItemCount();
        int num = getSpanCount();
        // Each item is measured with UNSPECIFIED specs so it reports its natural size; every item
        // is bound and recycled on each measure pass.
        for (int i = 0; i < count; i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), childSize);

            // Only the item that starts each row adds its size, so other items in a row do not
            // change the total. 7 items with span 3 add the heights of items 0, 3 and 6, and width
            // is taken from item 0 alone.
            if (getOrientation() == OrientationHelper.VERTICAL) {
                //竖直方向滚动
                if (i % num == 0) {//每行第一个则相加
                    height = height + childSize[1];
                }
                if (i == 0) {
                    width = childSize[0];
                }
            } else {//水平方向滚动
                if (i % num == 0) {//每行第一个则相加
                    width = width + childSize[0];
                }
                if (i == 0) {
                    height = childSize[1];
                }
            }
        }

        // EXACTLY时使用父容器给定的尺寸
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            default:
                break;
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            default:
                break;
        }
        setContentHeight(height);
        setContentWidth(width);
        setMeasuredDimension(width, height);
    }

    private void measureChild(RecyclerView.Recycler recycler, int postion, int widthSpec, int heightSpec, int[] childSize) {
        // A position past the item count leaves childSize untouched.
        if (postion >= getItemCount()) {//防止出界
            return;
        }
        View view = null;
        try {
            view = recycler.getViewForPosition(postion);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The child specs account for the manager's padding and for the width and height
                // in the item's layout params.
                view.measure(ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), p.width),
                        ViewGroup.getChildMeasureSpec(heightSpec,
                                getPaddingTop() + getPaddingBottom(), p.height));
                //获得实际的的宽度，这个宽度有可能不是宽度的最大值
                //宽 代表子View占据的宽度
                childSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                //高 代表子View占据的高度
                childSize[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
