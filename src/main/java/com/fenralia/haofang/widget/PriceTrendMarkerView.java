package com.fenralia.haofang.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.fenralia.haofang.R;

import java.util.List;

/**
 * 房价走势图上点中某个月份时的提示框：显示该月（“yyyy年M月”）和均价（元/平）。
 * dates 是图表 x 轴各点对应的年月（如 201803），由 PriceTrendView 持有同一个列表。
 */
public class PriceTrendMarkerView extends MarkerView {

    private final TextView dateView;
    private final TextView priceView;
    private final List<Integer> dates;

    public PriceTrendMarkerView(Context context, int layoutResource, List<Integer> dates) {
        super(context, layoutResource);
        this.dates = dates;
        dateView = (TextView) findViewById(R.id.tv_price_trend_marker_date);
        priceView = (TextView) findViewById(R.id.tv_price_trend_marker_price);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        int index = (int) e.getX();
        if (index >= 0 && index < dates.size()) {
            int date = dates.get(index);
            dateView.setText(String.format("%d年%d月", date / 100, date % 100));
        } else {
            dateView.setText("");
        }
        priceView.setText(String.format("%d元/平", (int) e.getY()));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centred above the highlighted point.
        return new MPPointF(-(getWidth() / 2F), -getHeight());
    }
}
