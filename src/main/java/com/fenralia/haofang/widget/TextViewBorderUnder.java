/*
 * A TextView that draws a white line across its full width near the top edge and another near the
 * bottom edge, over the text.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewBorderUnder extends TextView {

    Paint paint = new Paint();

    public TextViewBorderUnder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewBorderUnder(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(4);
        // Each line is 4 px thick and centred 4 px inside its edge, so a 40 px tall view gets
        // lines at y 4 and 36.
        canvas.drawLine(0, 4, getWidth(), 4, paint);
        canvas.drawLine(0, getHeight() - 4, getWidth(), getHeight() - 4, paint);
    }
}
