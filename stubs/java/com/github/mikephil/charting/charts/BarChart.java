// Small replacement for MPAndroidChart's BarChart (not the library): draws each BarDataSet as bars
// from zero to their values, with optional shadows and value texts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Utils;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;
    private boolean mFitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A grey shadow behind each bar, up the whole height. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** Value texts above the bars, else inside their tops. */
    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /** Widens the x range by half a bar on each side, so the outer bars show whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    @Override
    protected float dataXMin() {
        return mFitBars ? super.dataXMin() - mData.getBarWidth() / 2f : super.dataXMin();
    }

    @Override
    protected float dataXMax() {
        return mFitBars ? super.dataXMax() + mData.getBarWidth() / 2f : super.dataXMax();
    }

    @Override
    protected float dataYMin() {
        return Math.min(0f, super.dataYMin());
    }

    @Override
    protected float dataYMax() {
        return Math.max(0f, super.dataYMax());
    }

    private void barRect(Entry e, RectF rect) {
        float half = mData.getBarWidth() / 2f;
        float top = pixelY(e.getY() * mPhaseY);
        float base = pixelY(0f);
        rect.set(pixelX(e.getX() - half), Math.min(top, base), pixelX(e.getX() + half), Math.max(top, base));
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        RectF bar = new RectF();
        int save = canvas.save();
        canvas.clipRect(c);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<?> set = mData.getSet(i);
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            for (int j = 0; j < count; j++) {
                barRect(set.getEntryForIndex(j), bar);
                if (mDrawBarShadow) {
                    mPaint.setColor(0x1F000000);
                    canvas.drawRect(bar.left, c.top, bar.right, c.bottom, mPaint);
                }
                mPaint.setColor(set.getColor(j));
                canvas.drawRect(bar, mPaint);
            }
        }
        canvas.restoreToCount(save);
        float gap = Utils.convertDpToPixel(4f);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<?> set = mData.getSet(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            float textSize = Utils.convertDpToPixel(set.getValueTextSize());
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            for (int j = 0; j < count; j++) {
                Entry e = set.getEntryForIndex(j);
                float x = pixelX(e.getX());
                if (x < c.left || x > c.right) {
                    continue;
                }
                float top = pixelY(e.getY() * mPhaseY);
                drawValue(canvas, set, i, e, x, mDrawValueAboveBar ? top - gap : top + gap + textSize);
            }
        }
    }

    @Override
    protected void drawHighlightIndicator(Canvas canvas, DataSet<?> set, Entry e, float px, float py) {
        RectF bar = new RectF();
        barRect(e, bar);
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor((set.getHighLightColor() & 0x00FFFFFF) | 0x78000000);
        canvas.drawRect(bar, mPaint);
        canvas.restoreToCount(save);
    }
}
