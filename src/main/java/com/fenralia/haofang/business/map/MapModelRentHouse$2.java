/*
 * Callback that delivers map data for a rent-house map request to the model's fragment, along with
 * the request context it was created with. The val$ fields hold the refresh and nearby flags,
 * level, coordinates and zoom captured when the request was made. They are forwarded unchanged on
 * success so the fragment can match the data to that view. Null data and failures both go to
 * onRequestFailed.
 */
package com.fenralia.haofang.business.map;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.map.MapData;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

class MapModelRentHouse$2 extends PaJsonResponseCallback
  {
    boolean val$isRefresh;
    boolean val$isNearby;
    int val$level;
    double val$lng;
    double val$lat;
    float val$zoomLevel;
    // Model that issued the request; its map fragment receives the result
    MapModelRentHouse val$model;

    /**
     * Only a non-null MapData reaches onMapDataLoaded; a null one gets the fixed error message.
     */
    public void handleMapResult(int statusCode, String response, MapData result, PaHttpResponse bean)
    {
      if (result == null)
      {
        this.val$model.getMapFragment().onRequestFailed("网络错误");
      }
      else
        this.val$model.getMapFragment().onMapDataLoaded(this.val$model, result, this.val$isRefresh, this.val$isNearby, this.val$level, this.val$lng, this.val$lat, this.val$zoomLevel);
    }

    @Override
    public void onFailure(int errorNo, String errorMsg, PaHttpException e)
    {
      this.val$model.getMapFragment().onRequestFailed(errorMsg);
    }

    @Override
    public void onSuccess(int statusCode, String response, Object result, PaHttpResponse bean)
    {
      handleMapResult(statusCode, response, (MapData) result, bean);
    }
  }
