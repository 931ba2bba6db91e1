/*
 * Draws two monthly price series as dashed lines on a horizontally zoomable chart, with the newest
 * months scrolled into view. The caller supplies the series through setPriceData. That method
 * copies the lists into fields, builds one data set per series, applies a threefold horizontal
 * zoom and scrolls to the right end. The x axis formatter and the marker both read the shared
 * dates list to turn an entry index into a month label. Highlighting is driven by hand from
 * onTouchEvent, so the marker shows only while a finger is down.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.fenralia.haofang.R;

import java.util.ArrayList;
import java.util.List;

public class PriceTrendView extends LineChart {

    /**
     * Final and refilled in place by setPriceData, so this list object stays the one that was
     * handed to the marker in initChart and that the x axis formatter reads.
     */
    private final List<Integer> dates = new ArrayList<>();
    private final List<Integer> firstSeries = new ArrayList<>();
    private final List<Integer> secondSeries = new ArrayList<>();

    public PriceTrendView(Context context) {
        super(context);
        initChart();
    }

    public PriceTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChart();
    }

    public PriceTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChart();
    }

    private void initChart() {
        setHardwareAccelerationEnabled(false);
        setTouchEnabled(true);
        setDragEnabled(true);
        setScaleEnabled(true);
        setPinchZoom(false);
        getDescription().setEnabled(false);

        // The library's own tap and drag highlighting is off because onTouchEvent sets and clears
        // the highlight itself.
        setHighlightPerDragEnabled(false);
        setHighlightPerTapEnabled(false);

        getAxisRight().setEnabled(false);

        getAxisLeft().setDrawAxisLine(false);
        getAxisLeft().setDrawGridLines(false);
        // Forces exactly four evenly spaced labels rather than letting the axis choose a count.
        getAxisLeft().setLabelCount(4, true);
        getAxisLeft().setGranularityEnabled(true);
        getAxisLeft().setGranularity(0.1f);
        getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Raw prices are shown in units of ten thousand with one decimal; for example
                // 25000 gives "2.5万".
                return String.format("%.1f万", value / 10000);
            }
        });
        getAxisLeft().setTextSize(10);
        getAxisLeft().setTextColor(getResources().getColor(R.color.hfstd_color_text_minor));

        getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        getXAxis().setDrawAxisLine(false);
        getXAxis().setDrawGridLines(true);
        getXAxis().enableGridDashedLine(10f, 10f, 0f);
        getXAxis().setGridLineWidth(.5f);
        getXAxis().setGridColor(getResources().getColor(R.color.hfstd_color_text_minor));
        getXAxis().setGranularityEnabled(true);
        getXAxis().setGranularity(1f);
        getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // An x value is an entry's position in dates, as assigned in setPriceData, so
                // truncating it gives the list index. Each date is year times 100 plus month, and
                // only month 1 also prints the year, marking year boundaries on the axis. Indices
                // outside the list get null.
                int index = (int) value;
                if (index >= 0 && index < dates.size()) {
                    int date = dates.get(index);
                    int month = date % 100;
                    if (month == 1) {
                        return String.format("%d年%d月", date / 100, month);
                    } else {
                        return String.format("%d月", month);
                    }
                }
                return null;
            }
        });
        getXAxis().setTextSize(10);
        getXAxis().setTextColor(getResources().getColor(R.color.hfstd_color_text_minor));

        setExtraLeftOffset(12f);
        setExtraRightOffset(30f);
        setExtraBottomOffset(15f);
        setExtraTopOffset(28f);

        // Receives the dates field, which later setPriceData calls clear and refill rather than
        // replace.
        PriceTrendMarkerView markerView = new PriceTrendMarkerView(getContext(),
                R.layout.layout_price_trend_marker, dates);
        markerView.setChartView(this);
        setMarker(markerView);
    }

    /**
     * Replaces all earlier data. Both series lists need at least dates.size() elements, or get(i)
     * throws; extra elements beyond that are copied into the fields but never plotted.
     */
    public void setPriceData(String firstSeriesTitle, String secondSeriesTitle,
                             List<Integer> dates, List<Integer> firstSeries, List<Integer> secondSeries) {
        this.dates.clear();
        this.firstSeries.clear();
        this.secondSeries.clear();

        this.dates.addAll(dates);
        this.firstSeries.addAll(firstSeries);
        this.secondSeries.addAll(secondSeries);

        List<Entry> firstSet = new ArrayList<>();
        List<Entry> secondSet = new ArrayList<>();
        // Each entry's x is its index i, which is what the x axis formatter relies on to look up
        // the date.
        for (int i = 0; i < dates.size(); ++i) {
            firstSet.add(new Entry(i, firstSeries.get(i)));
            secondSet.add(new Entry(i, secondSeries.get(i)));
        }

        LineDataSet firstDataSet = new LineDataSet(firstSet, firstSeriesTitle);
        firstDataSet.enableDashedLine(5, 5, 0);
        firstDataSet.setHighlightLineWidth(1.5f);
        firstDataSet.setLineWidth(1.f);
        firstDataSet.setColor(getResources().getColor(R.color.hfstd_color_misc_orange));
        firstDataSet.setCircleColor(getResources().getColor(R.color.hfstd_color_misc_orange));
        firstDataSet.setHighLightColor(getResources().getColor(R.color.hfstd_color_theme));
        firstDataSet.setCircleRadius(2.5f);
        firstDataSet.setDrawCircleHole(false);

        firstDataSet.setForm(Legend.LegendForm.CIRCLE);
        firstDataSet.setFormSize(10.f);
        firstDataSet.setDrawHorizontalHighlightIndicator(false);

        LineDataSet secondDataSet = new LineDataSet(secondSet, secondSeriesTitle);
        secondDataSet.enableDashedLine(5, 5, 0);
        secondDataSet.setHighlightLineWidth(1.5f);
        secondDataSet.setLineWidth(1.f);
        secondDataSet.setColor(getResources().getColor(R.color.hfstd_color_misc_blue));
        secondDataSet.setCircleColor(getResources().getColor(R.color.hfstd_color_misc_blue));
        secondDataSet.setHighLightColor(getResources().getColor(R.color.hfstd_color_theme));
        secondDataSet.setCircleRadius(2.5f);
        secondDataSet.setDrawCircleHole(false);

        secondDataSet.setForm(Legend.LegendForm.CIRCLE);
        secondDataSet.setFormSize(10.f);
        secondDataSet.setDrawHorizontalHighlightIndicator(false);

        LineData lineData = new LineData();
        lineData.addDataSet(firstDataSet);
        lineData.addDataSet(secondDataSet);
        // Point values are not drawn on the lines; values are shown only through the marker on
        // highlight.
        lineData.setDrawValues(false);
        setData(lineData);

        getLegend().setOrientation(Legend.LegendOrientation.HORIZONTAL);
        getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        getLegend().setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        getLegend().setTextSize(12);
        getLegend().setTextColor(getResources().getColor(R.color.hfstd_color_text));
        getLegend().setFormToTextSpace(5.f);
        getLegend().setXEntrySpace(48.f);
        getLegend().setYEntrySpace(20.f);
        getLegend().setXOffset(-15);

        // Scales the x axis by 3 and leaves y unchanged, so about a third of the points fit on
        // screen; with 12 months, roughly 4 are visible.
        zoom(3, 1, 0, 0);

        animateY(750);

        // Has to come after the zoom, because before it the whole range fits and there is nothing
        // to scroll; this brings the latest month into view.
        moveViewToX(getXChartMax());

        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Highlights the entry under the finger as soon as it touches down.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Highlight hl = getHighlightByTouchPoint(event.getX(), event.getY());
            if (hl != null) {
                highlightValue(hl);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Clearing the highlight on release or cancel hides the marker once the finger lifts.
            highlightValue(null);
        }

        // The event is still passed on so that dragging and scaling keep working.
        return super.onTouchEvent(event);
    }
}
