package com.fenralia.haofang.widget.conditionwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 双滑块范围选择条：在 [absoluteMin, absoluteMax] 之间选一个最小值和一个最大值。
 * 两个滑块之间的线段用 insideColor 画，其余用灰色；滑块是 circleImage，没有设置时画圆。
 * 松手时（或 notifyWhileDragging 为 true 时拖动中）回调 OnRangeSeekBarChangeListener。
 */
public class RangeSeekBar<T extends Number> extends View {

    private static final int INVALID_THUMB = 0;
    private static final int MIN_THUMB = 1;
    private static final int MAX_THUMB = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private int insideColor = Color.parseColor("#ff7800");
    private final int outsideColor = Color.parseColor("#dddddd");
    private Bitmap circleImage;
    private final float thumbRadius;
    private final float lineHeight;

    private T absoluteMinValue;
    private T absoluteMaxValue;
    private double normalizedMinValue = 0D;
    private double normalizedMaxValue = 1D;
    private int pressedThumb = INVALID_THUMB;
    private boolean notifyWhileDragging = false;
    private OnRangeSeekBarChangeListener<T> listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = PixelUtil.dpToPx(context, 12);
        lineHeight = PixelUtil.dpToPx(context, 2);
    }

    public void setRangeValues(T minValue, T maxValue) {
        this.absoluteMinValue = minValue;
        this.absoluteMaxValue = maxValue;
        normalizedMinValue = 0D;
        normalizedMaxValue = 1D;
        invalidate();
    }

    public void setInsideColor(String color) {
        insideColor = Color.parseColor(color);
        invalidate();
    }

    public void setCircleImage(Bitmap circleImage) {
        this.circleImage = circleImage;
        requestLayout();
        invalidate();
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    public T getSelectedMinValue() {
        return normalizedToValue(normalizedMinValue);
    }

    public T getSelectedMaxValue() {
        return normalizedToValue(normalizedMaxValue);
    }

    public void setSelectedMinValue(T value) {
        normalizedMinValue = Math.max(0D, Math.min(normalizedMaxValue, valueToNormalized(value)));
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        normalizedMaxValue = Math.min(1D, Math.max(normalizedMinValue, valueToNormalized(value)));
        invalidate();
    }

    private double valueToNormalized(T value) {
        if (absoluteMinValue == null || absoluteMaxValue == null) {
            return 0D;
        }
        double min = absoluteMinValue.doubleValue();
        double max = absoluteMaxValue.doubleValue();
        if (max == min) {
            return 0D;
        }
        return (value.doubleValue() - min) / (max - min);
    }

    @SuppressWarnings("unchecked")
    private T normalizedToValue(double normalized) {
        if (absoluteMinValue == null || absoluteMaxValue == null) {
            return null;
        }
        double min = absoluteMinValue.doubleValue();
        double value = min + normalized * (absoluteMaxValue.doubleValue() - min);
        // Whole-number types round to the nearest value.
        if (absoluteMinValue instanceof Integer) {
            return (T) Integer.valueOf((int) Math.round(value));
        } else if (absoluteMinValue instanceof Long) {
            return (T) Long.valueOf(Math.round(value));
        } else if (absoluteMinValue instanceof Short) {
            return (T) Short.valueOf((short) Math.round(value));
        } else if (absoluteMinValue instanceof Byte) {
            return (T) Byte.valueOf((byte) Math.round(value));
        } else if (absoluteMinValue instanceof Float) {
            return (T) Float.valueOf((float) value);
        }
        return (T) Double.valueOf(value);
    }

    private float getThumbHalfWidth() {
        return circleImage != null ? circleImage.getWidth() / 2F : thumbRadius;
    }

    private float normalizedToScreen(double normalized) {
        float padding = getThumbHalfWidth() + getPaddingLeft();
        return (float) (padding + normalized * (getWidth() - getPaddingRight() - getThumbHalfWidth() - padding));
    }

    private double screenToNormalized(float x) {
        float padding = getThumbHalfWidth() + getPaddingLeft();
        float width = getWidth() - getPaddingRight() - getThumbHalfWidth() - padding;
        if (width <= 0) {
            return 0D;
        }
        return Math.max(0D, Math.min(1D, (x - padding) / width));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * (circleImage != null ? circleImage.getHeight() / 2F : thumbRadius))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2F;
        float minX = normalizedToScreen(normalizedMinValue);
        float maxX = normalizedToScreen(normalizedMaxValue);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(outsideColor);
        lineRect.set(normalizedToScreen(0D), cy - lineHeight / 2, normalizedToScreen(1D), cy + lineHeight / 2);
        canvas.drawRect(lineRect, paint);
        paint.setColor(insideColor);
        lineRect.left = minX;
        lineRect.right = maxX;
        canvas.drawRect(lineRect, paint);

        drawThumb(canvas, minX, cy);
        drawThumb(canvas, maxX, cy);
    }

    private void drawThumb(Canvas canvas, float x, float cy) {
        if (circleImage != null) {
            canvas.drawBitmap(circleImage, x - circleImage.getWidth() / 2F, cy - circleImage.getHeight() / 2F, paint);
        } else {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, cy, thumbRadius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(insideColor);
            canvas.drawCircle(x, cy, thumbRadius, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || absoluteMinValue == null) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = evalPressedThumb(x);
                if (pressedThumb == INVALID_THUMB) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                trackTouch(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != INVALID_THUMB) {
                    trackTouch(x);
                    if (notifyWhileDragging) {
                        notifyListener();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != INVALID_THUMB) {
                    trackTouch(x);
                    pressedThumb = INVALID_THUMB;
                    notifyListener();
                }
                return true;
            default:
                return true;
        }
    }

    private int evalPressedThumb(float x) {
        float touchRange = getThumbHalfWidth() * 1.5F;
        boolean minPressed = Math.abs(x - normalizedToScreen(normalizedMinValue)) <= touchRange;
        boolean maxPressed = Math.abs(x - normalizedToScreen(normalizedMaxValue)) <= touchRange;
        if (minPressed && maxPressed) {
            // Thumbs on top of each other: move the one that still has room.
            return x / getWidth() > 0.5F ? MIN_THUMB : MAX_THUMB;
        }
        return minPressed ? MIN_THUMB : maxPressed ? MAX_THUMB : INVALID_THUMB;
    }

    private void trackTouch(float x) {
        double normalized = screenToNormalized(x);
        if (pressedThumb == MIN_THUMB) {
            normalizedMinValue = Math.min(normalized, normalizedMaxValue);
        } else if (pressedThumb == MAX_THUMB) {
            normalizedMaxValue = Math.max(normalized, normalizedMinValue);
        }
        invalidate();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    /**
     * dp 转 px
     */
    public static class PixelUtil {

        public static int dpToPx(Context context, int dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    context.getResources().getDisplayMetrics());
        }
    }
}
