/*
 * Draws filled circles whose colors, radii and shape mode come from XML attributes or setters. The
 * view measures itself as a square whose side is twice the larger radius, rounded up. The radius
 * setters recompute that size, and onDraw uses shape to draw the inner circle, the outer circle,
 * or the outer circle with the inner one painted over it.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.fenralia.haofang.R;

public class CircleView extends View {

    private Paint insidePaint;
    private Paint outPaint;
    /**
     * Without attributes, both colors stay 0 (transparent) and both radii stay 1 px, giving a 2 by
     * 2 view.
     */
    private int insideColor = 0;
    private int outColor = 0;
    private float insideRadius = 1;
    private float outRadius = 1;
    private float maxRadius;
    /**
     * A shape of 0 draws only the inner circle and 1 only the outer; any other value draws both.
     */
    private int shape;

    private int viewWidth;
    private int viewHeight;

    private DrawFilter drawFilter;

    public CircleView(Context context) {
        super(context);
        initFromAttributes(context, null);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initFromAttributes(context, attrs);

    }

    /**
     * 初始化数据
     *
     * @param context
     * @param attrs 属性
     */
    private void initFromAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleView);
            // Styleable indices: 0 is the inside color, 1 the inside radius, 2 the outer color, 3
            // the outer radius and 4 the shape.
            insideColor = typedArray.getColor(0, 0);
            outColor = typedArray.getColor(2, 0);
            insideRadius = typedArray.getDimension(1, 1);
            outRadius = typedArray.getDimension(3, 1);
            shape = typedArray.getInt(4, 0);

            typedArray.recycle();
        }


        insidePaint = new Paint();
        insidePaint.setAntiAlias(true); //抗锯齿
        insidePaint.setStyle(Paint.Style.FILL); //只是填充
        insidePaint.setColor(insideColor);

        outPaint = new Paint();
        outPaint.setAntiAlias(true); //抗锯齿
        outPaint.setStyle(Paint.Style.FILL); //只是填充
        outPaint.setColor(outColor);

        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Must follow the attribute reads so the measured size matches the radii just loaded.
        updateSize();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size from the parent's measure spec with the fixed square; for example,
        // radii of 10.2 and 6 give a maxRadius of 10.2 and a side of ceil(20.4) = 21.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.setDrawFilter(drawFilter);
        switch (shape) {
            case 0:
                // Centred at its own radius, so a lone circle touches the top and left edges; if
                // it is the smaller radius, it leaves the rest of the square empty.
                canvas.drawCircle(insideRadius, insideRadius, insideRadius, insidePaint);
                break;
            case 1:
                canvas.drawCircle(outRadius, outRadius, outRadius, outPaint);
                break;
            default:
                // Both circles share the maxRadius centre, so they are concentric; the outer one
                // is drawn first so the inner one paints over it.
                canvas.drawCircle(maxRadius, maxRadius, outRadius, outPaint);
                canvas.drawCircle(maxRadius, maxRadius, insideRadius, insidePaint);

        }

    }


    /**
     * 更新尺寸
     */
    private void updateSize() {
        maxRadius = Math.max(insideRadius, outRadius);
        viewWidth = viewHeight = (int) Math.ceil(maxRadius * 2);
    }


    /**
     * 设置内圆颜色
     *
     * @param color
     */
    public void setInsideColor(int color) {
        // Only the paint changes, so the new color shows on the next draw of the view.
        insidePaint.setColor(color);
    }

    public void setInsideRadius(float radius) {
        this.insideRadius = radius;
        // Recomputes maxRadius and the square size, which onMeasure uses on its next pass.
        updateSize();

    }

    /**
     * 设置外圆颜色
     *
     * @param color
     */
    public void setOutColor(int color) {
        outPaint.setColor(color);
    }

    public void setOutRadius(float radius) {
        this.outRadius = radius;
        updateSize();
    }

    /**
     * Equals the width, since updateSize sets both sides to the same value.
     */
    public int getViewHeight() {
        return viewHeight;
    }
}
