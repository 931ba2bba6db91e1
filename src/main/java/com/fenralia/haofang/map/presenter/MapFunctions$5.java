/*
 * Handles an EsfXq response by rewrapping it into an EsfXqEntity, converting it with MapUtils and
 * calling navigateToHouse on the shared view; failures show the server message.
 */
package com.fenralia.haofang.map.presenter;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.map.model.bean.EsfXqEntity;
import com.fenralia.haofang.map.model.bean.HouseEntity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

class MapFunctions$5 extends PaJsonResponseCallback<EsfXqEntity.EsfXqData> {
    MapFunctions mapFunctions;

    @Override
    public void onSuccess(int i, String s, EsfXqEntity.EsfXqData esfXqData, PaHttpResponse paHttpResponse) {
        showEsfXqDetail(i, s, esfXqData, paHttpResponse);
    }

    public void showEsfXqDetail(int i, String s, EsfXqEntity.EsfXqData esfXqData, PaHttpResponse paHttpResponse) {
        // Mirrors the EsfXq selection callback except for the final view call, and the payload is
        // not null-checked.
        EsfXqEntity entity = new EsfXqEntity();
        entity.setCode(i);
        entity.setMsg(s);
        entity.setData(esfXqData);
        HouseEntity houseEntity = mapFunctions.mapUtils.toHouseEntity(entity);
        MapFunctions.mapView.navigateToHouse(houseEntity);
    }

    @Override
    public void onFailure(int i, String s, PaHttpException e) {
        MapFunctions.mapView.showMessage(s);
    }
}
