/*
 * Forwards the published second-hand house list request and the publish check to the shared
 * HaofangApi instance. The caller's callback is passed through, so results are delivered straight
 * to it.
 */
package com.fenralia.haofang.business.house.manage.model;

import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.house.Esf.EsfAuthEntity;
import com.fenralia.haofang.api.entity.house.Esf.EsfHouseModel;

public class EsfPublishModelImp implements EsfPublishModel {

    public void getHouseManagerList(String token, String userId, int page, int pageSize, PaJsonResponseCallback<EsfHouseModel> paJsonResponseCallback) {
        HaofangApi.getInstance().getEsfHouseManagerList(token, userId, page, pageSize, paJsonResponseCallback);
    }

    /**
     * houseId selects the house whose publish permission is checked. The API receives it
     * unchanged.
     */
    public void checkPublish(String pingAnUserToken, String cookie, String houseId, PaJsonResponseCallback<EsfAuthEntity> paJsonResponseCallback) {
        HaofangApi.getInstance().checkEsfPublishtHouse(pingAnUserToken, cookie, houseId, paJsonResponseCallback);
    }
}
