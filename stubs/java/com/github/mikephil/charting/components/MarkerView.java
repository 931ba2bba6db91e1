// Small replacement for MPAndroidChart's MarkerView (not the library): a layout that a chart draws
// at its highlighted entry, kept inside the chart it is set on.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {

    private Chart<?> mChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        fitContent();
    }

    public void setChartView(Chart<?> chart) {
        mChart = chart;
    }

    /** Called before each draw with the highlighted entry; subclasses set their texts here. */
    public void refreshContent(Entry e, Highlight highlight) {
        fitContent();
    }

    /** Where the marker's top left corner goes, relative to the entry's point. */
    public MPPointF getOffset() {
        return new MPPointF(0f, 0f);
    }

    /** Draws the marker at the entry's point, moved back inside the view (and the chart set on it) where it would stick out. */
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffset();
        float x = posX + offset.x;
        float y = posY + offset.y;
        if (mChart != null) {
            x = Math.min(x, mChart.getWidth() - getWidth());
            y = Math.min(y, mChart.getHeight() - getHeight());
        }
        x = Math.max(0f, x);
        y = Math.max(0f, y);
        int save = canvas.save();
        canvas.translate(x, y);
        draw(canvas);
        canvas.restoreToCount(save);
    }

    private void fitContent() {
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
