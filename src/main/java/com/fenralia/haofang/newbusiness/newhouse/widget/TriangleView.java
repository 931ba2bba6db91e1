/*
 * Draws a filled triangle whose top edge spans its full width and whose apex sits at the bottom
 * centre. This makes a downward pointer, used under each mark title. Its size comes from XML
 * attributes and ignores the parent's measure spec. setFillColor recolours the shared Paint and
 * redraws, which is how MarkViewGroup restyles a mark.
 */
package com.fenralia.haofang.newbusiness.newhouse.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.fenralia.haofang.R;

public class TriangleView extends View {

    private float      triangleWidth  = 10;
    private float      triangleHeight = 10;
    /**
     * Only 0 draws anything. Any other value leaves the path empty, so nothing is drawn.
     */
    private int        shape;

    /**
     * Until an attribute sets it, the colour int 0 paints fully transparent.
     */
    private int        fillColor      = 0;
    private Paint      paint;
    private DrawFilter drawFilter;

    public TriangleView(Context context) {
        super(context);
        init(context, null);
    }

    public TriangleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TriangleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read by position in the styleable array: 0 is the fill colour, 1 the
            // height, 2 the shape and 3 the width. Both sizes default to 10 px.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TriangleView);
            fillColor = ta.getColor(0, 0);
            triangleWidth = ta.getDimension(3, 10);
            triangleHeight = ta.getDimension(1, 10);
            shape = ta.getInt(2, 0);
            ta.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);

        // Makes anti-aliasing and bitmap filtering apply to every draw on the canvas this filter
        // is set on.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size follows the triangle alone, and fractions are rounded up: a 10.5 px width
        // measures 11.
        setMeasuredDimension((int) Math.ceil(triangleWidth), (int) Math.ceil(triangleHeight));
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.setDrawFilter(drawFilter);
        Path path = new Path();
        if (shape == 0) {
            path.moveTo(0, 0);
            path.lineTo(triangleWidth, 0);
            path.lineTo(triangleWidth / 2, triangleHeight);
            path.close();
        }

        canvas.drawPath(path, paint);
    }

    public void setFillColor(int fillColor) {
        // Only the Paint changes, the fillColor field keeps its old value, and invalidate triggers
        // the redraw.
        paint.setColor(fillColor);
        invalidate();
    }
}
