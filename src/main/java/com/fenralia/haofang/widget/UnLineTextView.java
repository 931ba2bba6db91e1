/*
 * A TextView that draws a thin line under its text while the view is selected.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 下划线
 */
public class UnLineTextView extends TextView {

    private int lineOffset = 15;
    private float lineWidth = 1;
    private Paint linePaint;
    private int textColor;
    private int lineColor;
    private boolean underlined;

    public UnLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textColor = Color.parseColor("#333333");
        lineColor = Color.parseColor("#333333");
        underlined = false;
        linePaint = new Paint();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Both values are given in dp and converted to pixels using the display density; lineWidth
        // becomes the thickness of the drawn line.
        lineOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineOffset, metrics);
        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineWidth, metrics);

        linePaint.setColor(lineColor);

    }

    public UnLineTextView(Context context) {
        this(context, null);
    }

    public UnLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {


        super.onDraw(canvas);

        drawUnderline(canvas);
    }

    private void drawUnderline(Canvas canvas) {
        if (underlined) {
            // The line is as wide as the measured text, centered horizontally, and sits at the
            // bottom of the canvas. For a 300 px canvas and 120 px of text it runs from 90 to 210
            // and is lineWidth pixels tall.
            int width = canvas.getWidth();
            int height = canvas.getHeight();

            Paint p = this.getPaint();
            // measureText measures the whole text as one run, so wrapped text gets a line as wide
            // as its full unwrapped length.
            float linewidth = p.measureText(this.getText().toString());
            canvas.drawRect((width - linewidth) / 2, height - lineWidth, (width + linewidth) / 2, height, linePaint);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection doubles as the underline switch. The flag is set before super.setSelected,
        // which redraws the view when the state changes, so onDraw sees the new value.
        this.underlined = selected;
        super.setSelected(selected);
    }
}
