package com.fenralia.haofang.ananzu.publishhouse.view;

import android.text.TextUtils;

import com.fenralia.haofang.ananzu.publishhouse.model.bean.PubHouseEntity;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

/**
 * The fragment field must be set before use. A null result only closes the progress. On a result,
 * it closes the progress, stores the returned house id on the activity and posts the next-step
 * event.
 */
class PublishHouseSubmitCallback extends PaJsonResponseCallback {
    PublishHouseStep3Fragment fragment;

    @Override
    public void onSuccess(int statusCode, String msg, Object result, PaHttpResponse resp) {
        onResult(statusCode, msg, (PubHouseEntity) result, resp);
    }

    public void onResult(int statusCode, String msg, PubHouseEntity result,
          PaHttpResponse resp) {
        if (result != null) {
            fragment.closeLoadingProgress2();
            if (!TextUtils.isEmpty(msg)) {
            }

            fragment.houseInfo.setHouse_id(result.getHouse_id());
            ((PublishHouseActivity)fragment.getActivity()).setHouseInfo(fragment.houseInfo);
            fragment.postNextStepEvent();
        } else {
            fragment.closeLoadingProgress2();
        }
    }

    @Override
    public void onFailure(int statusCode, String msg,
          PaHttpException e) {
        // Failure only closes the progress; no message is shown.
        fragment.closeLoadingProgress2();
    }
}
