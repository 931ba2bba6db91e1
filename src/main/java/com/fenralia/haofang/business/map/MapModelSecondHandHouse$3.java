/*
 * Callback for a paged second-hand-house listing request near a point, passing the EsfLoupanData
 * payload to the model's map fragment. onSuccess casts the payload and delegates to
 * handleEsfLoupanResult. A null payload or a failed request is reported through onRequestFailed
 * instead.
 */
package com.fenralia.haofang.business.map;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.map.model.bean.EsfLoupanEntity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

class MapModelSecondHandHouse$3 extends PaJsonResponseCallback
  {
    /**
     * The filter type, page values and coordinates are set when the callback is created and echoed
     * back with the data, so the fragment knows which filter and page it received.
     */
    int val$filterType;
    int val$pageIndex;
    int val$pageSize;
    double val$lng;
    double val$lat;
    // Model that issued the request; its map fragment receives the result
    MapModelSecondHandHouse val$model;

    public void handleEsfLoupanResult(int statusCode, String response, EsfLoupanEntity.EsfLoupanData esfLoupanEntity, PaHttpResponse bean)
    {
      if (esfLoupanEntity == null)
      {
        this.val$model.getMapFragment().onRequestFailed("网络错误");
      }
      else
        this.val$model.getMapFragment().onEsfLoupanLoaded(this.val$model, esfLoupanEntity, this.val$filterType, this.val$pageIndex, this.val$pageSize, this.val$lng, this.val$lat);
    }

    @Override
    public void onFailure(int errorNo, String errorMsg, PaHttpException e)
    {
      this.val$model.getMapFragment().onRequestFailed(errorMsg);
    }

    @Override
    public void onSuccess(int statusCode, String response, Object esfLoupanEntity, PaHttpResponse bean)
    {
      // Null passes this cast and is then treated as a failure; a payload of another type throws
      // ClassCastException.
      handleEsfLoupanResult(statusCode, response, (EsfLoupanEntity.EsfLoupanData) esfLoupanEntity, bean);
    }
  }
