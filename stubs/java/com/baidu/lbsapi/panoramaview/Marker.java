// Stand-in for the Baidu panorama SDK's Marker: something pinned at a point in a panorama (no real SDK here).
package com.baidu.lbsapi.panoramaview;

import com.baidu.lbsapi.tools.Point;

public abstract class Marker {
    private Point position;
    private float height;

    public void setMarkerPosition(Point position) {
        this.position = position;
    }

    /**
     * Metres above the ground.
     */
    public void setMarkerHeight(float height) {
        this.height = height;
    }
}
