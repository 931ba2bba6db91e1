// Small replacement for MPAndroidChart's LineChart (not the library): draws each LineDataSet as a
// line through its entries, with circles, optional fill and values, and highlight lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet set = (LineDataSet) mData.getDataSetByIndex(i);
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            if (count == 0) {
                continue;
            }
            float[] xs = new float[count];
            float[] ys = new float[count];
            Path line = new Path();
            for (int j = 0; j < count; j++) {
                Entry e = set.getEntryForIndex(j);
                xs[j] = pixelX(e.getX());
                ys[j] = pixelY(e.getY() * mPhaseY);
                if (j == 0) {
                    line.moveTo(xs[j], ys[j]);
                } else {
                    line.lineTo(xs[j], ys[j]);
                }
            }
            int save = canvas.save();
            canvas.clipRect(c);
            mPaint.setPathEffect(null);
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(xs[count - 1], c.bottom);
                fill.lineTo(xs[0], c.bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor((set.getColor(0) & 0x00FFFFFF) | 0x55000000);
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setColor(set.getColor(0));
            mPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            mPaint.setPathEffect(set.getDashPathEffect());
            canvas.drawPath(line, mPaint);
            canvas.restoreToCount(save);

            float radius = Utils.convertDpToPixel(set.getCircleRadius());
            float hole = Utils.convertDpToPixel(set.getCircleHoleRadius());
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setPathEffect(null);
            for (int j = 0; j < count; j++) {
                if (xs[j] < c.left - 0.5f || xs[j] > c.right + 0.5f || ys[j] < c.top - 0.5f || ys[j] > c.bottom + 0.5f) {
                    continue;
                }
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(xs[j], ys[j], radius, mPaint);
                if (set.isDrawCircleHoleEnabled() && hole > 0 && hole < radius) {
                    mPaint.setColor(set.getCircleColorHole());
                    canvas.drawCircle(xs[j], ys[j], hole, mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, set, i, set.getEntryForIndex(j), xs[j], ys[j] - radius - Utils.convertDpToPixel(3f));
                }
            }
        }
    }

    @Override
    protected void drawHighlightIndicator(Canvas canvas, DataSet<?> dataSet, Entry e, float px, float py) {
        LineDataSet set = (LineDataSet) dataSet;
        RectF c = mViewPortHandler.getContentRect();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        mPaint.setColor(set.getHighLightColor());
        mPaint.setStrokeWidth(Utils.convertDpToPixel(set.getHighlightLineWidth()));
        if (set.isVerticalHighlightIndicatorEnabled()) {
            canvas.drawLine(px, c.top, px, c.bottom, mPaint);
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(c.left, py, c.right, py, mPaint);
        }
    }
}
