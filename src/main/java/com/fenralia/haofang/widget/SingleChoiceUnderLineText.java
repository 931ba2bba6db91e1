/*
 * A centred RadioButton that draws a coloured underline beneath its text while checked, so a group
 * of them can act as a tab strip.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

/**
 * 在选中是下面有线条
 */
public class SingleChoiceUnderLineText extends RadioButton {

    protected Context   context;
    private Paint       underlinePaint;
    private float       underlineHeight;

    public SingleChoiceUnderLineText(Context context) {
        super(context);
        initView(context);
    }

    public SingleChoiceUnderLineText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public SingleChoiceUnderLineText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        // Underline thickness is 1.5 dp converted to pixels, e.g. 4.5 px at density 3.
        underlineHeight = 1.5f * density;
        underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        underlinePaint.setColor(0xFFFF8447);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isChecked()) {
            // The underline is drawn after super.onDraw, so it sits over the button, and it fills
            // the bottom underlineHeight pixels. It spans only the measured text width, centred: a
            // canvas 300 wide with text 100 wide gives a line from 100 to 200.
            int width = canvas.getWidth();
            int height = canvas.getHeight();

            String text = getText().toString();
            Paint paint = getPaint();
            float textWidth = paint.measureText(text);

            float left = (width - textWidth) / 2;
            float top = height - underlineHeight;
            float right = (width + textWidth) / 2;
            float bottom = height;
            canvas.drawRect(left, top, right, bottom, underlinePaint);
        }
    }
}
