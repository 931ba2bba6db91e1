/*
 * Draws a thin divider under each attached RecyclerView child. It runs from a fixed left inset to
 * the parent's right edge. Paint, width and inset are resolved to pixels once in the constructor,
 * and onDrawOver reuses them on every frame.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenralia.haofang.R;
import com.norronia.android.library.util.DensityUtil;

public class DivideDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;
    /**
     * Left inset in pixels, converted once from 16dp.
     */
    private int marginLeft;

    /**
     * A 0.5dp divider-coloured line, starting 16dp from the left.
     */
    public DivideDecoration(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.hfstd_color_divider));
        paint.setStrokeWidth(DensityUtil.dip2px(context, 0.5f));
        marginLeft = DensityUtil.dip2px(context, 16);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Lines end at the parent's full width, not at the child's right edge.
        int right = parent.getWidth();
        int cCnt = parent.getChildCount();
        // Covers only children currently attached, so every visible item, the last one included,
        // gets a line.
        for (int i = 0; i < cCnt; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line sits at the child's bottom edge plus its bottom margin. Drawing in
            // onDrawOver paints it on top of item content.
            int top = child.getBottom() + params.bottomMargin;
            c.drawLine(marginLeft, top, right, top, paint);
        }
    }
}
