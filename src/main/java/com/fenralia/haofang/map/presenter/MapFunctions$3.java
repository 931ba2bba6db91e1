/*
 * Handles an EsfRegion response the same way as the showHouseInfo variant, except that the
 * converted HouseEntity is placed on the map through addHouseMarker; failures show the message.
 */
package com.fenralia.haofang.map.presenter;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.map.model.bean.EsfRegionEntity;
import com.fenralia.haofang.map.model.bean.HouseEntity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

class MapFunctions$3 extends PaJsonResponseCallback<EsfRegionEntity.EsfRegionData> {
    MapFunctions mapFunctions;

    @Override
    public void onSuccess(int i, String s, EsfRegionEntity.EsfRegionData esfRegionData, PaHttpResponse paHttpResponse) {
        showEsfRegionAlt(i, s, esfRegionData, paHttpResponse);
    }

    public void showEsfRegionAlt(int i, String s, EsfRegionEntity.EsfRegionData esfRegionData, PaHttpResponse paHttpResponse) {
        // No null check: a null payload still reaches toHouseEntity.
        EsfRegionEntity entity = new EsfRegionEntity();
        entity.setCode(i);
        entity.setMsg(s);
        entity.setData(esfRegionData);
        HouseEntity houseEntity = mapFunctions.mapUtils.toHouseEntity(entity);
        // Adds to whatever markers the view already holds, and this class never clears them.
        MapFunctions.mapView.addHouseMarker(houseEntity);
    }

    @Override
    public void onFailure(int i, String s, PaHttpException e) {
        MapFunctions.mapView.showMessage(s);
    }
}
