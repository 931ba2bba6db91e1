// Stand-in for the older any-door SDK's DefaultPluginItem: a square cell, drawn as the plain cell (no real SDK here).
package com.pingan.anydoor.nativeui.plugin;

import android.content.Context;

public class DefaultPluginItem extends PluginItem {
    public DefaultPluginItem(Context context, float shapeSize) {
        super(context, shapeSize);
    }
}
