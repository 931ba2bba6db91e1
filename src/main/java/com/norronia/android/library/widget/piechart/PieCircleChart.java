package com.norronia.android.library.widget.piechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * 饼图：各块按百分比从 12 点方向顺时针排列，外圈一道浅色描边。
 * 半径为控件短边一半的 70%，给子类在外面画标注留出位置
 */
public class PieCircleChart extends View {

    protected Paint paintPieFill;
    protected Paint paintPieBorder;
    protected ArrayList<ChartDataBean> chartDataBeans = new ArrayList<>();
    protected int iDataSize;
    protected int iDisplayWidth;
    protected int iDisplayHeight;
    protected int iCenterX;
    protected int iCenterY;
    protected int iR;
    protected float fSweepAngle;
    protected RectF mainRectF = new RectF();

    public PieCircleChart(Context context) {
        this(context, null);
    }

    public PieCircleChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintPieFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPieFill.setStyle(Paint.Style.FILL);
        paintPieBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPieBorder.setStyle(Paint.Style.STROKE);
        paintPieBorder.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paintPieBorder.setColor(Color.parseColor("#f4f4f4"));
    }

    public void setAdapter(ArrayList<ChartDataBean> beans) {
        chartDataBeans = beans == null ? new ArrayList<ChartDataBean>() : beans;
        iDataSize = chartDataBeans.size();
        invalidate();
    }

    /**
     * 宽 w 高 h 时的饼图半径
     */
    protected int getR(int w, int h) {
        return (int) (Math.min(w, h) / 2 * 0.7f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        iDisplayWidth = w;
        iDisplayHeight = h;
        iCenterX = w / 2;
        iCenterY = h / 2;
        iR = getR(w, h);
        mainRectF.set(iCenterX - iR, iCenterY - iR, iCenterX + iR, iCenterY + iR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float startAngle = -90;
        for (int i = 0; i < iDataSize; i++) {
            ChartDataBean bean = chartDataBeans.get(i);
            paintPieFill.setColor(Color.parseColor(bean.getColorString()));
            fSweepAngle = bean.getPercent() / 100 * 360;
            canvas.drawArc(mainRectF, startAngle, fSweepAngle, true, paintPieFill);
            startAngle += fSweepAngle;
        }
        canvas.drawCircle(iCenterX, iCenterY, iR, paintPieBorder);
    }
}
