/*
 * Location listener that stores a received fix on its MapFunctions and moves the shared map camera
 * there. On a first null result it asks the client for one more fix; otherwise it stops and drops
 * the client.
 */
package com.fenralia.haofang.map.presenter;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class MapFunctions$1 implements BDLocationListener {
    MapFunctions mapFunctions;

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation != null) {
            mapFunctions.latitude = bdLocation.getLatitude();
            mapFunctions.longitude = bdLocation.getLongitude();
            MapFunctions.mapView.moveCamera(bdLocation.getLatitude(), bdLocation.getLongitude());
        } else if (!mapFunctions.locationRetried) {
            // 首次定位失败时重试一次
            mapFunctions.locationRetried = true;
            if (mapFunctions.locationClient != null && mapFunctions.locationClient.isStarted())
                mapFunctions.locationClient.requestLocation();
            // Returning here keeps the client alive so the retried request can arrive; a second
            // null falls through to the teardown below.
            return;
        }

        // Reached after a good fix or a second failure, so the client is stopped after one usable
        // result.
        if (mapFunctions.locationClient != null) {
            if (mapFunctions.locationClient.isStarted())
                mapFunctions.locationClient.stop();
            mapFunctions.locationClient = null;
        }
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }
}
