/*
 * Handles an EsfLoupan response by rebuilding the EsfLoupanEntity and handing it straight to
 * showEntityInfo, skipping HouseEntity conversion; failures show the message, and onFinal clears
 * the markers.
 */
package com.fenralia.haofang.map.presenter;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.map.model.bean.EsfLoupanEntity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

class MapFunctions$6 extends PaJsonResponseCallback<EsfLoupanEntity.EsfLoupanData> {
    @Override
    public void onSuccess(int i, String s, EsfLoupanEntity.EsfLoupanData esfLoupanData, PaHttpResponse paHttpResponse) {
        showEsfLoupan(i, s, esfLoupanData, paHttpResponse);
    }

    public void showEsfLoupan(int i, String s, EsfLoupanEntity.EsfLoupanData esfLoupanData, PaHttpResponse paHttpResponse) {
        // Unlike the ZfLoupan callback, null data is still wrapped and shown.
        EsfLoupanEntity entity = new EsfLoupanEntity();
        entity.setCode(i);
        entity.setMsg(s);
        entity.setData(esfLoupanData);
        MapFunctions.mapView.showEntityInfo(entity);
    }

    @Override
    public void onFailure(int i, String s, PaHttpException e) {
        MapFunctions.mapView.showMessage(s);
    }

    @Override
    public void onFinal() {
        // Base final handling runs first, then the view's markers are cleared.
        super.onFinal();
        MapFunctions.mapView.clearMarkers();
    }
}
