package com.fenralia.haofang.business.calculator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * 贷款年限拖动条：在滑块上方显示当前进度和单位，进度为0时显示最小值文字（如“六个月”）
 */
public class CalculatorProgressSeekBar extends SeekBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private String unit = "";
    private String minText;

    public CalculatorProgressSeekBar(Context context) {
        this(context, null);
    }

    public CalculatorProgressSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public CalculatorProgressSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.parseColor("#ff6600"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(30);
    }

    /**
     * 进度后面显示的单位，如“年”
     */
    public void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
        invalidate();
    }

    /**
     * 进度为0时显示的文字
     */
    public void setMinText(String minText) {
        this.minText = minText;
        invalidate();
    }

    /**
     * 滑块上方文字的大小（像素），文字占用上边距
     */
    public void setTextSize(int textSize) {
        textPaint.setTextSize(textSize);
        int top = (int) (textPaint.getFontSpacing() + 0.5f);
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
        requestLayout();
        invalidate();
    }

    /**
     * 当前显示的文字：进度为0且有最小值文字时显示最小值文字
     */
    public String getProgressText() {
        if (getProgress() == 0 && !TextUtils.isEmpty(minText)) {
            return minText;
        }
        return getProgress() + unit;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getProgressText();
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        float ratio = getMax() > 0 ? (float) getProgress() / getMax() : 0;
        float x = getPaddingLeft() + available * ratio;
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // 文字不超出控件左右边界
        float half = textBounds.width() / 2f;
        x = Math.max(half, Math.min(getWidth() - half, x));
        canvas.drawText(text, x, -textPaint.ascent(), textPaint);
    }
}
