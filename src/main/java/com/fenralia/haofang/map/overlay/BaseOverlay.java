/*
 * Keeps a set of map overlays in step with the overlay options a subclass builds, adding and
 * removing only the ones that changed. Each option is stored together with the overlay the map
 * returned for it. refresh compares newly built options with the stored keys by equals and
 * hashCode. The same stored overlays are used to clear the map and to zoom to fit their markers.
 * refresh, clearOverlays and zoomToFit return at once when the map is null.
 */
package com.fenralia.haofang.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseOverlay implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {
    /**
     * An option whose add returned null is not stored, so the next refresh tries to add it again.
     */
    private final Map<OverlayOptions, Overlay> overlays = new HashMap<>();
    private BaiduMap baiduMap = null;

    public BaseOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    /**
     * A values view of the map, so it reflects later refreshes.
     */
    public Collection<Overlay> getOverlays() {
        return overlays.values();
    }

    public abstract List<OverlayOptions> buildOptions();

    // Only removes overlays no longer built and adds the new ones
    public final void refresh() {
        if (baiduMap == null)
            return;
        // keySet is a live view of the map, so both difference sets are copied out before the
        // loops below change it. For example, stored {A,B} and built {B,C} give toRemoved {A} and
        // toAdded {C}, and B is left untouched.
        Set<OverlayOptions> oldOptions = overlays.keySet();
        Set<OverlayOptions> newOptions = new HashSet<>(buildOptions());
        Set<OverlayOptions> toAdded = new HashSet<>(newOptions);

        toAdded.removeAll(oldOptions);
        Set<OverlayOptions> toRemoved = new HashSet<>(oldOptions);
        toRemoved.removeAll(newOptions);

        Overlay overlay;
        for (OverlayOptions option : toRemoved) {
            overlay = overlays.remove(option);
            if (overlay == null)
                continue;
            overlay.remove();
        }
        for (OverlayOptions option : toAdded) {
            overlay = baiduMap.addOverlay(option);
            if (overlay == null)
                continue;
            overlays.put(option, overlay);
        }
    }

    public final void clearOverlays() {
        if (baiduMap == null)
            return;
        for (OverlayOptions option : overlays.keySet()) {
            overlays.get(option).remove();
        }
        overlays.clear();
    }

    /**
     * Only markers count toward the bounds; polygons and polylines are skipped.
     */
    public void zoomToFit() {
        if (baiduMap == null)
            return;
        if (overlays.size() == 0)
            return;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Overlay overlay : overlays.values()) {
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
            }
        }
        // Any exception from building or applying the bounds is printed and ignored, and the map
        // view stays as it was.
        try {
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
