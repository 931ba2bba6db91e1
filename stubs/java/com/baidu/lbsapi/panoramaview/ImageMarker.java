// Stand-in for the Baidu panorama SDK's ImageMarker: an image pinned in a panorama (no real SDK here).
package com.baidu.lbsapi.panoramaview;

import android.graphics.drawable.Drawable;

public class ImageMarker extends Marker {
    private Drawable marker;

    public void setMarker(Drawable marker) {
        this.marker = marker;
    }
}
