/*
 * Reserves a strip after each RecyclerView child and paints a divider in it: below each child for
 * a VERTICAL list, to the right of it for a HORIZONTAL one. The constructor used decides what is
 * painted: the theme's listDivider drawable, a drawable resource sized by its intrinsic height, or
 * a rect in a given colour. getItemOffsets and both draw methods read the same dividerHeight, so
 * the painted strip lines up with the reserved gap.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenralia.haofang.R;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private int orientation; // 0 水平方向 1 竖直方向
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable divider; //画分割线的drawable
    /**
     * Thickness in pixels along the list's direction; 2 unless a longer constructor replaces it.
     */
    private int dividerHeight = 2;
    private Paint paint;

    public RecycleViewDivider(Context context, int orientation) {
        // Only OrientationHelper.VERTICAL or HORIZONTAL are accepted; anything else throws, with
        // the message taken from a string resource.
        if (orientation != OrientationHelper.VERTICAL && orientation != OrientationHelper.HORIZONTAL) {
            throw new IllegalArgumentException(context.getResources().getString(R.string.widget_right_parameter));
        }
        this.orientation = orientation;

        // Reads android:listDivider from the context's theme; the TypedArray is recycled right
        // after that single read.
        final TypedArray ta = context.obtainStyledAttributes(ATTRS);
        divider = ta.getDrawable(0);
        ta.recycle();
    }

    public RecycleViewDivider(Context context, int orientation, int resID) {
        this(context, orientation);
        divider = ContextCompat.getDrawable(context, resID);
        // The drawable's intrinsic height becomes the thickness for both orientations.
        dividerHeight = divider.getIntrinsicHeight();
    }

    /**
     * 用指定高度（像素）和颜色画分割线
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        // The theme drawable loaded by the two-argument constructor is kept, so when the theme
        // supplies one it is drawn under the colour rect.
        this(context, orientation);
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Space is reserved below every item in a vertical list, and right of it in a horizontal one.
        if (orientation == OrientationHelper.VERTICAL) {
            // These offsets sit outside the child's margins; drawHorizontal relies on this by
            // starting at the child's bottom plus bottomMargin.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    //用于画出itemView之间的分割线
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // VERTICAL draws horizontal lines below each child. HORIZONTAL draws vertical lines
        // right of each child.
        if (orientation == OrientationHelper.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    // 水平方向
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        // The line spans the parent's width inside its left and right padding.
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();

        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: child bottom 300, bottomMargin 8 and dividerHeight 2 give a strip from y
            // 308 to 310.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    // 竖直方向
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts at the child's right edge plus its right margin and runs the padded
            // height of the parent.
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
