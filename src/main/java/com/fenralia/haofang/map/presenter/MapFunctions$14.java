/*
 * Handles an XfXq response: the data is rewrapped into an XfXqEntity, converted by MapUtils and
 * passed to selectHouseMarker on the shared view; failures show the message.
 */
package com.fenralia.haofang.map.presenter;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.map.model.bean.HouseEntity;
import com.fenralia.haofang.map.model.bean.XfXqEntity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

class MapFunctions$14 extends PaJsonResponseCallback<XfXqEntity.XfXqData> {
    MapFunctions mapFunctions;

    @Override
    public void onSuccess(int i, String s, XfXqEntity.XfXqData xfXqData, PaHttpResponse paHttpResponse) {
        showXfXq(i, s, xfXqData, paHttpResponse);
    }

    public void showXfXq(int i, String s, XfXqEntity.XfXqData xfXqData, PaHttpResponse paHttpResponse) {
        // No null check, so an empty response still goes through conversion and selection.
        XfXqEntity entity = new XfXqEntity();
        entity.setCode(i);
        entity.setMsg(s);
        entity.setData(xfXqData);
        HouseEntity houseEntity = mapFunctions.mapUtils.toHouseEntity(entity);
        MapFunctions.mapView.selectHouseMarker(houseEntity);
    }

    @Override
    public void onFailure(int i, String s, PaHttpException e) {
        MapFunctions.mapView.showMessage(s);
    }
}
