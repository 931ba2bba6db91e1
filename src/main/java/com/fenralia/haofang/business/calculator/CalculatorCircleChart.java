/*
 * Draws a pie of percentage wedges, each with a leader line, an end dot and two stacked labels, or
 * a plain grey disc when setNormal(false) is in effect. onDraw walks chartDataBeans in order and
 * sweeps each wedge counter-clockwise from the shared startAngle field. It advances that field
 * wedge by wedge, then puts it back to 290 so every draw starts at the same place. The two build
 * methods make fresh label paints for each wedge and shrink the font until the text fits beside
 * the circle. Both modes finish with a ring at nine tenths of iR.
 */
package com.fenralia.haofang.business.calculator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.widget.piechart.ChartDataBean;
import com.norronia.android.library.widget.piechart.PieCircleChart;

public class CalculatorCircleChart extends PieCircleChart {
    private Context context;
    private Path linePath;
    /**
     * Read on every onDraw: true draws the data wedges and labels, false only the grey disc.
     */
    private boolean normal=true;
    /**
     * Degrees in Android's arc convention, where 0 is at three o'clock and positive runs
     * clockwise; onDraw mutates it and resets it at the end.
     */
    protected float startAngle=290;
    private int dotRadius=8;
    private Rect textBounds;
    private Paint linePaint;
    private Paint valuePaint;
    private Paint descPaint;
    public CalculatorCircleChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        linePath=new Path();
        textBounds=new Rect();
        linePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
    }
    public void setNormal(boolean normal)
    {
        this.normal=normal;
    }

    /**
     * Starts at 12sp in pixels and drops one pixel at a time until the measured width is no more
     * than mostWidth, so a long description gets a smaller font instead of running past the edge.
     */
    private Paint buildDescPaint(String desc,float mostWidth){
        int size= (int) UIUtil.sp2px(context, 12);
        Paint descPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        descPaint.setTextSize(size);
        descPaint.setColor(Color.parseColor("#777777"));
        while (true){
            if (descPaint.measureText(desc)>mostWidth){
                size--;
                descPaint.setTextSize(size);
            }else {
                break;
            }
        }
        return descPaint;
    }
    /**
     * Same fitting loop as buildDescPaint, starting from 17sp; the caller sets the colour
     * afterwards.
     */
    private Paint buildValuePaint(String value,float mostWidth){
        int size= (int) UIUtil.sp2px(context, 17);
        Paint valuePaint=new Paint(Paint.ANTI_ALIAS_FLAG);;
        valuePaint.setTextSize(size);
        while (true){
            if (valuePaint.measureText(value)>mostWidth){
                size--;
                valuePaint.setTextSize(size);
            }else {
                break;
            }
        }
        return valuePaint;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        if (!normal){
            paintPieFill.setColor(Color.parseColor("#dddddd"));
            canvas.drawCircle(iCenterX,iCenterY,iR,paintPieFill);
        }else{
            for (int i=0;i<iDataSize;i++)
            {
                ChartDataBean dataBean=chartDataBeans.get(i);
                linePaint.setColor(Color.parseColor(dataBean.getColorString()));
                paintPieFill.setColor(Color.parseColor(dataBean.getColorString()));
                fSweepAngle=dataBean.getPercent();
                // The negative sweep makes the wedge run counter-clockwise: a bean at 25 percent
                // gives -90, so starting from 290 it covers down to 200 degrees.
                fSweepAngle=-fSweepAngle/100*360;
                /**
                 *首先绘制扇形
                 */
                canvas.drawArc(mainRectF ,startAngle, fSweepAngle, true,paintPieFill);

                /**
                 * 绘制一条指示线
                 */

                double theta=Math.toRadians(90-(startAngle+fSweepAngle/4));

                // theta is 90 minus the angle a quarter of the way into the wedge, so x is that
                // angle's cosine and y its sine; for the 25 percent wedge the angle is 267.5,
                // which puts the line's start near the top of the circle.
                double x=Math.sin(theta);
                double y=Math.cos(theta);
                int startX=Math.round(iCenterX+(float) (x*iR));
                int startY=Math.round(iCenterY+(float)(y*iR));
                // The end point lies 1.3 times iR out on the same ray, shifted 10 px left and 10
                // px down.
                int endX=Math.round(iCenterX+(float)(x*(iR*1.3))-10);
                int endY=Math.round(iCenterY+(float)(y*(iR*1.3))+10);
                // -1 when the line heads left, so the horizontal run and the labels extend
                // leftward.
                int direction=1;
                if (startX>endX){
                    direction=-1;
                }
                // Forces a drop of at least iR*0.2/3 below the start, so a nearly horizontal
                // leader line still shows a visible bend.
                if (Math.abs(startY-endY)<((iR*0.2)/3)){
                    endY=(int) (startY+1*((iR*0.2)/3));
                }
                /**
                 * 计算文字的大小与位置
                 */
                int textWidthWithDirection=(endX<=iCenterX)?endX:(2*iCenterX-endX);
                // The room for text is endX itself on the left half, or the mirrored distance
                // 2*iCenterX-endX on the right; with iCenterX 500 and endX 800 that leaves 200 px.
                descPaint=buildDescPaint(dataBean.getValDesc(),textWidthWithDirection);
                valuePaint=buildValuePaint(dataBean.getValue(),textWidthWithDirection);

                valuePaint.setColor(Color.parseColor(dataBean.getColorString()));
                // textBounds sets the length of the horizontal run, the dot position and the
                // description's baseline offset.
                descPaint.getTextBounds(dataBean.getValDesc(),0,dataBean.getValDesc().length(),textBounds);

                linePath.reset();
                linePath.moveTo(startX,startY);
                linePath.lineTo(endX,endY);
                linePath.lineTo(endX+direction*textBounds.width(),endY);
                canvas.drawPath(linePath,linePaint);

                // Going right, labels start at endX; going left, they start at the far end of the
                // run so they still sit over it.
                float realSartX=endX;
                if (direction==-1){
                    realSartX=endX+direction*textBounds.width();
                }
                // The dot marks the run's far end; the value's baseline sits above the line and
                // the description sits below it.
                canvas.drawCircle(endX+direction*textBounds.width(),endY+dotRadius-10,dotRadius,paintPieFill);
                canvas.drawText(dataBean.getValue(),realSartX,endY-10-dotRadius,valuePaint);
                canvas.drawText(dataBean.getValDesc(),realSartX,endY+textBounds.height()+dotRadius,descPaint);
                // The next wedge begins where this one ended.
                startAngle +=fSweepAngle;
            }
            // Needed because startAngle accumulates; without the reset each redraw would begin
            // where the last one stopped.
            startAngle=290;
            iR=getR(iDisplayWidth,iDisplayHeight);
            updateMainRect(iR);
            paintPieBorder.setColor(Color.parseColor("#160a0204"));
            canvas.drawCircle(iCenterX,iCenterY,iR*1/2,paintPieBorder);
        }


        // Drawn in both modes and after the wedges, so it lies on top of them.
        paintPieBorder.setColor(Color.parseColor("#f4f4f4"));
        canvas.drawCircle(iCenterX,iCenterY,iR*9/10,paintPieBorder);
    }

    private RectF updateMainRect(int R){
        mainRectF.set(iCenterX - R, iCenterY - R,iCenterX+R, iCenterY + R);
        return mainRectF;
    }

}
