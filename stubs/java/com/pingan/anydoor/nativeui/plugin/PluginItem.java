// Stand-in for the older any-door SDK's PluginItem: one plugin cell showing its title (no real SDK here).
package com.pingan.anydoor.nativeui.plugin;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pingan.anydoor.module.plugin.model.PluginInfo;

public class PluginItem extends FrameLayout {
    protected final float shapeSize;
    private final TextView titleView;
    private PluginInfo pluginInfo;

    public PluginItem(Context context, float shapeSize) {
        super(context);
        this.shapeSize = shapeSize;
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.parseColor("#0F7EC5"));
    }

    public void setPluginInfo(PluginInfo pluginInfo) {
        this.pluginInfo = pluginInfo;
        titleView.setText(pluginInfo == null ? null : pluginInfo.title);
    }

    public PluginInfo getPluginInfo() {
        return pluginInfo;
    }
}
