// Stand-in for the older any-door SDK's CircularPluginItem: a round cell, drawn as the plain cell (no real SDK here).
package com.pingan.anydoor.nativeui.plugin;

import android.content.Context;

public class CircularPluginItem extends PluginItem {
    public CircularPluginItem(Context context, float shapeSize) {
        super(context, shapeSize);
    }
}
