/*
 * Draws a circular progress ring that starts at the top and grows clockwise, with a filled dot
 * drawn at a point measured along the arc. startAnimation posts a repeating runnable that widens
 * sweepAngle and redraws. At the default speed the run stops at 340 degrees and reports a timeout.
 * After setSpeed has changed the speed, it runs on to 360 degrees and reports that the circle is
 * finished.
 */
package com.fenralia.haofang.business.pub.bank;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class BindCardLoadingView extends View {

    private Paint paint;
    private int strokeColor = Color.parseColor("#ff4400");
    private int strokeWidth = 6;
    private RectF arcBounds;
    private int sweepAngle;
    private int speed = 80;
    private boolean animating = true;
    private float[] position;
    private float[] tangent;
    private Path arcPath;

    private OnCircleFinishListener circleFinishListener;
    private PathMeasure pathMeasure;
    private float density;
    private OnTimeOutListener timeOutListener;

    public BindCardLoadingView(Context context) {
        this(context, null);
    }

    public BindCardLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BindCardLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        // Converts the 6 dp default into pixels, rounding to the nearest whole pixel; at density
        // 3, 6 × 3 + 0.5 = 18.5 truncates to 18.
        strokeWidth = (int) (strokeWidth * density + 0.5f);
        paint = new Paint();
        arcPath = new Path();
        pathMeasure = new PathMeasure();
        arcBounds = new RectF();
        position = new float[2];
        tangent = new float[2];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centre and radius come from the width alone, so the ring fits a square view. Half the
        // stroke is subtracted so the stroke stays inside: a width of 200 with a stroke of 18
        // gives centre 100, radius 91 and bounds 9 to 191.
        int center = getWidth() / 2;
        int radius = center - strokeWidth / 2;
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        arcBounds.set(center - radius, center - radius, center + radius, center + radius);
        paint.setColor(strokeColor);
        // Angle -90 is twelve o'clock, so the arc grows clockwise from the top.
        canvas.drawArc(arcBounds, -90, sweepAngle, false, paint);

        arcPath.reset();
        arcPath.addArc(arcBounds, -90, sweepAngle);
        pathMeasure.setPath(arcPath, false);
        pathMeasure.getPosTan(pathMeasure.getLength() * sweepAngle, position, tangent);

        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        // The end-cap dot is skipped while the measured x position is 0.
        if (position[0] != 0) {
            canvas.drawCircle(position[0], position[1], strokeWidth / 2, paint);
        }
    }

    public void startAnimation() {
        // Each start resets the angle and the speed to 80, so a speed set before startAnimation is
        // discarded.
        sweepAngle = 0;
        animating = true;
        speed = 80;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // The step is 80 / speed in integer maths and the delay is speed ms. At 80 that is
                // 1 degree every 80 ms, which reaches 340 after 340 ticks, about 27 seconds; at 40
                // it is 2 degrees every 40 ms.
                sweepAngle = sweepAngle + 80 / speed;
                postInvalidate();
                // The timeout fires only when speed is still 80 and the angle lands exactly on
                // 340; neither callback branch posts the runnable again, so the run ends there.
                if (speed == 80 && sweepAngle == 340) {
                    if (timeOutListener != null) {
                        timeOutListener.onTimeOut();
                    }
                } else if (sweepAngle >= 360) {
                    if (circleFinishListener != null) {
                        circleFinishListener.onCircleFinish();
                    }
                } else if (animating) {
                    postDelayed(this, speed);
                }
            }
        }, 80);
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void stopAnimation() {
        animating = false;
    }

    public void setOnCircleFinishListener(OnCircleFinishListener listener) {
        circleFinishListener = listener;
    }

    public void setOnTimeOutListener(OnTimeOutListener l) {
        this.timeOutListener = l;
    }

    public interface OnCircleFinishListener {
        void onCircleFinish();
    }

    public interface OnTimeOutListener {
        void onTimeOut();
    }
}
