/*
 * A LinearLayout that shows a residential community's name on the map: each constructor inflates
 * one layout into itself and keeps its text view, and setCommunityData writes the name into that
 * view.
 */
package com.fenralia.haofang.map.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;

/**
 * 地图小区信息覆盖物
 */

public class MapDetailOverly extends LinearLayout {

    /**
     * Filled by initView during construction, so setCommunityData can be called on any instance
     * built through these constructors.
     */
    private TextView infoText;

    public MapDetailOverly(Context context) {
        super(context);
        initView(context);
    }

    public MapDetailOverly(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MapDetailOverly(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated with no parent, so the root's layout attributes from the XML are
        // not applied; addView gives it default LinearLayout params.
        View channelView = View.inflate(context, R.layout.layout_map_community_overly, null);
        infoText = (TextView) channelView.findViewById(R.id.tv_overly_info);
        addView(channelView);
    }

    public void setCommunityData(String name, int count) {
        infoText.setText(name);
    }
}
