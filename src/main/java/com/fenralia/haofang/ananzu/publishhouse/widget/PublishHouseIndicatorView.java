/*
 * Draws a five-step progress bar: an icon for each step, joined by horizontal lines, with a
 * two-line label under each. The step set by setSelectStep shows its own large icon, earlier steps
 * show the complete icon and later steps the uncomplete one. onMeasure records the width and
 * computePositions turns it into icon and line positions. onDraw resets those positions, then
 * moves the current step's icon to the top edge at the same center and starts its line past the
 * larger width. All sizes are raw pixels taken from the decoded bitmaps and the static constants.
 */
package com.fenralia.haofang.ananzu.publishhouse.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;

@NBSInstrumented
public class PublishHouseIndicatorView extends View {
    /**
     * 1-based; values outside 1 to 5 are drawn like step 1.
     */
    private int selectStep = 1;
    private Paint fillPaint;
    private Paint textPaint;
    private Paint linePaint;
    private Bitmap completeBitmap;
    private Bitmap uncompleteBitmap;
    private Bitmap bitmapStep1;
    private Bitmap bitmapStep2;
    private Bitmap bitmapStep3;
    private Bitmap bitmapStep4;
    private Bitmap bitmapStep5;

    private int viewWidth;
    private int firstIconHalfWidth;
    private int uncompleteHalfWidth;
    /**
     * Top-left corners of the five icons; onDraw overwrites the current step's pair.
     */
    private float x1, x2, x3, x4, x5, y1, y2, y3, y4, y5;
    /**
     * Start x of the line leaving each of the first four icons; each line ends gap pixels before
     * the next icon.
     */
    private float lineX1, lineX2, lineX3, lineX4;
    /**
     * Shared by all instances and used as pixels, without scaling for screen density.
     */
    private static int textSize = 30;
    private static int bottomMargin = 20;
    private static int margin = 20;
    private int textBaselineTop;
    private int textBaselineBottom;
    private static int
            gap = 12;

    public PublishHouseIndicatorView(Context context) {
        this(context, null);
    }

    public PublishHouseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initResources();
    }

    public PublishHouseIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initResources() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.TRANSPARENT);
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint = new Paint();
        linePaint.setColor(Color.WHITE);
        bitmapStep1 = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.publish_zufang_1st_step);
        bitmapStep2 = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.publish_zufang_2nd_step);
        bitmapStep3 = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.publish_zufang_3rd_step);
        bitmapStep4 = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.publish_zufang_4th_step);
        bitmapStep5 = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.publish_zufang_5th_step);
        completeBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.publish_zufang_complete);
        uncompleteBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.publish_zufang_uncomplete);
        // Label baselines lie 40 and 80 px below a depth equal to the step-1 icon's width.
        textBaselineTop = bitmapStep1.getWidth() + 40;
        textBaselineBottom = bitmapStep1.getWidth() + 80;
        // Small icons get y = firstIconHalfWidth - uncompleteHalfWidth, so their centers sit on
        // the large icon's center line.
        firstIconHalfWidth = (bitmapStep1.getWidth() / 2);
        uncompleteHalfWidth = (uncompleteBitmap.getWidth() / 2);
    }

    /**
     * Take viewWidth 1340, firstIconHalfWidth 40 and uncompleteHalfWidth 20. Then x1 = 20 + 40 -
     * 20 = 40, x2 = 1300 / 4 + 20 = 345, x3 = 670 - 20 = 650, x4 = 325 * 3 - 20 = 955 and x5 =
     * 1340 - 20 - 60 = 1260. Every y is 20, and lineX1 = 40 + 40 + 12 = 92. The divisions are
     * integer ones, so a remainder is dropped before multiplying.
     */
    private synchronized void computePositions() {
        x1 = margin + firstIconHalfWidth - uncompleteHalfWidth;
        x2 = (viewWidth - margin * 2) / 4 + uncompleteHalfWidth;
        x3 = viewWidth / 2 - uncompleteHalfWidth;
        x4 = (viewWidth - margin * 2) / 4 * 3 - uncompleteHalfWidth;
        x5 = viewWidth - bottomMargin - uncompleteHalfWidth * 3;
        y1 = firstIconHalfWidth - uncompleteHalfWidth;
        y2 = firstIconHalfWidth - uncompleteHalfWidth;
        y3 = firstIconHalfWidth - uncompleteHalfWidth;
        y4 = firstIconHalfWidth - uncompleteHalfWidth;
        y5 = firstIconHalfWidth - uncompleteHalfWidth;
        lineX1 = x1 + uncompleteHalfWidth * 2 + gap;
        lineX2 = x2 + uncompleteHalfWidth * 2 + gap;
        lineX3 = x3 + uncompleteHalfWidth * 2 + gap;
        lineX4 = x4 + uncompleteHalfWidth * 2 + gap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height scales with width. For example, 1340 px wide gives 1340 * 230 / 670, so the
        // height is 460.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // height follows a 670:230 width-to-height ratio
        int desiredHeight = viewWidth * 230 / 670;
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Positions depend on viewWidth, so they are rebuilt on every measure; the height spec is
        // never read.
        computePositions();
        setMeasuredDimension(viewWidth, desiredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawLabels(canvas);
        // Resetting here undoes the previous step's overrides, so after setSelectStep(3) step 2
        // returns to its small-icon position.
        computePositions();
        switch (selectStep) {
            case 1:
                // The large first icon sits at the left margin and top edge, and its line starts
                // past its full width plus gap.
                x1 = margin;
                y1 = 0;
                lineX1 = x1 + firstIconHalfWidth * 2 + gap;
                drawSteps(canvas, bitmapStep1, uncompleteBitmap, uncompleteBitmap, uncompleteBitmap, uncompleteBitmap);
                break;
            case 2:
                // In cases 2 to 5 the large icon keeps the small icon's center. With the numbers
                // above, x2 becomes 325 - 40 + 40 = 325, center 365, the same as 345 + 20.
                x2 = (viewWidth - margin * 2) / 4 - firstIconHalfWidth + uncompleteHalfWidth * 2;
                y2 = 0;
                lineX2 = x2 + firstIconHalfWidth * 2 + gap;
                drawSteps(canvas, completeBitmap, bitmapStep2, uncompleteBitmap, uncompleteBitmap, uncompleteBitmap);
                break;
            case 3:
                x3 = viewWidth / 2 - firstIconHalfWidth;
                y3 = 0;
                lineX3 = x3 + firstIconHalfWidth * 2 + gap;
                drawSteps(canvas, completeBitmap, completeBitmap, bitmapStep3, uncompleteBitmap, uncompleteBitmap);
                break;
            case 4:
                x4 = (viewWidth - margin * 2) / 4 * 3 - firstIconHalfWidth;
                y4 = 0;
                lineX4 = x4 + firstIconHalfWidth * 2 + gap;
                drawSteps(canvas, completeBitmap, completeBitmap, completeBitmap, bitmapStep4, uncompleteBitmap);
                break;
            case 5:
                // No line leaves step 5, so only its icon position changes.
                x5 = viewWidth - bottomMargin - uncompleteHalfWidth * 2 - firstIconHalfWidth;
                y5 = 0;
                drawSteps(canvas, completeBitmap, completeBitmap, completeBitmap, completeBitmap, bitmapStep5);
                break;
            default:
                x1 = margin;
                y1 = 0;
                drawSteps(canvas, bitmapStep1, uncompleteBitmap, uncompleteBitmap, uncompleteBitmap, uncompleteBitmap);
                break;
        }
    }

    /**
     * Expects five bitmaps in step order; each line runs at height firstIconHalfWidth, the large
     * icon's center line.
     */
    private void drawSteps(Canvas canvas, Bitmap... bitmaps) {
        //Draw bitmaps
        canvas.drawBitmap(bitmaps[0], x1, y1, null);
        canvas.drawBitmap(bitmaps[1], x2, y2, null);
        canvas.drawBitmap(bitmaps[2], x3, y3, null);
        canvas.drawBitmap(bitmaps[3], x4, y4, null);
        canvas.drawBitmap(bitmaps[4], x5, y5, null);
        //Draw lines
        canvas.drawLine(lineX1, firstIconHalfWidth, x2 - gap, firstIconHalfWidth, linePaint);
        canvas.drawLine(lineX2, firstIconHalfWidth, x3 - gap, firstIconHalfWidth, linePaint);
        canvas.drawLine(lineX3, firstIconHalfWidth, x4 - gap, firstIconHalfWidth, linePaint);
        canvas.drawLine(lineX4, firstIconHalfWidth, x5 - gap, firstIconHalfWidth, textPaint);
    }

    private void drawLabels(Canvas canvas) {
        //draw labels
        canvas.drawText("填写", margin + firstIconHalfWidth, textBaselineTop, textPaint);
        canvas.drawText("房源信息", margin + firstIconHalfWidth, textBaselineBottom, textPaint);
        canvas.drawText("填写", (viewWidth - margin * 2) / 4 + uncompleteHalfWidth * 2, textBaselineTop, textPaint);
        canvas.drawText("出租信息", (viewWidth - margin * 2) / 4 + uncompleteHalfWidth * 2, textBaselineBottom, textPaint);
        canvas.drawText("填写", viewWidth / 2, textBaselineTop, textPaint);
        canvas.drawText("房源描述", viewWidth / 2, textBaselineBottom, textPaint);
        canvas.drawText("上传", (viewWidth - margin * 2) / 4 * 3, textBaselineTop, textPaint);
        canvas.drawText("照片视频", (viewWidth - margin * 2) / 4 * 3, textBaselineBottom, textPaint);
        canvas.drawText("上传", viewWidth - bottomMargin - uncompleteHalfWidth * 2, textBaselineTop, textPaint);
        canvas.drawText("产证照片", viewWidth - bottomMargin - uncompleteHalfWidth * 2, textBaselineBottom, textPaint);
    }

    public void setSelectStep(int step) {
        // Accepts any int; onDraw maps it to a layout.
        this.selectStep = step;
        invalidate();
    }
}
