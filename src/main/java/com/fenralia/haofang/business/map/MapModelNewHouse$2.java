/*
 * Response handler for map marker data. A non-null result is forwarded to showMarkersWithOptions
 * along with the values stored in the fields below. A null result shows a fixed network-error
 * message. A failure shows the message passed in with the failure.
 */
package com.fenralia.haofang.business.map;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.map.MapData;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

class MapModelNewHouse$2 extends PaJsonResponseCallback<MapData> {
    public void handleResponse(int statusCode, String responseString, MapData mapData, PaHttpResponse response) {
        if (mapData == null) {
            this.model.getMapFragment().showMessage("网络错误");
        } else {
            this.model.getMapFragment().showMarkersWithOptions(this.model, mapData, this.flagA, this.flagB, this.count, this.latitude, this.longitude, this.scale);
        }
    }

    MapModelNewHouse model;
    /**
     * These values are carried on the handler so the marker call receives the same flags, count,
     * coordinates and scale, in the order flagA, flagB, count, latitude, longitude, scale.
     */
    boolean flagA;
    boolean flagB;
    float scale;
    double latitude;
    double longitude;
    int count;

    @Override
    public void onSuccess(int statusCode, String responseString, MapData mapData, PaHttpResponse response) {
        handleResponse(statusCode, responseString, mapData, response);
    }

    @Override
    public void onFailure(int errNo, String msg, PaHttpException e) {
        this.model.getMapFragment().showMessage(msg);
    }
}
