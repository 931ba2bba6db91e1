/*
 * Handles an XfRegion response: the XfEegionData is rewrapped with its code and message into an
 * XfRegionEntity, converted by MapUtils and shown through the view's showHouseInfo; failures show
 * the message.
 */
package com.fenralia.haofang.map.presenter;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.map.model.bean.HouseEntity;
import com.fenralia.haofang.map.model.bean.XfRegionEntity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

class MapFunctions$12 extends PaJsonResponseCallback<XfRegionEntity.XfEegionData> {
    MapFunctions mapFunctions;

    @Override
    public void onSuccess(int i, String s, XfRegionEntity.XfEegionData xfEegionData, PaHttpResponse paHttpResponse) {
        showXfRegion(i, s, xfEegionData, paHttpResponse);
    }

    public void showXfRegion(int i, String s, XfRegionEntity.XfEegionData xfEegionData, PaHttpResponse paHttpResponse) {
        // There is no null check here, unlike the Zf callbacks, so a null payload is still
        // wrapped, converted and shown.
        XfRegionEntity entity = new XfRegionEntity();
        entity.setCode(i);
        entity.setMsg(s);
        entity.setData(xfEegionData);
        HouseEntity houseEntity = mapFunctions.mapUtils.toHouseEntity(entity);
        MapFunctions.mapView.showHouseInfo(houseEntity);
    }

    @Override
    public void onFailure(int i, String s, PaHttpException e) {
        MapFunctions.mapView.showMessage(s);
    }
}
