// Small replacement for MPAndroidChart's PieChart (not the library): draws the slices of the
// PieDataSet by value in its colours, from the top clockwise, with a hole, a centre text and
// optional slice labels and values; a highlighted slice stands out.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.Locale;

public class PieChart extends Chart<PieData> {

    private static final float START_ANGLE = 270f;

    private boolean mDrawHole = true;
    private boolean mDrawCenterText = true;
    private boolean mDrawEntryLabels = true;
    /** In percent of the pie's radius. */
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private CharSequence mCenterText = "";
    private final TextPaint mCenterTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircle = new RectF();
    private float mCenterX, mCenterY, mRadius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    /** The half-transparent ring around the hole; at or below the hole's radius it is not drawn. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    private PieDataSet dataSet() {
        return mData == null || mData.getDataSetCount() == 0 ? null : mData.getDataSetByIndex(0);
    }

    private static float total(PieDataSet set) {
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getValue());
        }
        return total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            return;
        }
        float[] extra = extraOffsets();
        float shift = Utils.convertDpToPixel(6f);
        float left = extra[0] + shift;
        float top = extra[1] + shift;
        float right = getWidth() - extra[2] - shift;
        float bottom = getHeight() - extra[3] - shift - drawLegend(null);
        if (right <= left || bottom <= top) {
            return;
        }
        mRadius = Math.min(right - left, bottom - top) / 2f;
        mCenterX = (left + right) / 2f;
        mCenterY = (top + bottom) / 2f;
        float holeRadius = mRadius * mHoleRadius / 100f;

        PieDataSet set = dataSet();
        float total = set == null ? 0f : total(set);
        if (total > 0f) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setPathEffect(null);
            float angle = START_ANGLE;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f * mPhaseY;
                float dx = 0f, dy = 0f;
                if (mHighlight != null && (int) mHighlight.getX() == i) {
                    double mid = Math.toRadians(angle + sweep / 2f);
                    dx = (float) Math.cos(mid) * shift;
                    dy = (float) Math.sin(mid) * shift;
                }
                mCircle.set(mCenterX - mRadius + dx, mCenterY - mRadius + dy, mCenterX + mRadius + dx, mCenterY + mRadius + dy);
                mPaint.setColor(set.getColor(i));
                canvas.drawArc(mCircle, angle, sweep, true, mPaint);
                angle += sweep;
            }
            drawSliceTexts(canvas, set, total, mDrawHole ? (mRadius + holeRadius) / 2f : mRadius * 0.7f);
        }

        if (mDrawHole) {
            mPaint.setStyle(Paint.Style.FILL);
            float ring = mRadius * mTransparentCircleRadius / 100f;
            if (ring > holeRadius) {
                mPaint.setColor(0x64FFFFFF);
                canvas.drawCircle(mCenterX, mCenterY, ring, mPaint);
            }
            mPaint.setColor(0xFFFFFFFF);
            canvas.drawCircle(mCenterX, mCenterY, holeRadius, mPaint);
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
            mCenterTextPaint.setColor(0xFF000000);
            int width = (int) ((mDrawHole ? holeRadius : mRadius) * 2f * 0.9f);
            if (width > 0) {
                StaticLayout layout = StaticLayout.Builder.obtain(mCenterText, 0, mCenterText.length(), mCenterTextPaint, width)
                        .setAlignment(Layout.Alignment.ALIGN_CENTER)
                        .build();
                int save = canvas.save();
                canvas.translate(mCenterX - width / 2f, mCenterY - layout.getHeight() / 2f);
                layout.draw(canvas);
                canvas.restoreToCount(save);
            }
        }
        drawLegend(canvas);
    }

    /** The slice labels and values, at the given distance from the centre. */
    private void drawSliceTexts(Canvas canvas, PieDataSet set, float total, float distance) {
        if (!mDrawEntryLabels && !set.isDrawValuesEnabled()) {
            return;
        }
        IValueFormatter formatter = set.getValueFormatter();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(0xFFFFFFFF);
        float angle = START_ANGLE;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / total * 360f * mPhaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = mCenterX + (float) Math.cos(mid) * distance;
            float y = mCenterY + (float) Math.sin(mid) * distance;
            if (mDrawEntryLabels && e.getLabel() != null) {
                mTextPaint.setTextSize(Utils.convertDpToPixel(10f));
                canvas.drawText(e.getLabel(), x, y, mTextPaint);
                y += mTextPaint.getTextSize();
            }
            if (set.isDrawValuesEnabled()) {
                String value = formatter != null
                        ? formatter.getFormattedValue(e.getValue(), e, 0, mViewPortHandler)
                        : String.format(Locale.US, "%.1f", e.getValue());
                if (value != null) {
                    mTextPaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
                    canvas.drawText(value, x, y, mTextPaint);
                }
            }
            angle += sweep;
        }
    }

    /** The slice under the touch point; its highlight's x is the slice's index. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = dataSet();
        if (set == null || mRadius <= 0f || !set.isHighlightEnabled()) {
            return null;
        }
        float total = total(set);
        double distance = Math.hypot(x - mCenterX, y - mCenterY);
        if (total <= 0f || distance > mRadius || (mDrawHole && distance < mRadius * mHoleRadius / 100f)) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(y - mCenterY, x - mCenterX));
        float fromStart = ((angle - START_ANGLE) % 360f + 360f) % 360f;
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            start += Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            if (fromStart < start) {
                return new Highlight(i, 0, -1);
            }
        }
        return null;
    }
}
