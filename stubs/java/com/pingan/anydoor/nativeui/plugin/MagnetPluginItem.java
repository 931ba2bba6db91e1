// Stand-in for the older any-door SDK's MagnetPluginItem: an operation (magnet) cell, drawn as the plain cell (no real SDK here).
package com.pingan.anydoor.nativeui.plugin;

import android.content.Context;

public class MagnetPluginItem extends PluginItem {
    public MagnetPluginItem(Context context, float shapeSize) {
        super(context, shapeSize);
    }
}
