/*
 * Handles an XfRegion response like the showHouseInfo variant, but the converted HouseEntity is
 * added to the map through addHouseMarker; failures show the message.
 */
package com.fenralia.haofang.map.presenter;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.map.model.bean.HouseEntity;
import com.fenralia.haofang.map.model.bean.XfRegionEntity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

class MapFunctions$13 extends PaJsonResponseCallback<XfRegionEntity.XfEegionData> {
    MapFunctions mapFunctions;

    @Override
    public void onSuccess(int i, String s, XfRegionEntity.XfEegionData xfEegionData, PaHttpResponse paHttpResponse) {
        showXfRegionAlt(i, s, xfEegionData, paHttpResponse);
    }

    public void showXfRegionAlt(int i, String s, XfRegionEntity.XfEegionData xfEegionData, PaHttpResponse paHttpResponse) {
        // No null check: a null payload still reaches toHouseEntity and addHouseMarker.
        XfRegionEntity entity = new XfRegionEntity();
        entity.setCode(i);
        entity.setMsg(s);
        entity.setData(xfEegionData);
        HouseEntity houseEntity = mapFunctions.mapUtils.toHouseEntity(entity);
        // Each successful response adds one more marker, and this class never clears earlier ones.
        MapFunctions.mapView.addHouseMarker(houseEntity);
    }

    @Override
    public void onFailure(int i, String s, PaHttpException e) {
        MapFunctions.mapView.showMessage(s);
    }
}
