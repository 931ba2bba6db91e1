/*
 * Handles an XfXq response by rewrapping it into an XfXqEntity, converting it with MapUtils and
 * calling navigateToHouse on the shared view; failures show the message.
 */
package com.fenralia.haofang.map.presenter;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.map.model.bean.HouseEntity;
import com.fenralia.haofang.map.model.bean.XfXqEntity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

class MapFunctions$15 extends PaJsonResponseCallback<XfXqEntity.XfXqData> {
    MapFunctions mapFunctions;

    @Override
    public void onSuccess(int i, String s, XfXqEntity.XfXqData xfXqData, PaHttpResponse paHttpResponse) {
        showXfXqDetail(i, s, xfXqData, paHttpResponse);
    }

    public void showXfXqDetail(int i, String s, XfXqEntity.XfXqData xfXqData, PaHttpResponse paHttpResponse) {
        // Same steps as the XfXq selection callback, differing only in the view call; the payload
        // is not null-checked.
        XfXqEntity entity = new XfXqEntity();
        entity.setCode(i);
        entity.setMsg(s);
        entity.setData(xfXqData);
        HouseEntity houseEntity = mapFunctions.mapUtils.toHouseEntity(entity);
        MapFunctions.mapView.navigateToHouse(houseEntity);
    }

    @Override
    public void onFailure(int i, String s, PaHttpException e) {
        MapFunctions.mapView.showMessage(s);
    }
}
