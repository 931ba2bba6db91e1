/*
 * Forwards draft list and draft delete requests to the shared HaofangApi instance. The caller's
 * callback is passed through unchanged, so results arrive there directly.
 */
package com.fenralia.haofang.business.house.manage.draft.model;

import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.house.Esf.EsfHouseModel;

public class EsfDraftModelImp implements EsfDraftModel {

    /**
     * page and pageSize go straight to the API with no bounds check here.
     */
    public void getDraftHouseList(String pingAnUserToken, String userId, int page, int pageSize, PaJsonResponseCallback<EsfHouseModel> paJsonResponseCallback) {
        HaofangApi.getInstance().getEsfDraftHouseList(pingAnUserToken, userId, page, pageSize, paJsonResponseCallback);
    }

    /**
     * The caller supplies draft_id already converted to a string.
     */
    public void deleteDraftHouse(String pingAnUserToken, String userId, String draft_id, PaJsonResponseCallback<BaseBean> paJsonResponseCallback) {
        HaofangApi.getInstance().deleteEsfDraftHouse(pingAnUserToken, userId, draft_id, paJsonResponseCallback);
    }
}
