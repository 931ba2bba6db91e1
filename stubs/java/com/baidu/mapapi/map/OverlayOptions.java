// Stand-in for the Baidu map SDK's OverlayOptions: the description of an overlay to add to a map (no real SDK here).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    /**
     * The overlay these options describe, not yet on any map.
     */
    abstract Overlay newOverlay();
}
