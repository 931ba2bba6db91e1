/*
 * Handles the response of a ZfXq request: the payload is rewrapped with its code and message into
 * a ZfXqEntity, converted by MapUtils into a HouseEntity and passed to the shared view's
 * navigateToHouse; a failure shows the server message.
 */
package com.fenralia.haofang.map.presenter;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.map.model.bean.HouseEntity;
import com.fenralia.haofang.map.model.bean.ZfXqEntity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

class MapFunctions$10 extends PaJsonResponseCallback<ZfXqEntity.ZfXqData> {
    MapFunctions mapFunctions;

    @Override
    public void onSuccess(int i, String s, ZfXqEntity.ZfXqData zfXqData, PaHttpResponse paHttpResponse) {
        showZfXqDetail(i, s, zfXqData, paHttpResponse);
    }

    public void showZfXqDetail(int i, String s, ZfXqEntity.ZfXqData zfXqData, PaHttpResponse paHttpResponse) {
        // A null payload does nothing, so neither navigation nor a message follows.
        if (zfXqData != null) {
            ZfXqEntity entity = new ZfXqEntity();
            entity.setData(zfXqData);
            entity.setCode(i);
            entity.setMsg(s);
            HouseEntity houseEntity = mapFunctions.mapUtils.toHouseEntity(entity);
            MapFunctions.mapView.navigateToHouse(houseEntity);
        }
    }

    @Override
    public void onFailure(int i, String s, PaHttpException e) {
        MapFunctions.mapView.showMessage(s);
    }
}
