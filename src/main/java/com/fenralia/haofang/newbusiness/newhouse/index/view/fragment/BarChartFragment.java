/*
 * Renders a house-price distribution as a bar chart inside a lazily loaded fragment. onViewCreated
 * finds the title and chart views, onLazyLoad sets the city title and applies fixed styling
 * through setupChart, and setBarStats stores the stats and redraws at once. drawChart rescales
 * each point's Y value into grid units, so the left axis runs from 0 to the number of grid gaps.
 * The three inner formatters turn axis positions back into the server's label strings and turn
 * bars back into their raw Y values.
 */
package com.fenralia.haofang.newbusiness.newhouse.index.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.xf.index.IndexInfo;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.pub.util.SpProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 柱状图
 */

public class BarChartFragment extends BaseFragment {

    /**
     * Assigned in onViewCreated; onLazyLoad and drawChart dereference titleView and chart, so both
     * calls need the view created first.
     */
    private AppCompatTextView titleView;
    private BarChart chart;
    /**
     * Holds the stats from the last setBarStats call; drawChart takes all of its data from this
     * field.
     */
    private IndexInfo.HousePriceDistributingBarStatsBean barStats;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index_bar_chart, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        titleView = (AppCompatTextView) view.findViewById(R.id.title_tv);
        chart = (BarChart) view.findViewById(R.id.index_bar_chart);
        // The views are looked up before the base call, so titleView and chart are already
        // assigned when base-class code runs.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        titleView.setText(String.format(getString(R.string.new_house_price_distribution), SpProxy.getCityName(getActivity())));
        // Applies styling only; the data arrives separately through setBarStats.
        setupChart();
    }

    public void setBarStats(IndexInfo.HousePriceDistributingBarStatsBean barStats) {
        this.barStats = barStats;
        // Redraws immediately, so the chart view must already exist; later calls reuse the
        // existing data set rather than restyling it.
        drawChart();
    }

    /**
     * 根据本地保存的数据绘制图表
     */
    private void drawChart() {
        // normalize y values
        float yMin = barStats.getYAxisMinValue();
        float yMax = barStats.getYAxisMaxValue();
        int labelCount = barStats.getYAxisLabels().size();
        int gridCount = labelCount - 1;
        // Gives the value range of one grid gap; for example, yMin 0, yMax 40000 and five labels
        // give gridCount 4 and yUnit 10000.
        float yUnit = (yMax - yMin) / gridCount;
        // normalize points
        int pointCount = barStats.getPoints().size();
        ArrayList<BarEntry> yVals = new ArrayList<>();
        ArrayList<String> xLabels = new ArrayList<>();
        ArrayList<String> yLabels = new ArrayList<>();
        IndexInfo.HousePriceDistributingBarStatsBean.PointsBean point = null;
        for (int i = 0; i < pointCount; i++) {
            point = barStats.getPoints().get(i);
            // Converts the price to grid units, so 25000 becomes (25000 - 0) / 10000 = 2.5,
            // halfway between the third and fourth label lines; the raw point is kept as the
            // entry's data for MyValueFormatter.
            float value = (point.getYValue() - yMin) / yUnit;
            yVals.add(new BarEntry(i, value, point));
            // Label i is the caption for bar i, and CustomXValueFormatter looks it up by x
            // position.
            xLabels.add(point.getXValue());
        }
        // y label
        for (int i = 0; i < labelCount; i++) {
            yLabels.add(barStats.getYAxisLabels().get(i));
        }

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setAxisMinimum(0);
        // The axis spans exactly the grid units computed above, so label index i lands on grid
        // line i.
        leftAxis.setAxisMaximum(gridCount);
        leftAxis.setLabelCount(gridCount);
        leftAxis.setValueFormatter(new CustomYValueFormatter(yLabels));

        XAxis xAxis = chart.getXAxis();
        xAxis.setLabelCount(pointCount);
        xAxis.setValueFormatter(new CustomXValueFormatter(xLabels));

        // Data is set before invalidate and animateY, so the redraw and the animation both use the
        // new entries.
        setChartData(yVals);
        // 清除选中点
        chart.highlightValue(null);
        chart.invalidate();
        chart.animateY(1500);
    }

    /***************************图表属性设置************************/

    /**
     * 初始化图表
     */
    void setupChart() {
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        // 去掉图表图形的阴影
        chart.setDrawBarShadow(false);
        //值在柱状图顶部
        chart.setDrawValueAboveBar(true);

        chart.getAxisLeft().setAxisMinimum(0);   //最小刻度从0开始绘制
        // 不启用双指触摸的缩放
        chart.setPinchZoom(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setGridLineWidth(1.0f);
        xAxis.setGridColor(0xfff1f1f1);
        xAxis.setAxisLineColor(0xffe0dedc);
        xAxis.setAxisLineWidth(1.0f);
        xAxis.setYOffset(8);
        xAxis.setTextSize(11);
        xAxis.enableGridDashedLine(4f, 4f, 0f);
        xAxis.setLabelRotationAngle(-60f);

        // enable the left axis
        chart.getAxisLeft().setEnabled(true);
        // disable the right axis
        chart.getAxisRight().setEnabled(false);
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setDrawAxisLine(true);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setXOffset(16);
        yAxis.setGridLineWidth(1.0f);
        yAxis.setGridColor(0xfff1f1f1);
        yAxis.setAxisLineColor(0xffe0dedc);
        yAxis.setAxisLineWidth(1.0f);
        yAxis.setTextSize(11);
        yAxis.enableGridDashedLine(4f, 4f, 0f);
        chart.setDrawGridBackground(false);
        chart.setFitBars(false);
        // no description text
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        // 这是整个图表与x轴，y轴等组件之间的距离
        chart.setBottom(80);
        chart.setExtraBottomOffset(8f);
    }

    /**
     * 给图表设置数据
     *
     * @param yVals
     */
    private void setChartData(ArrayList<BarEntry> yVals) {

        // Reuses the first existing data set, so the color, bar width and formatter chosen on the
        // first build stay; only the entries are replaced, and both the data and the chart are
        // told to recompute their ranges.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            ((BarDataSet) chart.getData().getDataSetByIndex(0)).setValues(yVals);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            BarDataSet set = new BarDataSet(yVals, "barChart");
            set.setDrawIcons(false);
            set.setColor(0xff85a8dd);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);

            BarData data = new BarData(dataSets);
            data.setDrawValues(true);
            data.setValueTextSize(11f);
            // Bar width is a fraction of the one-unit spacing between x positions, which leaves a
            // 0.6-unit gap between bars.
            data.setBarWidth(0.4f);
            data.setValueFormatter(new MyValueFormatter());
            chart.setData(data);
        }
    }

    /**
     * 柱子上的数据
     */
    public class MyValueFormatter implements IValueFormatter {

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // Shows the point's raw Y value instead of the normalized bar height, which relies on
            // drawChart storing a PointsBean as each entry's data.
            return "" + ((IndexInfo.HousePriceDistributingBarStatsBean.PointsBean) entry.getData()).getYValue();
        }
    }

    /**
     * Y 轴数据集
     */
    public class CustomYValueFormatter implements IAxisValueFormatter {
        private List<String> labels;

        public CustomYValueFormatter(List<String> labels) {
            this.labels = labels;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Truncates the axis position to an index, so 2.0 and 2.7 both map to the third label;
            // a null label shows as empty text.
            String label = labels.get((int) value);
            return label == null ? "" : label;
        }

    }

    /**
     * X 轴数据集
     */
    public class CustomXValueFormatter implements IAxisValueFormatter {
        private List<String> labels;

        public CustomXValueFormatter(List<String> labels) {
            this.labels = labels;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Positions outside the label list, such as -1 or labels.size(), return empty text
            // instead of indexing out of range.
            if (value < 0 || value > labels.size() - 1) {
                return "";
            }
            String label = labels.get((int) value);
            return label == null ? "" : label;
        }

    }

}
