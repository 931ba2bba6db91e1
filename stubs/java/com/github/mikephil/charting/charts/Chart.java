// Small replacement for MPAndroidChart's Chart (not the library): a View holding the data, the
// description, the legend, the extra offsets, the highlighted entry, tap highlighting and the
// build-up animations.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected Highlight mHighlight;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Share of the entries (x) and of their values (y) drawn while an animation runs. */
    protected float mPhaseX = 1f, mPhaseY = 1f;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    protected boolean mTouchEnabled = true;
    private boolean mHighlightPerTapEnabled = true;
    /** In dp. */
    private float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;
    private float mDownX, mDownY;
    /** True while the current touch has not moved past the touch slop. */
    protected boolean mTap;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Redraws after the data changed; the ranges are worked out on every draw. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = offset;
    }

    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = offset;
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = offset;
    }

    public float getExtraRightOffset() {
        return mExtraRightOffset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    /** The extra offsets in pixels: left, top, right, bottom. */
    protected float[] extraOffsets() {
        return new float[]{Utils.convertDpToPixel(mExtraLeftOffset), Utils.convertDpToPixel(mExtraTopOffset),
                Utils.convertDpToPixel(mExtraRightOffset), Utils.convertDpToPixel(mExtraBottomOffset)};
    }

    /** Selects an entry, or clears the selection for null. */
    public void highlightValue(Highlight highlight) {
        mHighlight = highlight;
        invalidate();
    }

    /** The entry under a touch point, or null where there is none. */
    public abstract Highlight getHighlightByTouchPoint(float x, float y);

    public void animateX(int durationMillis) {
        animate(true, durationMillis);
    }

    public void animateY(int durationMillis) {
        animate(false, durationMillis);
    }

    private void animate(final boolean x, int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (x) {
                    mPhaseX = (Float) animation.getAnimatedValue();
                } else {
                    mPhaseY = (Float) animation.getAnimatedValue();
                }
                invalidate();
            }
        });
        animator.start();
    }

    /** A tap selects the entry under it, or clears the selection when it hits the selected one. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mTap = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) > slop || Math.abs(event.getY() - mDownY) > slop) {
                    mTap = false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_CANCEL:
                mTap = false;
                break;
            case MotionEvent.ACTION_UP:
                if (mTap && mHighlightPerTapEnabled) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    highlightValue(h == null || h.equalTo(mHighlight) ? null : h);
                }
                performClick();
                break;
        }
        return true;
    }

    /**
     * Lays the legend out in centred rows at the bottom of the view: one form and label for each
     * data set with a label. Draws it when a canvas is given, and returns its height.
     */
    protected float drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || mData == null) {
            return 0f;
        }
        List<DataSet<?>> items = new ArrayList<>();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<?> set = mData.getSet(i);
            if (set.getLabel() != null && set.getLabel().length() > 0) {
                items.add(set);
            }
        }
        if (items.isEmpty()) {
            return 0f;
        }
        mLegend.applyText(mTextPaint);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float gap = mLegend.getFormToTextSpace();
        float space = mLegend.getXEntrySpace();
        float available = getWidth() - 2 * Math.abs(mLegend.getXOffset());
        // rows of items, each row with its width
        List<List<DataSet<?>>> rows = new ArrayList<>();
        List<Float> widths = new ArrayList<>();
        float rowHeight = textHeight;
        for (DataSet<?> set : items) {
            float form = Utils.convertDpToPixel(set.getFormSize());
            rowHeight = Math.max(rowHeight, form);
            float w = form + gap + mTextPaint.measureText(set.getLabel());
            int last = rows.size() - 1;
            if (last >= 0 && widths.get(last) + space + w <= available) {
                rows.get(last).add(set);
                widths.set(last, widths.get(last) + space + w);
            } else {
                List<DataSet<?>> row = new ArrayList<>();
                row.add(set);
                rows.add(row);
                widths.add(w);
            }
        }
        float height = rows.size() * rowHeight + (rows.size() - 1) * mLegend.getYEntrySpace() + mLegend.getYOffset();
        if (canvas != null) {
            float top = getHeight() - height;
            for (int r = 0; r < rows.size(); r++) {
                float x = (getWidth() - widths.get(r)) / 2f + mLegend.getXOffset();
                float centerY = top + rowHeight / 2f;
                for (DataSet<?> set : rows.get(r)) {
                    float form = Utils.convertDpToPixel(set.getFormSize());
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setPathEffect(null);
                    mPaint.setColor(set.getColor(0));
                    if (set.getForm() == Legend.LegendForm.CIRCLE) {
                        canvas.drawCircle(x + form / 2f, centerY, form / 2f, mPaint);
                    } else {
                        canvas.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, mPaint);
                    }
                    x += form + gap;
                    canvas.drawText(set.getLabel(), x, centerY - (fm.ascent + fm.descent) / 2f, mTextPaint);
                    x += mTextPaint.measureText(set.getLabel()) + space;
                }
                top += rowHeight + mLegend.getYEntrySpace();
            }
        }
        return height;
    }
}
