/*
 * Handles a ZfLoupan response by rebuilding the ZfLoupanEntity and giving it directly to the
 * view's showEntityInfo, with no HouseEntity conversion; failures show the message, and onFinal
 * clears the markers.
 */
package com.fenralia.haofang.map.presenter;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.map.model.bean.ZfLoupanEntity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

class MapFunctions$11 extends PaJsonResponseCallback<ZfLoupanEntity.ZfLoupanData> {
    @Override
    public void onSuccess(int i, String s, ZfLoupanEntity.ZfLoupanData zfLoupanData, PaHttpResponse paHttpResponse) {
        showZfLoupan(i, s, zfLoupanData, paHttpResponse);
    }

    public void showZfLoupan(int i, String s, ZfLoupanEntity.ZfLoupanData zfLoupanData, PaHttpResponse paHttpResponse) {
        // Null data only skips the display; the marker clearing in onFinal does not depend on it.
        if (zfLoupanData != null) {
            ZfLoupanEntity entity = new ZfLoupanEntity();
            entity.setCode(i);
            entity.setMsg(s);
            entity.setData(zfLoupanData);
            MapFunctions.mapView.showEntityInfo(entity);
        }
    }

    @Override
    public void onFailure(int i, String s, PaHttpException e) {
        MapFunctions.mapView.showMessage(s);
    }

    @Override
    public void onFinal() {
        // The base class's final handling runs before the markers are cleared.
        super.onFinal();
        MapFunctions.mapView.clearMarkers();
    }
}
