/*
 * A district or sector label for the map: each constructor inflates a layout with a name view and
 * a count view and adds it as a child, and either setData overload then fills both views.
 */
package com.fenralia.haofang.map.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;

/**
 * 地图-区县板块覆盖物
 */

public class MapRegionSectorOverly extends LinearLayout {

    TextView nameText;
    TextView countText;


    public MapRegionSectorOverly(Context context) {
        super(context);
        initView(context);
    }

    public MapRegionSectorOverly(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MapRegionSectorOverly(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated with no parent, so the root's layout attributes from the XML are
        // dropped; addView gives it default LinearLayout params.
        View channelView = View.inflate(context, R.layout.layout_map_regionsector_overly, null);
        nameText = (TextView) channelView.findViewById(R.id.tv_overly_name);
        countText = (TextView) channelView.findViewById(R.id.tv_overly_count);
        addView(channelView);
    }

    public void setData(String name, int count, int type) {
        nameText.setText(name);
        // The int count is turned into its decimal text, so 12 shows as "12".
        countText.setText(String.valueOf(count));
    }

    public void setData(String name, String count) {
        nameText.setText(name);
        // A null count picks String.valueOf(Object), which writes the text "null" instead of
        // clearing the view.
        countText.setText(String.valueOf(count));
    }

}
