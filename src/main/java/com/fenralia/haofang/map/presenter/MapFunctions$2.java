/*
 * Handles an EsfRegion response: the EsfRegionData is rewrapped with its code and message into an
 * EsfRegionEntity, converted by MapUtils into a HouseEntity and shown through showHouseInfo;
 * failures show the server message.
 */
package com.fenralia.haofang.map.presenter;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.map.model.bean.EsfRegionEntity;
import com.fenralia.haofang.map.model.bean.HouseEntity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

class MapFunctions$2 extends PaJsonResponseCallback<EsfRegionEntity.EsfRegionData> {
    MapFunctions mapFunctions;

    @Override
    public void onSuccess(int i, String s, EsfRegionEntity.EsfRegionData esfRegionData, PaHttpResponse paHttpResponse) {
        showEsfRegion(i, s, esfRegionData, paHttpResponse);
    }

    public void showEsfRegion(int i, String s, EsfRegionEntity.EsfRegionData esfRegionData, PaHttpResponse paHttpResponse) {
        // The payload is not null-checked, so a null one is still wrapped, converted and shown.
        EsfRegionEntity entity = new EsfRegionEntity();
        entity.setCode(i);
        entity.setMsg(s);
        entity.setData(esfRegionData);
        HouseEntity houseEntity = mapFunctions.mapUtils.toHouseEntity(entity);
        MapFunctions.mapView.showHouseInfo(houseEntity);
    }

    @Override
    public void onFailure(int i, String s, PaHttpException e) {
        MapFunctions.mapView.showMessage(s);
    }
}
