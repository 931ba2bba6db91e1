/*
 * LinearLayoutManager that sizes the RecyclerView from its items instead of leaving sizing to the
 * base class. onMeasure fetches the view for each adapter position through measureChild, which
 * measures it, stores its size plus margins in the shared childSize array and hands the view back
 * to the recycler. Sizes are summed along the orientation and the first item's cross-axis size is
 * kept; an EXACTLY height spec replaces the summed height.
 */
package com.fenralia.haofang.newstyle.doorlock.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class SyLinearLayoutManager extends LinearLayoutManager {


    private final int[] measuredSize = new int[2];
    private int maxHeight = 100;
    public SyLinearLayoutManager(Context context) {
        super(context);
    }
    public SyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        for (int i = 0; i < getItemCount(); i++) {
            // A failure to fetch a view is printed and swallowed; childSize then still holds the
            // previous item's size, which is added again below.
            try {
                measureChild(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            }catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            }

            // Example: three vertical items measuring 40, 50 and 60 pixels including margins give
            // a height of 150, and the width is the first item's width.
            if (getOrientation() == RecyclerView.HORIZONTAL) {
                width += childSize[0];
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                height += childSize[1];
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case View.MeasureSpec.AT_MOST:
            // AT_MOST and UNSPECIFIED keep the summed height, even when it exceeds an AT_MOST
            // limit.
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(widthSpec, height);
    }

    private int[] childSize = new int[2];

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] measuredDimension) {
        View view = recycler.getViewForPosition(position);
        if(view != null){
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

            // The child's height spec subtracts the vertical padding and applies the item's own
            // layout height; the width spec is passed through unchanged.
            view.measure(widthSpec, ViewGroup.getChildMeasureSpec(heightSpec,getPaddingTop() + getPaddingBottom(), p.height));
            measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            // Handing the view back lets the real layout pass reuse it instead of creating a new
            // one.
            recycler.recycleView(view);
        }

    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }
}
