/*
 * Draws a translucent white pie and ring over the image to show download progress, fed either by
 * setProgress or by onProgress callbacks whose id matches the string tag. onSizeChanged sizes the
 * pie's box from the view's size. Each progress change posts an invalidate, so onDraw repaints on
 * the next animation frame. Nothing is drawn at 0 or at 100, so the overlay is gone once a load
 * finishes.
 */
package com.fenralia.imagelibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.IntRange;
import android.support.annotation.WorkerThread;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fenralia.imagelibrary.core.ImageResponseBody;

/**
 * Impletation of {@link ImageView}, 支持显示网络请求进度
 */

public class PaImageView extends ImageView implements ImageResponseBody.ProgressListener {

    private final int maxProgress = 100;
    private Paint fillPaint;
    private Paint strokePaint;

    private int progress = 0;
    /**
     * Compared with the id passed to onProgress; getTag returns this string instead of View's own
     * object tag.
     */
    private String tag;
    private RectF bounds;
    /**
     * Zero means not read yet; dpToPx fills it from the display metrics on first use and reuses it
     * afterwards.
     */
    private float density = 0;

    public PaImageView(Context context) {
        this(context, null);
    }

    public PaImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();
    }


    @Override
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Both paints use the same translucent white: the fill paint draws the pie wedge, and the 2 dp
     * stroke paint draws the ring around it.
     */
    private void initPaints() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setStrokeWidth(dpToPx(0.1f, getContext()));
        fillPaint.setColor(Color.argb(120, 255, 255, 255));

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dpToPx(2, getContext()));
        strokePaint.setColor(Color.argb(120, 255, 255, 255));

        bounds = new RectF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int min = Math.min(w, h);
        int max = w + h - min;
        int diameter = min / 5;
        // The box is 2 * diameter on each side, centred on (w/2, h/2). For example, w=500 and
        // h=300 give min 300, max 500, diameter 60 and bounds (190, 90, 310, 210).
        bounds.set(w / 2 - diameter, h / 2 - diameter, w / 2 + diameter, h / 2 + diameter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Only values strictly between 0 and 100 draw anything; 0 and 100 leave the plain image.
        if(progress != maxProgress && progress != 0 && progress < maxProgress) {
            // For example, progress 25 gives 90 degrees, and starting at 270 the wedge runs
            // clockwise from 12 o'clock to 3 o'clock.
            float sweepAngle = 360f * progress / maxProgress;
            canvas.drawArc(bounds, 270, sweepAngle, true, fillPaint);
            // The ring's radius is half the box height, so it outlines the full circle that the
            // wedge fills as progress nears 100.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.height() / 2, strokePaint);
        }
    }

    /**
     * Safe to call off the UI thread because postInvalidateOnAnimation schedules the redraw rather
     * than calling invalidate directly.
     */
    @WorkerThread
    public void setProgress(@IntRange(from=0, to=100) int progress){
        this.progress = progress;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * The cast truncates toward zero, so 0.1 dp becomes 0 px at any density below 10, and Paint
     * draws a zero stroke width as a hairline.
     */
    private int dpToPx(float dp, Context context) {
        if (density == 0) {
            density = context.getResources().getDisplayMetrics().density;
        }
        return (int) (density * dp);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The drawable is dropped when the view leaves the window, so a reattached view shows no
        // image until one is set again.
        setImageDrawable(null);
    }


    @Override
    public void onProgress(@IntRange(from = 0, to = 100) int percent, String id) {
        // Several views may listen to the same response; only the view whose tag equals the
        // request id updates. The id must not be null, because equals is called on it.
        if(id.equals(tag)) {
            progress = percent;
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
