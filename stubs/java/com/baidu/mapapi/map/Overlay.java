// Stand-in for the Baidu map SDK's Overlay: something drawn on a BaiduMap, with its extra-info Bundle (no real SDK here).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;

public abstract class Overlay {
    /**
     * The map showing this overlay; null once it is removed.
     */
    BaiduMap map;
    final int zIndex;
    private final Bundle extraInfo;

    Overlay(int zIndex, Bundle extraInfo) {
        this.zIndex = zIndex;
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }

    abstract void draw(Canvas canvas, Projection projection, Context context);
}
