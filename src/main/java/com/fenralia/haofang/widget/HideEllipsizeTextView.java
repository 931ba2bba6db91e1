/*
 * A TextView that makes itself invisible when its full text, measured on one line with its own
 * paint, is wider than the width its parent offers minus padding. The check runs on every measure
 * pass, after the normal TextView measurement.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class HideEllipsizeTextView extends TextView {
    public HideEllipsizeTextView(Context context) {
        super(context);
    }

    public HideEllipsizeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HideEllipsizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Uses the size from the parent's spec rather than the measured width. A size of 0 makes
        // hideIfOverflow return without checking.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

        /**
         * if the content width &gt; standard width,hide this view
         */
        hideIfOverflow(getText().toString(), measuredWidth);

    }

    /**
     *
     * @param content TextView's content,string
     * @param standardMeasureSpecWidth measure width
     */
    public void hideIfOverflow(String content, int standardMeasureSpecWidth) {
        // Example: a width of 300 with 10 px padding on each side leaves 280, and a text measuring
        // 290 px hides the view. Only INVISIBLE is set, so the view keeps its space, and nothing
        // in this class makes it visible again.
        if (standardMeasureSpecWidth <= 0 || content.isEmpty()) {
            return;
        }

        int availableWidth = standardMeasureSpecWidth - getPaddingLeft() - getPaddingRight();

        if (availableWidth <= 0) {
            return;
        }
        // Measures with a copy of the view's paint, so the current typeface and size apply without
        // touching the paint used for drawing.
        TextPaint textPaint = new TextPaint(this.getPaint());
        float measureContentWidth = textPaint.measureText(content);
        if (measureContentWidth > availableWidth) {
            this.setVisibility(View.INVISIBLE);
        }
    }
}
