// Stand-in for the Baidu panorama SDK's PanoramaView: a plain View that keeps its markers; there is no street imagery to show (no real SDK here).
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Asking for a panorama starts a load that fails at once, as no imagery exists here: the listener
 * hears onLoadPanoramaBegin, then onLoadPanoramaError.
 */
public class PanoramaView extends View {
    private final List<Marker> markers = new ArrayList<>();
    private PanoramaViewListener listener;

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public enum ImageDefinition {
        ImageDefinitionHigh
    }

    public void setPanoramaImageLevel(ImageDefinition definition) {
    }

    public void setPanoramaZoomLevel(int level) {
    }

    public void setShowTopoLink(boolean show) {
    }

    public void setPanoramaViewListener(PanoramaViewListener listener) {
        this.listener = listener;
    }

    public void setPanorama(double longitude, double latitude) {
        if (listener != null) {
            listener.onLoadPanoramaBegin();
            listener.onLoadPanoramaError("no panorama at " + longitude + "," + latitude);
        }
    }

    public void addMarker(Marker marker) {
        if (marker != null && !markers.contains(marker))
            markers.add(marker);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void destroy() {
        markers.clear();
        listener = null;
    }
}
