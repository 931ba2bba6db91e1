// Small replacement for MPAndroidChart's BarLineChartBase (not the library): a chart with an x axis
// and two y axes, their grid and labels, a marker at the highlighted entry, and dragging and
// scaling of the x range.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.Locale;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private MarkerView mMarker;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mDrawBorders;
    private boolean mDrawGridBackground;
    private float mLastX, mLastSpan;
    private boolean mScaling;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** With pinch zoom both axes scale together; without it only the x axis scales. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Zooms by the given factors around the pixel point (x, y). */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        mViewPortHandler.zoom(scaleX, scaleY, x, y);
        invalidate();
    }

    /** Scrolls so that the visible x range starts at the given x value, as far as the data goes. */
    public void moveViewToX(float xValue) {
        if (calculateAxes()) {
            mViewPortHandler.moveToX((xValue - mXAxis.getAxisMinimum()) / range(mXAxis));
            invalidate();
        }
    }

    /** The x axis' maximum, worked out from the data. */
    public float getXChartMax() {
        calculateAxes();
        return mXAxis.getAxisMaximum();
    }

    protected float dataXMin() {
        return mData.getXMin();
    }

    protected float dataXMax() {
        return mData.getXMax();
    }

    protected float dataYMin() {
        return mData.getYMin();
    }

    protected float dataYMax() {
        return mData.getYMax();
    }

    /** Works the axes' ranges out from the data; false when there is nothing to draw. */
    private boolean calculateAxes() {
        if (mData == null || mData.getEntryCount() == 0) {
            return false;
        }
        mXAxis.calculate(dataXMin(), dataXMax());
        mAxisLeft.calculate(dataYMin(), dataYMax());
        mAxisRight.calculate(dataYMin(), dataYMax());
        return true;
    }

    private static float range(AxisBase axis) {
        return axis.getAxisMaximum() - axis.getAxisMinimum();
    }

    protected float pixelX(float x) {
        return mViewPortHandler.toPixelX((x - mXAxis.getAxisMinimum()) / range(mXAxis));
    }

    /** Pixel y of a value on the left axis, which all data sets are drawn against. */
    protected float pixelY(float y) {
        return pixelY(mAxisLeft, y);
    }

    private float pixelY(YAxis axis, float y) {
        return mViewPortHandler.toPixelY((y - axis.getAxisMinimum()) / range(axis));
    }

    /** Label values of a y axis within its visible range. */
    private float[] yEntries(YAxis axis) {
        if (!axis.isEnabled()) {
            return new float[0];
        }
        float low = axis.getAxisMinimum() + mViewPortHandler.getLowY() * range(axis);
        return axis.computeEntries(low, low + range(axis) / mViewPortHandler.getScaleY());
    }

    private float labelWidth(YAxis axis, float[] entries) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        axis.applyText(mTextPaint);
        float width = 0f;
        for (float v : entries) {
            String label = axis.getFormattedLabel(v);
            if (label != null) {
                width = Math.max(width, mTextPaint.measureText(label));
            }
        }
        return width + axis.getXOffset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!calculateAxes()) {
            return;
        }
        float xLow = mXAxis.getAxisMinimum() + mViewPortHandler.getLowX() * range(mXAxis);
        float[] xEntries = mXAxis.isEnabled()
                ? mXAxis.computeEntries(xLow, xLow + range(mXAxis) / mViewPortHandler.getScaleX()) : new float[0];
        float[] leftEntries = yEntries(mAxisLeft);
        float[] rightEntries = yEntries(mAxisRight);

        // offsets: the extra ones, a small margin, the axes' labels and the legend
        float[] extra = extraOffsets();
        float margin = Utils.convertDpToPixel(10f);
        float left = extra[0] + margin + labelWidth(mAxisLeft, leftEntries);
        float right = extra[2] + margin + labelWidth(mAxisRight, rightEntries);
        float top = extra[1] + margin;
        float bottom = extra[3] + margin + drawLegend(null);
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        String[] labels = new String[xEntries.length];
        double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
        mXAxis.applyText(mTextPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        if (xLabels) {
            float maxWidth = 0f, maxHeight = 0f;
            for (int i = 0; i < xEntries.length; i++) {
                labels[i] = mXAxis.getFormattedLabel(xEntries[i]);
                if (labels[i] != null) {
                    float w = mTextPaint.measureText(labels[i]);
                    maxWidth = Math.max(maxWidth, rotatedWidth(w, textHeight, angle));
                    maxHeight = Math.max(maxHeight, rotatedHeight(w, textHeight, angle));
                }
            }
            mXAxis.mLabelRotatedWidth = (int) Math.ceil(maxWidth);
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += maxHeight + mXAxis.getYOffset();
            } else {
                top += maxHeight + mXAxis.getYOffset();
            }
            // room for half a label beside the first and last points
            left = Math.max(left, extra[0] + mXAxis.mLabelRotatedWidth / 2f);
            right = Math.max(right, extra[2] + mXAxis.mLabelRotatedWidth / 2f);
        }
        RectF c = mViewPortHandler.getContentRect();
        c.set(left, top, getWidth() - right, getHeight() - bottom);
        if (c.width() <= 0 || c.height() <= 0) {
            return;
        }

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xFFF0F0F0);
            canvas.drawRect(c, mPaint);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mXAxis.applyGrid(mPaint);
            for (float x : xEntries) {
                float px = pixelX(x);
                canvas.drawLine(px, c.top, px, c.bottom, mPaint);
            }
        }
        drawYGrid(canvas, mAxisLeft, leftEntries);
        drawYGrid(canvas, mAxisRight, rightEntries);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mXAxis.applyAxisLine(mPaint);
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? c.bottom : c.top;
            canvas.drawLine(c.left, y, c.right, y, mPaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mAxisLeft.applyAxisLine(mPaint);
            canvas.drawLine(c.left, c.top, c.left, c.bottom, mPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mAxisRight.applyAxisLine(mPaint);
            canvas.drawLine(c.right, c.top, c.right, c.bottom, mPaint);
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setPathEffect(null);
            mPaint.setColor(0xFF000000);
            mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
            canvas.drawRect(c, mPaint);
        }

        drawData(canvas);

        drawYLabels(canvas, mAxisLeft, leftEntries, true);
        drawYLabels(canvas, mAxisRight, rightEntries, false);
        if (xLabels) {
            mXAxis.applyText(mTextPaint);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < xEntries.length; i++) {
                float px = pixelX(xEntries[i]);
                if (labels[i] == null || labels[i].length() == 0 || px < c.left - 1 || px > c.right + 1) {
                    continue;
                }
                float w = mTextPaint.measureText(labels[i]);
                float halfWidth = rotatedWidth(w, textHeight, angle) / 2f;
                float height = rotatedHeight(w, textHeight, angle);
                px = Math.max(halfWidth, Math.min(px, getWidth() - halfWidth));
                float cy = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                        ? c.bottom + mXAxis.getYOffset() + height / 2f
                        : c.top - mXAxis.getYOffset() - height / 2f;
                int save = canvas.save();
                canvas.rotate(mXAxis.getLabelRotationAngle(), px, cy);
                canvas.drawText(labels[i], px, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
                canvas.restoreToCount(save);
            }
        }
        drawLegend(canvas);
        drawHighlight(canvas);
    }

    private static float rotatedWidth(float w, float h, double angle) {
        return (float) (Math.abs(w * Math.cos(angle)) + Math.abs(h * Math.sin(angle)));
    }

    private static float rotatedHeight(float w, float h, double angle) {
        return (float) (Math.abs(w * Math.sin(angle)) + Math.abs(h * Math.cos(angle)));
    }

    private void drawYGrid(Canvas canvas, YAxis axis, float[] entries) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        axis.applyGrid(mPaint);
        for (float v : entries) {
            float py = pixelY(axis, v);
            canvas.drawLine(c.left, py, c.right, py, mPaint);
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, float[] entries, boolean leftSide) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        axis.applyText(mTextPaint);
        mTextPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float x = leftSide ? c.left - axis.getXOffset() : c.right + axis.getXOffset();
        for (float v : entries) {
            String label = axis.getFormattedLabel(v);
            float py = pixelY(axis, v);
            if (label != null && py >= c.top - 1 && py <= c.bottom + 1) {
                canvas.drawText(label, x, py - (fm.ascent + fm.descent) / 2f, mTextPaint);
            }
        }
    }

    /** Draws the data sets inside the content area. */
    protected abstract void drawData(Canvas canvas);

    /** Marks the highlighted entry, whose point is (px, py). */
    protected abstract void drawHighlightIndicator(Canvas canvas, DataSet<?> set, Entry e, float px, float py);

    /** Draws an entry's value text centred at (x, y), with the set's formatter where it has one. */
    protected void drawValue(Canvas canvas, DataSet<?> set, int setIndex, Entry e, float x, float y) {
        IValueFormatter formatter = set.getValueFormatter();
        String text = formatter != null
                ? formatter.getFormattedValue(e.getY(), e, setIndex, mViewPortHandler)
                : String.format(Locale.US, "%.1f", e.getY());
        if (text == null) {
            return;
        }
        mTextPaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
        mTextPaint.setColor(0xFF404040);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y, mTextPaint);
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null || mHighlight.getDataSetIndex() < 0
                || mHighlight.getDataSetIndex() >= mData.getDataSetCount()) {
            return;
        }
        DataSet<?> set = mData.getSet(mHighlight.getDataSetIndex());
        Entry e = set.getEntryNearestX(mHighlight.getX());
        if (e == null || !set.isHighlightEnabled()) {
            return;
        }
        // while an x animation runs, an entry is marked once the line has reached it
        if (e.getX() - mData.getXMin() > (mData.getXMax() - mData.getXMin()) * mPhaseX) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        float px = pixelX(e.getX());
        float py = pixelY(e.getY() * mPhaseY);
        if (px < c.left - 1 || px > c.right + 1) {
            return;
        }
        drawHighlightIndicator(canvas, set, e, px, py);
        if (mMarker != null) {
            mMarker.refreshContent(e, mHighlight);
            if (mMarker.isLayoutRequested()) {
                int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                mMarker.measure(spec, spec);
                mMarker.layout(0, 0, mMarker.getMeasuredWidth(), mMarker.getMeasuredHeight());
            }
            mMarker.draw(canvas, px, py);
        }
    }

    /** The entry nearest to the touch point along x, of the set whose point is nearest in y. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (!calculateAxes()) {
            return null;
        }
        float value = mXAxis.getAxisMinimum() + mViewPortHandler.toFractionX(x) * range(mXAxis);
        Highlight best = null;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<?> set = mData.getSet(i);
            Entry e = set.getEntryNearestX(value);
            if (e == null || !set.isHighlightEnabled()) {
                continue;
            }
            float dx = Math.abs(pixelX(e.getX()) - x);
            float dy = Math.abs(pixelY(e.getY()) - y);
            if (dx < bestDx - 0.5f || (dx <= bestDx + 0.5f && dy < bestDy)) {
                best = new Highlight(e.getX(), i, -1);
                bestDx = dx;
                bestDy = dy;
            }
        }
        return best;
    }

    /** Besides the tap: one finger drags a zoomed chart or moves the highlight, two fingers scale. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (!mTouchEnabled || mData == null) {
            return handled;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mScaling = false;
                if (mDragEnabled && mViewPortHandler.isZoomedX() && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (mScaleEnabled && event.getPointerCount() >= 2) {
                    mScaling = true;
                    mLastSpan = span(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScaling) {
                    if (event.getPointerCount() >= 2) {
                        float span = span(event);
                        if (mLastSpan > 0 && span > 0) {
                            float factor = span / mLastSpan;
                            zoom(factor, mPinchZoom ? factor : 1f,
                                    (event.getX(0) + event.getX(1)) / 2f, (event.getY(0) + event.getY(1)) / 2f);
                        }
                        mLastSpan = span;
                    }
                } else if (!mTap) {
                    if (mDragEnabled && mViewPortHandler.isZoomedX()) {
                        mViewPortHandler.translateX(event.getX() - mLastX);
                        invalidate();
                    } else if (mHighlightPerDragEnabled) {
                        Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                        if (h != null && !h.equalTo(mHighlight)) {
                            highlightValue(h);
                        }
                    }
                }
                mLastX = event.getX();
                break;
        }
        return handled;
    }

    private float span(MotionEvent event) {
        float dx = Math.abs(event.getX(0) - event.getX(1));
        float dy = Math.abs(event.getY(0) - event.getY(1));
        return mPinchZoom ? (float) Math.hypot(dx, dy) : dx;
    }
}
