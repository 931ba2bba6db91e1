/*
 * Draws one filled polygon overlay for each point list, all with the same stroke width and
 * translucent color, and leaves marker and polyline clicks unhandled.
 */
package com.fenralia.haofang.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class EnclosureOverly extends BaseOverlay {
    private List<List<LatLng>> polygons;
    private int strokeWidth;

    public EnclosureOverly(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * Only stores the values; the map changes when refresh is next called.
     */
    public void setPolygons(int strokeWidth, List<List<LatLng>> polygons) {
        this.strokeWidth = strokeWidth;
        this.polygons = polygons;
    }

    @Override
    public List<OverlayOptions> buildOptions() {
        if (polygons != null) {
            List<OverlayOptions> options = new ArrayList<>();
            for (List<LatLng> polygon : polygons) {
                // Stroke and fill share the same RGB part, but the stroke alpha 0xcc is far more
                // opaque than the fill alpha 0x33.
                options.add(new PolygonOptions().points(polygon)
                        .stroke(new Stroke(strokeWidth, 0xcc448aff))
                        .fillColor(0x33448aff));
            }
            return options;
        }
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click unhandled by this overlay.
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
