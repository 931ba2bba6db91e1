/*
 * Compound view that inflates layout_map_community_overly, adds it as its only child and keeps
 * references to its info text and inner layout; setCommunityData writes the given string into the
 * info text.
 */
package com.fenralia.haofang.business.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;

public class MapDetailOverly extends LinearLayout {

    TextView infoText;

    LinearLayout communityLayout;

    public MapDetailOverly(Context context) {
        super(context);
        initView(context);
    }

    public MapDetailOverly(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MapDetailOverly(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Inflating with a null root ignores the layout_ attributes on the inflated root, so addView
     * gives it default LinearLayout parameters.
     */
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.layout_map_community_overly, null);
        communityLayout = ((LinearLayout) view.findViewById(R.id.ll_map_community_overly));
        infoText = ((TextView) view.findViewById(R.id.tv_overly_info));
        addView(view);
    }

    public void setCommunityData(String infoStr, int num) {
        infoText.setText(infoStr);
    }

}
