/*
 * A small LinearLayout used as a station marker image: construction inflates a layout holding one
 * title view, and setTitle fills in the station name before MetroOverlay turns the view into a
 * marker bitmap.
 */
package com.fenralia.haofang.map.overlay;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenralia.haofang.R;

/**
 * 地图-地铁站点标注视图
 */

class MetroStationIcon extends LinearLayout {

    AppCompatTextView titleView;

    public MetroStationIcon(Context context) {
        super(context);
        initView(context);
    }

    public MetroStationIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MetroStationIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View channelView = View.inflate(context, R.layout.layout_map_station_icon, null);
        // The view is cast to AppCompatTextView, so the view with this id in the layout must be
        // one, or construction throws ClassCastException.
        titleView = (AppCompatTextView) channelView.findViewById(R.id.tv_overly_info);
        addView(channelView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
