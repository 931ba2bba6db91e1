/*
 * Handles a ZfRegion response like the showHouseInfo variant, but a non-null result is added to
 * the map through addHouseMarker; failures show the message.
 */
package com.fenralia.haofang.map.presenter;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.map.model.bean.HouseEntity;
import com.fenralia.haofang.map.model.bean.ZfRegionEntity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

class MapFunctions$8 extends PaJsonResponseCallback<ZfRegionEntity.ZfEegionData> {
    MapFunctions mapFunctions;

    @Override
    public void onSuccess(int i, String s, ZfRegionEntity.ZfEegionData zfEegionData, PaHttpResponse paHttpResponse) {
        showZfRegionAlt(i, s, zfEegionData, paHttpResponse);
    }

    public void showZfRegionAlt(int i, String s, ZfRegionEntity.ZfEegionData zfEegionData, PaHttpResponse paHttpResponse) {
        // A null payload returns quietly: no marker is added and no message is shown.
        if (zfEegionData != null) {
            ZfRegionEntity entity = new ZfRegionEntity();
            entity.setData(zfEegionData);
            entity.setCode(i);
            entity.setMsg(s);
            HouseEntity houseEntity = mapFunctions.mapUtils.toHouseEntity(entity);
            // Each success adds another marker, and this class never removes earlier ones.
            MapFunctions.mapView.addHouseMarker(houseEntity);
        }
    }

    @Override
    public void onFailure(int i, String s, PaHttpException e) {
        MapFunctions.mapView.showMessage(s);
    }
}
