/*
 * Handles the account-check reply for BaseHfbActivity. onSuccess casts the payload to
 * CheckBaseEntity.CheckBaseResult, and handleCheckResult branches on its status. A failure only
 * closes the loading progress.
 */
package com.fenralia.haofang.base;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.hfb.CheckBaseEntity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

class BaseHfbActivity$2 extends PaJsonResponseCallback {

    BaseHfbActivity activity;

    @Override
    public void onSuccess(int statusCode, String response, Object data, PaHttpResponse resposeObject) {
        handleCheckResult(statusCode, response, (CheckBaseEntity.CheckBaseResult) data, resposeObject);
    }

    /**
     * A null result does nothing and leaves the loading progress open. Status 2 clears
     * isFirstOpen, so the next loadHfbInfo reply starts the set-pay-password screen instead of
     * refreshing the fragment.
     */
    public void handleCheckResult(int statusCode, String response, CheckBaseEntity.CheckBaseResult checkBaseResult, PaHttpResponse resposeObject) {
        if (null != checkBaseResult) {
            switch (checkBaseResult.getiStatus()) {
                case 0:
                    activity.closeLoadingProgress();
                    // 如果没有开户显示dialog
                    activity.showOpenAccountDialog();
                    break;
                case 1:
                    // Status 1 runs the onPrepareFlow hook before fetching and leaves isFirstOpen
                    // as it is.
                    activity.onPrepareFlow();
                    activity.loadHfbInfo();
                    break;
                case 2:
                    activity.closeLoadingProgress();
                    activity.isFirstOpen = false;
                    activity.loadHfbInfo();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String errorString, PaHttpException paHttpException) {
        activity.closeLoadingProgress();
    }
}
