// Stand-in for the Baidu map SDK's UiSettings: which gestures the MapView accepts (no real SDK here).
package com.baidu.mapapi.map;

/**
 * The stand-in MapView only pans (scroll gestures), so only that switch has an effect; there is no
 * zoom, rotate or overlook gesture and no compass to turn off.
 */
public class UiSettings {
    boolean scrollGesturesEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }
}
