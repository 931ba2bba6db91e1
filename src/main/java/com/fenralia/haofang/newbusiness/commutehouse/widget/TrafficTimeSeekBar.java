/*
 * Draws a horizontal stepped slider: a grey track, one dot per label, a dark filled run up to the
 * selected step, a text label above each dot, and a thumb bitmap carrying a short icon-font label.
 * setLabels supplies the steps, onMeasure derives the step spacing and track height from them, and
 * onDraw places everything with that spacing. Touch events snap the finger's x to a step, and a
 * TouchResponse gets the final step on release or cancel. While the label list is empty, layout
 * math, drawing beyond the background and touch handling all stop early.
 */
package com.fenralia.haofang.newbusiness.commutehouse.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norronia.android.library.util.DensityUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;

import java.util.ArrayList;

public class TrafficTimeSeekBar extends View {

    private Paint backgroundPaint;
    private Paint linePaint;
    private Paint progressPaint;
    private Paint smallTextPaint;
    /**
     * Vertical centre of the track in pixels, set in onMeasure.
     */
    private int lineY;
    /**
     * Pixel distance between neighbouring steps; it stays 0 until onMeasure runs with labels.
     */
    private int itemInterval = 0;
    private int strokeWidth;
    /**
     * Index of the selected step, used both for the filled run and for the thumb position.
     */
    private int progress = 2;
    private int smallTextSize;
    private int largeTextSize;
    private int labelMargin = 40;
    /**
     * Index 0 colours the empty track and index 1 the filled run and the labels.
     */
    private int[] colors = {0XFFeeeeee, 0XFF333333};
    private ArrayList<String> labels = new ArrayList<>();

    private Bitmap thumbBitmap;
    private Bitmap spotBitmap;
    private Bitmap spotOnBitmap;
    private TouchResponse touchResponse;
    private Paint bitmapPaint;
    private Context context;
    private Paint labelPaint;
    private String labelText = "";
    private int currentTextSize;
    /**
     * Baseline offset of labelText below the thumb's top edge, computed in setCurrentLabel.
     */
    private int textOffset;

    /**
     * Only calls the super constructor, so the paints, bitmaps and sizes stay unset.
     */
    public TrafficTimeSeekBar(Context context) {
        super(context);
    }

    public TrafficTimeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrafficTimeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        progress = 0;
        thumbBitmap = toBitmap(getResources().getDrawable(R.drawable.shape_thumb));
        spotBitmap = toBitmap(getResources().getDrawable(R.drawable.shape_spot));
        spotOnBitmap = toBitmap(getResources().getDrawable(R.drawable.shape_spot_on));
        labelMargin = DensityUtil.dip2px(context, 11);
        smallTextSize = DensityUtil.dip2px(context, 14);
        largeTextSize = DensityUtil.dip2px(context, 16);
        currentTextSize = DensityUtil.dip2px(context, 18);
        strokeWidth = DensityUtil.dip2px(context, 3);

        backgroundPaint = new Paint(Paint.DITHER_FLAG);
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setStyle(Paint.Style.FILL);
        // Alpha 0 makes the background fill fully transparent.
        backgroundPaint.setAlpha(0);

        linePaint = new Paint(Paint.DITHER_FLAG);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setColor(colors[0]);

        progressPaint = new Paint(Paint.DITHER_FLAG);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(colors[1]);

        smallTextPaint = new Paint(Paint.DITHER_FLAG);
        smallTextPaint.setAntiAlias(true);
        smallTextPaint.setTextAlign(Paint.Align.CENTER);
        smallTextPaint.setTextSize(smallTextSize);
        smallTextPaint.setColor(colors[1]);

        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        bitmapPaint.setAntiAlias(true);

        labelPaint = new Paint(Paint.DITHER_FLAG);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(currentTextSize);

        // setLabels ignores null, so the list stays empty and only the background is drawn until
        // real labels arrive.
        setLabels(null);
    }

    /**
     * Returns a BitmapDrawable's own bitmap; any other drawable is drawn onto a new bitmap at its
     * intrinsic size, which must be positive because createBitmap rejects zero or negative sizes.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }

    /**
     * Accepts 7-character "#RRGGBB", or a 9-character string whose first three characters are
     * dropped, so "#FF3366AA" becomes rgb(0x33, 0x66, 0xAA); null or any other length gives black,
     * and non-hex digits make parseInt throw NumberFormatException.
     */
    private static int parseColor(String color) {
        if (color != null && color.length() == 9) {
            color = color.substring(3, color.length());
        } else if (color != null && color.length() == 7) {
            color = color.substring(1, color.length());
        } else {
            return Color.BLACK;
        }

        int cad, cgn, cpe;
        cpe = Integer.parseInt(color.substring(0, 2), 16);
        cad = Integer.parseInt(color.substring(2, 4), 16);
        cgn = Integer.parseInt(color.substring(4, 6), 16);
        return Color.rgb(cpe, cad, cgn);
    }

    /**
     * Keeps the caller's list object itself, not a copy, and requests layout so onMeasure
     * recomputes the step spacing.
     */
    public void setLabels(ArrayList<String> labels) {
        if (labels != null) {
            this.labels = labels;
            requestLayout();
        }
    }

    public void setCurrentLabel(String label, String color) {
        if (label == null) return;
        labelPaint.setColor(parseColor(color));
        labelPaint.setTypeface(IconFontUtil.getTypeface(getContext()));
        labelText = label;
        Rect rect = new Rect();
        labelPaint.getTextBounds(labelText, 0, labelText.length(), rect);
        Paint.FontMetricsInt fmi = labelPaint.getFontMetricsInt();
        // Centres the text vertically in the thumb: with a thumb height of 60, top -40 and bottom
        // 10, the offset is (60 - 10 - 40) / 2 + 40 = 45, so the glyphs span 5 to 55.
        int off = (thumbBitmap.getHeight() - fmi.bottom + fmi.top) / 2 - fmi.top;
        textOffset = off;
        invalidate();
    }

    private int measuredHeight, measuredWidth;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no labels the size from super stays and itemInterval stays 0.
        if (labels.isEmpty()) {
            return;
        }
        // Takes the spec sizes as they are, whatever the measure mode.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
        // The thumb's width is reserved so the end steps fit, e.g. (1000 - 40) / (5 - 1) = 240; a
        // single label makes the divisor zero and the integer division throws ArithmeticException.
        itemInterval = (measuredWidth - thumbBitmap.getWidth()) / (labels.size() - 1);
        // Leaves room above the track for the enlarged selected label plus the margin, then half
        // the thumb.
        lineY = largeTextSize + labelMargin + thumbBitmap.getHeight() / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Painted before the empty check, so an empty view still clears its area.
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), backgroundPaint);
        if (labels.isEmpty()) {
            return;
        }
        //背景轨迹
        canvas.drawLine(thumbBitmap.getWidth() / 2, lineY, measuredWidth - thumbBitmap.getWidth() / 2, lineY, linePaint);
        // Step i is centred at thumb/2 + itemInterval * i, so the centre of the first step lines
        // up with the thumb drawn at x = 0.
        for (int index = 0; index < labels.size(); index++) {
            //画进度条
            if (index < progress) {
                // Each step before the selected one fills the segment to the next step, so the
                // filled run ends exactly at the selected step.
                canvas.drawLine(thumbBitmap.getWidth() / 2 + itemInterval * index, lineY, thumbBitmap.getWidth() / 2 + itemInterval * (index + 1), lineY, progressPaint);
                canvas.drawBitmap(spotOnBitmap, thumbBitmap.getWidth() / 2 + itemInterval * index - spotOnBitmap.getWidth() / 2, lineY - spotOnBitmap.getHeight() / 2, bitmapPaint);
            } else {
                canvas.drawBitmap(spotBitmap, thumbBitmap.getWidth() / 2 + itemInterval * index - spotOnBitmap.getWidth() / 2, lineY - spotBitmap.getHeight() / 2, bitmapPaint);
            }
            //画文字说明
            if (index == progress) {
                // smallTextPaint is shared by every label, so its boldness and size are set again
                // on each pass.
                smallTextPaint.setFakeBoldText(true);
                smallTextPaint.setTextSize(largeTextSize);
                canvas.drawText(labels.get(index), thumbBitmap.getWidth() / 2 + itemInterval * index, lineY - thumbBitmap.getHeight() / 2 - labelMargin, smallTextPaint);
            } else {
                smallTextPaint.setFakeBoldText(false);
                smallTextPaint.setTextSize(smallTextSize);
                canvas.drawText(labels.get(index), thumbBitmap.getWidth() / 2 + itemInterval * index, lineY - thumbBitmap.getHeight() / 2 - labelMargin, smallTextPaint);
            }
        }
        // The thumb's left edge sits at progress * itemInterval, which puts its centre on the
        // selected step.
        canvas.drawBitmap(thumbBitmap, progress * itemInterval, lineY - thumbBitmap.getHeight() / 2, bitmapPaint);
        canvas.drawText(labelText, progress * itemInterval + thumbBitmap.getWidth() / 2, lineY - thumbBitmap.getHeight() / 2 + textOffset, labelPaint);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, even with no labels, so this view keeps getting the rest of the
        // gesture.
        super.onTouchEvent(event);
        if (labels.isEmpty()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                updateProgressByX((int) event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                updateProgressByX((int) event.getX());
                break;
            // Down and move only redraw; the listener hears only about the step under the finger
            // at release or cancel.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                updateProgressByX((int) event.getX());
                if (this.touchResponse != null) {
                    this.touchResponse.onProgressSelected(progress);
                }
                break;
        }
        return true;
    }

    /**
     * Needs onMeasure to have set a non-zero itemInterval, or the division throws. Adding a third
     * of the interval moves to the next step a bit early: with interval 240, x = 159 gives step 0
     * and x = 160 gives step 1. Math.max holds negative x at step 0, and x past the track's right
     * end picks the last step.
     */
    public void updateProgressByX(int x) {
        if (x <= measuredWidth - thumbBitmap.getWidth() / 2) {
            progress = Math.max(0, (x + itemInterval / 3) / itemInterval);
        } else {
            progress = labels.size() - 1;
        }
        invalidate();
    }

    public void setOnResponseTouch(TouchResponse touchResponse) {
        this.touchResponse = touchResponse;
    }

    /**
     * Takes the value without range checks or a listener call; onDraw uses it directly as the step
     * index.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Receives the selected step index after a touch ends or is cancelled.
     */
    public interface TouchResponse {
        void onProgressSelected(int progress);
    }
}
