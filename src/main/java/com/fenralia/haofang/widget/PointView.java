/*
 * A TextView that paints a filled oval over its whole measured area after its normal drawing, so
 * the oval sits on top of any text or background. The colour starts from a resource and can be
 * replaced at run time through setPaintColor.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenralia.haofang.R;

public class PointView extends TextView {
    public PointView(Context context) {
        super(context);
        initPaint();
    }

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public PointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Created by initPaint in every constructor, so it is non-null before the first onDraw or
     * setPaintColor call.
     */
    Paint paint;

    private void initPaint() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.default_green_color));
        paint.setStrokeJoin(Paint.Join.ROUND);    // set the join to round you want
        paint.setStrokeCap(Paint.Cap.ROUND);      // set the paint cap to round too
        paint.setAntiAlias(true);           // set anti alias so it smooths
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is drawn after super.onDraw, so it covers what the TextView drew; a non-square
        // view gives an ellipse rather than a circle.
        RectF rectF = new RectF();
        rectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawOval(rectF, paint);
    }

    /**
     * invalidate schedules a redraw, so the new colour appears without waiting for another change.
     */
    public void setPaintColor(int pointColor) {
        paint.setColor(pointColor);
        invalidate();
    }
}
