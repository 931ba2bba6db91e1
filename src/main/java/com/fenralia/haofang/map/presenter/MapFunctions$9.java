/*
 * Handles a ZfXq response: a non-null ZfXqData is rewrapped with its code and message into a
 * ZfXqEntity, converted by MapUtils and passed to selectHouseMarker; failures show the server
 * message.
 */
package com.fenralia.haofang.map.presenter;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.map.model.bean.HouseEntity;
import com.fenralia.haofang.map.model.bean.ZfXqEntity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

class MapFunctions$9 extends PaJsonResponseCallback<ZfXqEntity.ZfXqData> {
    MapFunctions mapFunctions;

    @Override
    public void onSuccess(int i, String s, ZfXqEntity.ZfXqData zfXqData, PaHttpResponse paHttpResponse) {
        showZfXq(i, s, zfXqData, paHttpResponse);
    }

    public void showZfXq(int i, String s, ZfXqEntity.ZfXqData zfXqData, PaHttpResponse paHttpResponse) {
        // Null data ends here silently, without a selection or a message, whereas the Xf and Esf
        // selection callbacks have no such check.
        if (zfXqData != null) {
            ZfXqEntity entity = new ZfXqEntity();
            entity.setData(zfXqData);
            entity.setCode(i);
            entity.setMsg(s);
            HouseEntity houseEntity = mapFunctions.mapUtils.toHouseEntity(entity);
            MapFunctions.mapView.selectHouseMarker(houseEntity);
        }
    }

    @Override
    public void onFailure(int i, String s, PaHttpException e) {
        MapFunctions.mapView.showMessage(s);
    }
}
