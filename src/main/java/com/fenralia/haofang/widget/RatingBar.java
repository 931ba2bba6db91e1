package com.fenralia.haofang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分：点击或滑到第几颗星就评几分（1 到 5），分数以内的星为橙色，其余为灰色；
 * 初始为 0 分，分数变化时回调 OnRatingChangeListener。
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private int rate = 0;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        onPaint.setColor(Color.parseColor("#ff7800"));
        offPaint.setColor(Color.parseColor("#dddddd"));
    }

    public int getRate() {
        return rate;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int star = (int) (20 * density);
        int gap = (int) (8 * density);
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * star + (STAR_COUNT - 1) * gap;
        int height = getPaddingTop() + getPaddingBottom() + star;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        float size = Math.min(cellWidth, getHeight() - getPaddingTop() - getPaddingBottom());
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2F;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cellWidth * i + cellWidth / 2F;
            buildStar(cx, cy, size / 2F);
            canvas.drawPath(starPath, i < rate ? onPaint : offPaint);
        }
    }

    private void buildStar(float cx, float cy, float outer) {
        float inner = outer * 0.4F;
        starPath.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
                int newRate = (int) ((event.getX() - getPaddingLeft()) / cellWidth) + 1;
                newRate = Math.max(1, Math.min(STAR_COUNT, newRate));
                if (newRate != rate) {
                    rate = newRate;
                    invalidate();
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChanged(rate);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(int index);
    }
}
