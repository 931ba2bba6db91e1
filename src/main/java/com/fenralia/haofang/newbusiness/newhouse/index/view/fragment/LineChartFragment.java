/*
 * Draws a city's house-price trend as a line chart, with buttons to switch between week, month and
 * quarter periods. setTimeLines stores the list and shows its first entry; each button click goes
 * through setPeriod, which maps period 1, 2 or 3 to list index 0, 1 or 2 and passes that entry's
 * stats to drawChart. drawChart rescales Y values into grid units, configures the axes and data,
 * attaches a marker view and highlights the last point so the latest value shows first. The marker
 * prints the highlighted point's date and detail text above a ringed dot, while SparseArray-backed
 * formatters map axis positions back to label strings.
 */
package com.fenralia.haofang.newbusiness.newhouse.index.view.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norronia.android.library.util.DensityUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.xf.index.IndexInfo;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.pub.util.SpProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 折线图
 */
@Instrumented
public class LineChartFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Each period constant is also the minimum list size setPeriod needs: period n requires at
     * least n time lines and draws entry n - 1.
     */
    public static final int PERIOD_WEEK = 1;
    public static final int PERIOD_MONTH = 2;
    public static final int PERIOD_QUARTER = 3;
    private LineChart chart;
    /**
     * Refers to the data set currently in the chart; both branches of setChartData assign it.
     */
    private LineDataSet dataSet;
    private AppCompatTextView titleView;
    private AppCompatButton weekButton;
    private AppCompatButton monthButton;
    private AppCompatButton quarterButton;
    /**
     * Ordered by position as week, month, quarter, which is how setPeriod reads it.
     */
    private List<IndexInfo.HousePriceTrendingStatsTimeLineListBean> timeLines;
    /**
     * Holds the last requested period, which is stored even when there is no data to draw yet.
     */
    private int period;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index_line_chart, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        titleView = (AppCompatTextView) view.findViewById(R.id.title_tv);
        chart = (LineChart) view.findViewById(R.id.index_line_chart);
        weekButton = (AppCompatButton) view.findViewById(R.id.week_btn);
        monthButton = (AppCompatButton) view.findViewById(R.id.month_btn);
        quarterButton = (AppCompatButton) view.findViewById(R.id.quarter_btn);
        weekButton.setOnClickListener(this);
        monthButton.setOnClickListener(this);
        quarterButton.setOnClickListener(this);
        // The views and click listeners are set up before the base call, so they are in place when
        // base-class code runs.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        titleView.setText(String.format(getString(R.string.new_house_property_trend), SpProxy.getCityName(getActivity())));
        // Applies styling only; drawing is triggered by setTimeLines or a button click.
        setupChart();
    }

    public void setTimeLines(List<IndexInfo.HousePriceTrendingStatsTimeLineListBean> timeLines) {
        this.timeLines = timeLines;
        // A null or empty list is stored, but nothing is drawn, so whatever chart is already on
        // screen stays.
        if (this.timeLines == null || this.timeLines.size() <= 0) {
            return;
        }
        // A non-empty list always has the index 0 entry that the week period needs.
        setPeriod(PERIOD_WEEK);
    }

    /**
     * 根据本地保存的数据绘制图表
     */
    private void drawChart(IndexInfo.HousePriceTrendingStatsTimeLineListBean.HousePriceTrendingStatsBean trendingStats) {
        // normalize y values
        float yMin = trendingStats.getYAxisMinValue();
        float yMax = trendingStats.getYAxisMaxValue();
        int labelCount = trendingStats.getYAxisLabels().size();
        int gridCount = labelCount - 1;
        // Gives the value range per grid gap; for example, yMin 8000, yMax 12000 and five labels
        // give gridCount 4 and yUnit 1000.
        float yUnit = (yMax - yMin) / gridCount;
        // normalize points
        int pointCount = trendingStats.getPoints().size();
        ArrayList<Entry> yVals = new ArrayList<>();
        SparseArray<String> xLabels = new SparseArray<>();
        SparseArray<String> yLabels = new SparseArray<>();
        IndexInfo.HousePriceTrendingStatsTimeLineListBean.HousePriceTrendingStatsBean.PointsBeanX point = null;
        for (int i = 0; i < pointCount; i++) {
            point = trendingStats.getPoints().get(i);
            // With those numbers, a price of 10500 becomes 2.5 grid units; the raw point is kept
            // as entry data for the marker.
            float value = (point.getYValue() - yMin) / yUnit;
            yVals.add(new Entry(i, value, point));
            // The keys match the entries' x positions, so CustomXValueFormatter finds each label
            // by the truncated x value.
            xLabels.put(i, point.getXValue());
        }
        // y label
        for (int i = 0; i < labelCount; i++) {
            yLabels.put(i, trendingStats.getYAxisLabels().get(i));
        }

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum((float) gridCount);
        leftAxis.setLabelCount(gridCount);
        leftAxis.setValueFormatter(new CustomYValueFormatter(yLabels));
        XAxis xAxis = chart.getXAxis();
        xAxis.setAxisMinimum(0);
        // The range 0 to pointCount - 1 puts the first and last points on the chart edges; with 7
        // points, the axis spans 0 to 6 and asks for 6 labels.
        xAxis.setAxisMaximum(pointCount - 1);
        xAxis.setLabelCount(pointCount - 1);
        //此方法为x轴和X轴说明文字所在的view之间的距离
        xAxis.setYOffset(8);
        xAxis.setValueFormatter(new CustomXValueFormatter(xLabels));

        // A new marker is built on every draw and replaces the one from any earlier draw.
        CustomMarkerView mv = new CustomMarkerView(mContext);

        setChartData(yVals);
        chart.invalidate(); // refresh
        chart.animateX(2000);
        chart.setMarker(mv);
        chart.setExtraBottomOffset(8f);

        // This overload takes x, data set index 0 and stack index -1; it selects the last point of
        // the only data set, so its marker shows without a tap.
        Highlight h = new Highlight((float) (pointCount - 1), 0, -1);
        chart.highlightValue(h);
    }


    @Override
    public void onClick(View view) {
        // Reports the click to CrashTrail before dispatching it; any other view id is ignored.
        CrashTrail.getInstance().onClickEventEnter(view, LineChartFragment.class);
        switch (view.getId()) {
            case R.id.week_btn:
                setPeriod(PERIOD_WEEK);
                break;
            case R.id.month_btn:
                setPeriod(PERIOD_MONTH);
                break;
            case R.id.quarter_btn:
                setPeriod(PERIOD_QUARTER);
                break;
        }
    }

    public void setPeriod(@LineChartTypeDef int period) {
        this.period = period;
        // The period also works as a size check: with two time lines, PERIOD_QUARTER returns here
        // because index 2 does not exist.
        if (timeLines == null || timeLines.size() < period) {
            return;
        }
        switch (period) {
            case PERIOD_WEEK:
                drawChart(timeLines.get(0).getHousePriceTrendingStats());
                break;
            case PERIOD_MONTH:
                drawChart(timeLines.get(1).getHousePriceTrendingStats());
                break;
            case PERIOD_QUARTER:
                drawChart(timeLines.get(2).getHousePriceTrendingStats());
                break;
        }
    }

    /***************************图表属性设置************************/

    /**
     * 初始化图表
     */
    void setupChart() {
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        // 不启用双指触摸的缩放
        chart.setPinchZoom(false);
        // 去掉图的边框界线
        chart.setDrawBorders(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setGridLineWidth(1.0f);
        xAxis.setGridColor(0xfff1f1f1);
        xAxis.mLabelRotatedWidth = 1;
        xAxis.setAxisLineColor(0xffe0dedc);
        xAxis.setAxisLineWidth(1.0f);
        xAxis.enableGridDashedLine(4f, 4f, 0f);

        // enable the left axis
        chart.getAxisLeft().setEnabled(true);
        // disable the right axis
        chart.getAxisRight().setEnabled(false);
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setDrawAxisLine(true);
        yAxis.setXOffset(16);
        yAxis.setGridLineWidth(1.0f);
        yAxis.setGridColor(0xfff1f1f1);
        yAxis.setAxisLineColor(0xffe0dedc);
        yAxis.setAxisLineWidth(1.0f);
        yAxis.enableGridDashedLine(4f, 4f, 0f);

        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
    }

    /**
     * 给图表设置数据
     *
     * @param yVals
     */
    private void setChartData(ArrayList<Entry> yVals) {

        // Reuses the existing data set, so the styling from the first build persists across period
        // switches; only the entries change, and both the data and the chart recompute their
        // ranges.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            dataSet = (LineDataSet) chart.getData().getDataSetByIndex(0);
            dataSet.setValues(yVals);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            dataSet = new LineDataSet(yVals, "DataSet 1");
            dataSet.setDrawIcons(false);
            dataSet.setDrawValues(false);
            dataSet.setHighLightColor(0xffe0dedc);
            dataSet.setDrawVerticalHighlightIndicator(true);
            // Only a vertical line is drawn through the highlighted point.
            dataSet.setDrawHorizontalHighlightIndicator(false);
            dataSet.setColor(0xff6ea7e8);
            dataSet.setLineWidth(2f);
            dataSet.setDrawCircleHole(true);
            dataSet.setCircleRadius(4f);
            dataSet.setCircleColor(0xff6ea7e8);
            // A 3f hole inside a 4f circle leaves a ring of line color about 1 unit wide around a
            // white centre.
            dataSet.setCircleHoleRadius(3f);
            dataSet.setCircleColorHole(0xffffffff);
            dataSet.setDrawFilled(false);
            dataSet.setMode(LineDataSet.Mode.LINEAR);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            LineData data = new LineData(dataSets);
            chart.setData(data);
        }
    }

    /**
     * 自定义MarkView
     */
    public class CustomMarkerView extends MarkerView {

        private AppCompatTextView timeView;
        private AppCompatTextView priceView;
        private Paint dotPaint;
        private Paint haloPaint;
        /**
         * Taken from the hosting activity rather than the constructor argument; it is used only
         * for dp-to-pixel conversion in getOffset and draw.
         */
        private Context context;

        public CustomMarkerView(Context context) {
            super(context, R.layout.layout_index_marker_view);
            timeView = (AppCompatTextView) findViewById(R.id.tv_time);
            priceView = (AppCompatTextView) findViewById(R.id.tv_price);
            dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dotPaint.setStyle(Paint.Style.FILL);
            dotPaint.setColor(0xff6ea7e8);
            haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            haloPaint.setStyle(Paint.Style.FILL);
            haloPaint.setColor(0xffffffff);
            this.context = LineChartFragment.this.getActivity();
        }

        // 每次markerview 重新绘制时调用的方法。可以改变MarkerViewd 的内容
        @Override
        public void refreshContent(Entry entry, Highlight highlight) {
            IndexInfo.HousePriceTrendingStatsTimeLineListBean.HousePriceTrendingStatsBean.PointsBeanX pointsBeanX = (IndexInfo.HousePriceTrendingStatsTimeLineListBean.HousePriceTrendingStatsBean.PointsBeanX) entry.getData();
            // The entry data is the PointsBeanX stored in drawChart; an empty field leaves the
            // previous text in place instead of clearing it.
            if (pointsBeanX != null) {
                if (!TextUtils.isEmpty(pointsBeanX.getDateTime())) {
                    timeView.setText("" + pointsBeanX.getDateTime());
                }
                if (!TextUtils.isEmpty(pointsBeanX.getDetainInfo())) {
                    priceView.setText("" + pointsBeanX.getDetainInfo());
                }
            }
            // The base call lays out the marker after the text changes, so getWidth and getHeight
            // in getOffset match the new content.
            super.refreshContent(entry, highlight);
        }

        // 设定mpaChart控件的 offset。偏移值，来决定Marker 出现的位置
        @Override
        public MPPointF getOffset() {
            // Negative width and height move the box so its bottom-right corner sits 3dp left of
            // and above the point; for example, a 100x40 px view at density 2 is offset by (-106,
            // -46).
            return new MPPointF(-getWidth() - DensityUtil.dip2px(context, 3f), -getHeight() - DensityUtil.dip2px(context, 3f));
        }

        /**
         * 在绘制MarkerView上的文本之前重写此方法，并绘制背景和其他内容。
         */
        @Override
        public void draw(Canvas canvas, float posX, float posY) {
            // A 6dp blue disc under a 5dp white disc leaves a 1dp blue ring, painted before
            // super.draw adds the marker content.
            canvas.drawCircle(posX, posY, DensityUtil.dip2px(context, 6f), dotPaint);
            canvas.drawCircle(posX, posY, DensityUtil.dip2px(context, 5f), haloPaint);
            super.draw(canvas, posX, posY);
        }

    }

    /**
     * Y 轴数据集
     */
    public class CustomYValueFormatter implements IAxisValueFormatter {
        private SparseArray<String> labels = new SparseArray<>();

        public CustomYValueFormatter(SparseArray<String> labels) {
            this.labels = labels;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Truncates the axis position to a key; SparseArray returns null for a missing key,
            // which shows as empty text.
            String label = labels.get((int) value);
            return label == null ? "" : label;
        }

    }

    /**
     * X 轴数据集
     */
    public class CustomXValueFormatter implements IAxisValueFormatter {
        private SparseArray<String> labels = new SparseArray<>();

        public CustomXValueFormatter(SparseArray<String> labels) {
            this.labels = labels;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Needs no range check, because a position without a key, such as -1, gets null and
            // becomes empty text.
            String label = labels.get((int) value);
            return label == null ? "" : label;
        }

    }

    /**
     * 时间数据变更段
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PERIOD_WEEK, PERIOD_MONTH, PERIOD_QUARTER})
    public @interface LineChartTypeDef {
    }

}
