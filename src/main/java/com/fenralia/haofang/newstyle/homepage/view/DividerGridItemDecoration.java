/*
 * Draws grid divider lines for a RecyclerView using the theme's listDivider drawable, optionally
 * painted over with a solid color. getItemOffsets reserves space on the right and bottom of each
 * cell, based on its row and column computed from the span count and the adapter item count.
 * onDraw then draws a line under cells and a line to the right of every visible cell. The
 * horizontal pass assumes two columns: it uses the parity of the child count to skip the last
 * visible row, and it insets the outer ends by largerInterval. Vertical lines are shortened at
 * both ends by interval.
 */
package com.fenralia.haofang.newstyle.homepage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.fenralia.haofang.R;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 分割线
     */
    private Drawable divider;

    /**
     * Null when the one-argument constructor is used; drawing then uses only the divider drawable.
     */
    private Paint paint;
    private int interval;// 竖直分割线上下的内缩

    private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

    /**
     * Inset applied to horizontal lines at the grid's outer edges: on the left for even children
     * and on the right for odd children.
     */
    private int largerInterval;

    public DividerGridItemDecoration(Context context) {
        // Reads listDivider from the context's theme, then recycles the TypedArray as required
        // after reading.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();

    }

    public DividerGridItemDecoration(Context context, int color) {
        this(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // With Style.FILL, drawRect fills the whole rectangle, so this stroke width does not
        // change the drawn dividers.
        paint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp1) / 2f);
        paint.setStyle(Paint.Style.FILL);
        interval = context.getResources().getDimensionPixelSize(R.dimen.interval_default_dimen);
        largerInterval = context.getResources().getDimensionPixelSize(R.dimen.interval_larger_dimen);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontal(c, parent);
        drawVertical(c, parent);

    }

    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        // Two or fewer visible children get no horizontal lines. Otherwise the last visible row is
        // dropped: 6 children draw lines under children 0 to 3, and 5 children also draw under 0
        // to 3, leaving child 4 alone in the last row.
        if (childCount <= 2) return;
        if (childCount % 2 == 0)
            childCount = childCount - 2;
        else
            childCount--;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            // Extending right by the divider width lets the line also cover the gap where the
            // vertical divider sits.
            int right = child.getRight() + params.rightMargin
                    + divider.getIntrinsicWidth();
            // With two spans, even children are in the left column, so their left end is inset;
            // odd children get their right end inset.
            if (i % 2 == 0) {
                left = left + largerInterval;
            } else {
                right = right - largerInterval;
            }
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);

            if (paint != null)
                c.drawRect(left, top, right, bottom, paint);
        }

    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Both ends are pulled in by interval, so vertical lines do not touch the horizontal
            // ones.
            final int top = child.getTop() - params.topMargin + interval;
            final int bottom = child.getBottom() + params.bottomMargin
                    - interval;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);

            if (paint != null)
                c.drawRect(left, top, right, bottom, paint);
        }
    }

    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        boolean isLast = false;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // A cell is in the last column when position + 1 is a multiple of the span count; with
            // span 2 these are positions 1, 3 and 5.
            if ((pos + 1) % spanCount == 0) {
                isLast = true;

            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {
                    isLast = true;
                }
            } else {
                // Items at or past the largest multiple of spanCount count as the last column; for
                // example, 7 items with span 3 give a cutoff of 6.
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)
                    isLast = true;
            }
        }
        return isLast;
    }

    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        boolean isLast = false;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Positions at or past the largest multiple of spanCount below the item count are the
            // last row. E.g. 7 items with span 2 give a cutoff of 6, so only position 6 qualifies;
            // with 6 items the cutoff is 4, so positions 4 and 5 do.
            childCount = childCount - ((childCount - 1) % spanCount + 1);
            if (pos >= childCount)
                isLast = true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // The cutoff is the count rounded down to a multiple of spanCount; for example, 7
                // items with span 2 give 6, so only position 6 qualifies.
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)
                    isLast = true;
            } else {
                if ((pos + 1) % spanCount == 0) {
                    isLast = true;
                }
            }
        }
        return isLast;

    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        // The last-row check runs first, so a cell in both the last row and the last column gets
        // only the right offset. For example, with 6 items in two spans, position 5 reserves right
        // space and no bottom space.
        if (isLastRow(parent, itemPosition, spanCount, childCount)) {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else if (isLastColumn(parent, itemPosition, spanCount, childCount)) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(),
                    divider.getIntrinsicHeight());
        }
    }

}
