/*
 * Draws a three-step progress header: three titles on one baseline, three step icons and two short
 * white connector lines. setSelectStep stores the current step and invalidates. onMeasure records
 * the width, and each onDraw rebuilds default icon positions from it before moving the current
 * step's larger bitmap into place. Steps before the current one draw completeBitmap, the current
 * one its own step bitmap and later ones uncompleteBitmap; bitmaps and paints load once in
 * initResources, which every constructor reaches.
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
public class NewPublishHouseIndicatorView extends View {
    private Bitmap step1Bitmap, step2Bitmap, step3Bitmap, completeBitmap, uncompleteBitmap;

    private float step1X, step2X, step3X, step1Y, step2Y, step3Y, line1Right, line2Right;
    private Paint linePaint, fillPaint, textPaint;

    /**
     * 1, 2 or 3 selects a step; any other value draws like step 1 but pinned to the top edge.
     */
    private int selectedStep = 1;
    private int firstStepX;
    private static int defaultPadding = 24;
    /**
     * 内偏移量
     */
    private int innerMargin;
    /**
     * 标题距边框距离
     */
    private int textMargin;
    /**
     * Raw pixels, not scaled by density, unlike the dp-based margins.
     */
    private static int stepOffset = 48;
    private int stepHalfWidth, uncompleteHalfWidth;
    /**
     * Replaced in initResources by dp50 plus the full width of step1Bitmap, placing titles below
     * the enlarged icon.
     */
    private int textBaseline = 30;
    private int viewWidth;

    public NewPublishHouseIndicatorView(Context context) {
        this(context, null);
    }

    public NewPublishHouseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This view's drawing goes through a software layer instead of hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        initResources(context);
    }

    public NewPublishHouseIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initResources(Context context) {

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.TRANSPARENT);

        textPaint = new Paint();
        textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.sp12));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(Color.WHITE);
        linePaint.setAntiAlias(true);

        step1Bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.publish_step1_bg);
        step2Bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.publish_step2_bg);
        step3Bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.publish_step3_bg);
        completeBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.publish_zufang_complete);
        uncompleteBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.publish_zufang_uncomplete);
        // stepHalfWidth comes from step1Bitmap alone but sizes steps 2 and 3 too, so their bitmaps
        // are expected to match its width; integer division drops an odd pixel.
        stepHalfWidth = step1Bitmap.getWidth() / 2;
        uncompleteHalfWidth = uncompleteBitmap.getWidth() / 2;
        textBaseline = getResources().getDimensionPixelSize(R.dimen.dp50) + stepHalfWidth + stepHalfWidth;

        firstStepX = dpToPx(35);
        innerMargin = dpToPx(52);
        // dpToPx rounds to nearest, e.g. at density 1.5, 25 dp gives 37.5 + 0.5 = 38 px.
        textMargin = dpToPx(25);

    }

    /**
     * 生成各Step位置
     */
    private synchronized void updatePositions() {
        // 三个步骤的x坐标固定。
        step1X = innerMargin;
        // Centres an unselected icon: with viewWidth 1080 and uncompleteHalfWidth 20 its left edge
        // is at 520.
        step2X = (viewWidth / 2) - uncompleteHalfWidth;
        // This is the icon's left edge, so the third unselected icon starts innerMargin from the
        // right edge.
        step3X = viewWidth - innerMargin;


        // 默认三个Step的Y坐标都一样
        step1Y = getResources().getDimensionPixelSize(R.dimen.dp40);
        step2Y = getResources().getDimensionPixelSize(R.dimen.dp40);
        step3Y = getResources().getDimensionPixelSize(R.dimen.dp40);
        line1Right = step1X + uncompleteHalfWidth*2 + stepOffset;
        line2Right = step2X + uncompleteHalfWidth*2 + stepOffset;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec mode is ignored, so wrap_content takes all the space the parent offers.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int viewHeight = MeasureSpec.getSize(heightMeasureSpec);


        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawTitles(canvas);

        // Resetting every position first means an adjustment made for a previous step never
        // lingers.
        updatePositions();

        switch (selectedStep) {
            case 1:
                // 设置填写状态
                step1X = firstStepX;
                // Raises the larger icon by the difference of half widths so centres line up: with
                // halves 30 and 20, top = dp40 − 10, centre = dp40 + 20, as for an unselected
                // icon.
                step1Y = getResources().getDimensionPixelSize(R.dimen.dp40) - (stepHalfWidth - uncompleteHalfWidth);

                line1Right = step1X + stepHalfWidth * 2 + stepOffset;
                drawSteps(canvas, step1Bitmap, uncompleteBitmap, uncompleteBitmap);
                break;
            case 2:
                // 设置出租状态
                step2X = (viewWidth / 2) - stepHalfWidth;
                step2Y = getResources().getDimensionPixelSize(R.dimen.dp40) - (stepHalfWidth - uncompleteHalfWidth);

                line2Right = step2X + stepHalfWidth * 2 + stepOffset;
                drawSteps(canvas, completeBitmap, step2Bitmap, uncompleteBitmap);
                break;
            case 3:
                // 丰富房源，状态
                step3X = viewWidth - firstStepX - stepHalfWidth * 2;
                step3Y = getResources().getDimensionPixelSize(R.dimen.dp40) - (stepHalfWidth - uncompleteHalfWidth);
                drawSteps(canvas, completeBitmap, completeBitmap, step3Bitmap);
                break;
            default:
                step1X = firstStepX;
                step1Y = 0;
                drawSteps(canvas, step1Bitmap, uncompleteBitmap, uncompleteBitmap);
                break;
        }
    }

    /**
     * 绘制三个步骤及和中间的联系线
     *
     * @param canvas
     * @param bitmaps
     */
    private void drawSteps(Canvas canvas, Bitmap... bitmaps) {
        // Needs at least three bitmaps, drawn at the positions onDraw just set; a null paint draws
        // them fully opaque.
        canvas.drawBitmap(bitmaps[0], step1X, step1Y, null);
        canvas.drawBitmap(bitmaps[1], step2X, step2Y, null);
        canvas.drawBitmap(bitmaps[2], step3X, step3Y, null);
        // The connector is centred in the gap between the first icon's right edge and the second's
        // left edge and extends dp15 each way, e.g. step1X 100, width 60, step2X 300 give centre
        // 230; its Y is the unselected icons' centre.
        float startX = (step2X + step1X + bitmaps[0].getWidth()) / 2 - getResources().getDimensionPixelSize(R.dimen.dp15);

        float startY = getResources().getDimensionPixelSize(R.dimen.dp40) + uncompleteHalfWidth;
        float endX = (step2X + step1X + bitmaps[0].getWidth()) / 2+ getResources().getDimensionPixelSize(R.dimen.dp15);
        float endY = getResources().getDimensionPixelSize(R.dimen.dp40) + uncompleteHalfWidth;

        //绘制第一个步骤和第二个步骤之间的
        canvas.drawLine(startX, startY,endX,endY,linePaint);

        startX = (step3X + step2X + bitmaps[1].getWidth()) / 2 - getResources().getDimensionPixelSize(R.dimen.dp15);

        startY = getResources().getDimensionPixelSize(R.dimen.dp40) + uncompleteHalfWidth;
        endX = (step3X + step2X + bitmaps[1].getWidth()) / 2+ getResources().getDimensionPixelSize(R.dimen.dp15);
        endY = getResources().getDimensionPixelSize(R.dimen.dp40) + uncompleteHalfWidth;

        //绘制第二个步骤和第三个步骤之间的
        canvas.drawLine(startX, startY,endX,endY,linePaint);
    }

    /**
     * 绘制步骤下方的文字
     *
     * @param canvas
     */
    private void drawTitles(Canvas canvas) {
        // Alignment is set before each title because it changes per call and stays right-aligned
        // afterwards.
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("填写房源信息", textMargin, textBaseline, textPaint);

        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("填写出租信息", viewWidth / 2, textBaseline, textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("丰富房源描述", viewWidth - textMargin, textBaseline, textPaint);
    }

    /**
     * Any int is accepted; invalidate schedules a redraw that rebuilds positions for the new step.
     */
    public void setSelectStep(int selectedStep) {
        this.selectedStep = selectedStep;
        invalidate();
    }

    private int dpToPx(int dpValue) {
        final float factor = getResources().getDisplayMetrics().density;
        return (int) (dpValue * factor + 0.5f);
    }
}
