/*
 * Callback that routes the result of a list-filter request to the issuing second-hand-house
 * model's map fragment. onSuccess casts the payload to ListFilterBean and hands it to
 * handleListResult. A null payload ends in onRequestFailed, as a failed request does, so the
 * fragment handles both the same way.
 */
package com.fenralia.haofang.business.map;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

class MapModelSecondHandHouse$1 extends PaJsonResponseCallback
  {
    // Model that issued the request; its map fragment receives the result
    MapModelSecondHandHouse val$model;

    /**
     * A null result is reported with a fixed error message instead of being passed on, so
     * onListFilterLoaded only receives a non-null bean.
     */
    public void handleListResult(int statusCode, String response, ListFilterBean result, PaHttpResponse bean)
    {
      if (result == null)
      {
        this.val$model.getMapFragment().onRequestFailed("网络错误");
      }
      else
        this.val$model.getMapFragment().onListFilterLoaded(this.val$model, result);
    }

    @Override
    public void onFailure(int errorNo, String errorMsg, PaHttpException e)
    {
      this.val$model.getMapFragment().onRequestFailed(errorMsg);
    }

    @Override
    public void onSuccess(int statusCode, String response, Object result, PaHttpResponse bean)
    {
      // Null passes this cast and is then treated as a failure; any other type throws
      // ClassCastException.
      handleListResult(statusCode, response, (ListFilterBean) result, bean);
    }
  }
