// Stand-in for the Baidu map SDK's Stroke: outline width (pixels) and colour of a circle or polygon (no real SDK here).
package com.baidu.mapapi.map;

public final class Stroke {
    final int strokeWidth;
    final int color;

    public Stroke(int strokeWidth, int color) {
        this.strokeWidth = strokeWidth;
        this.color = color;
    }
}
