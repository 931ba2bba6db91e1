/*
 * Response handler for city data. A success with data passes its latitude and longitude with the
 * model to showLocation on the model's fragment. A null result or a failure shows a fixed
 * network-error message instead. The model field must be set before any response arrives.
 */
package com.fenralia.haofang.business.map;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.house.CityHouseData;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

class MapModel$1 extends PaJsonResponseCallback<CityHouseData> {
    public void handleResponse(int statusCode, String responseString, final CityHouseData cityHouse, PaHttpResponse response) {
        // The return keeps the null result from reaching getLat below.
        if (cityHouse == null) {
            model.getMapFragment().showMessage("网络错误");
            return;
        }

        model.mapFragment.showLocation(model, cityHouse.getLat(), cityHouse.getLng());
    }

    MapModel model;

    @Override
    public void onSuccess(int statusCode, String responseString, CityHouseData cityHouse, PaHttpResponse response) {
        handleResponse(statusCode, responseString, cityHouse, response);
    }

    @Override
    public void onFailure(int errNo, String msg, PaHttpException e) {
        model.getMapFragment().showMessage("网络错误");
    }
}
