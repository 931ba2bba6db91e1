/*
 * State the numbered callbacks share: a static map view, the last fix, MapUtils and the location
 * client.
 */
package com.fenralia.haofang.map.presenter;

import com.baidu.location.LocationClient;
import com.fenralia.haofang.map.ui.MapViewInterface;
import com.fenralia.haofang.map.utils.MapUtils;

/**
 * 处理地图功能
 * <p>
 */
public class MapFunctions implements MapFunctionInterface {

    static MapViewInterface mapView;

    double latitude, longitude;

    MapUtils mapUtils;

    LocationClient locationClient;

    /**
     * Limits the listener to a single retry.
     */
    boolean locationRetried;

}
