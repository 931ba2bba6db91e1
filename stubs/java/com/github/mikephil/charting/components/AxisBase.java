// Small replacement for MPAndroidChart's AxisBase (not the library): an axis's range, its label
// positions and texts, and its line and grid style.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.Locale;

public abstract class AxisBase extends ComponentBase {

    private IAxisValueFormatter mValueFormatter;
    private boolean mDrawAxisLine = true;
    private boolean mDrawGridLines = true;
    private boolean mDrawLabels = true;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private boolean mGranularityEnabled;
    private float mGranularity = 1f;
    /** Widths in dp. */
    private float mGridLineWidth = 1f;
    private float mAxisLineWidth = 1f;
    private int mGridColor = 0xFFC0C0C0;
    private int mAxisLineColor = 0xFF808080;
    private DashPathEffect mGridDashPathEffect;
    private Float mCustomMinimum;
    private Float mCustomMaximum;
    private float mAxisMinimum;
    private float mAxisMaximum;
    /** Step between the labels last worked out, for the default label text. */
    private float mInterval = 1f;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** The label text of a value; the formatter may give null for none. */
    public String getFormattedLabel(float value) {
        if (mValueFormatter != null) {
            return mValueFormatter.getFormattedValue(value, this);
        }
        int digits = mInterval >= 1f ? 0 : (int) Math.ceil(-Math.log10(mInterval));
        return String.format(Locale.US, "%." + digits + "f", value);
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** With force, exactly count labels from the axis minimum to its maximum. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(1, Math.min(count, 25));
        mForceLabels = force;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    /** The smallest step between two labels, while granularity is enabled. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setGridLineWidth(float width) {
        mGridLineWidth = width;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    /** Sets the paint to draw the grid lines. */
    public void applyGrid(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(mGridColor);
        paint.setStrokeWidth(Utils.convertDpToPixel(mGridLineWidth));
        paint.setPathEffect(mGridDashPathEffect);
    }

    /** Sets the paint to draw the axis line. */
    public void applyAxisLine(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(mAxisLineColor);
        paint.setStrokeWidth(Utils.convertDpToPixel(mAxisLineWidth));
        paint.setPathEffect(null);
    }

    public void setAxisMinimum(float min) {
        mCustomMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomMaximum = max;
    }

    /** Works the axis range out from the data's extent; a set minimum or maximum wins. */
    public void calculate(float dataMin, float dataMax) {
        mAxisMinimum = mCustomMinimum != null ? mCustomMinimum : dataMin;
        mAxisMaximum = mCustomMaximum != null ? mCustomMaximum : dataMax;
        if (mAxisMaximum - mAxisMinimum == 0f) {
            if (mCustomMaximum == null) {
                mAxisMaximum += 1f;
            } else {
                mAxisMinimum -= 1f;
            }
        }
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** The values between min and max that get a label and a grid line. */
    public float[] computeEntries(float min, float max) {
        float range = max - min;
        if (range <= 0f || mLabelCount == 1) {
            mInterval = 1f;
            return new float[]{min};
        }
        if (mForceLabels) {
            mInterval = range / (mLabelCount - 1);
            float[] entries = new float[mLabelCount];
            for (int i = 0; i < mLabelCount; i++) {
                entries[i] = min + i * mInterval;
            }
            return entries;
        }
        // The step is rounded up to one significant digit, and above 5 to the next power of ten.
        double raw = range / mLabelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double digit = Math.ceil(raw / magnitude - 1e-6);
        double interval = (digit > 5 ? 10 : digit) * magnitude;
        if (mGranularityEnabled && interval < mGranularity) {
            interval = mGranularity;
        }
        mInterval = (float) interval;
        double first = Math.ceil(min / interval - 1e-6) * interval;
        int count = first > max ? 0 : (int) Math.floor((max - first) / interval + 1e-6) + 1;
        float[] entries = new float[Math.min(count, 100)];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = (float) (first + i * interval);
        }
        return entries;
    }
}
