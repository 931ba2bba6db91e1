// Stand-in for the older any-door SDK's RoundedCornerPluginItem: a cell with rounded corners, drawn as the plain cell (no real SDK here).
package com.pingan.anydoor.nativeui.plugin;

import android.content.Context;

public class RoundedCornerPluginItem extends PluginItem {
    public RoundedCornerPluginItem(Context context, float shapeSize) {
        super(context, shapeSize);
    }
}
