/*
 * Forwards the rental house list and house deletion to the shared HaofangApi instance. Both calls
 * need only the token and pass the caller's callback through unchanged.
 */
package com.fenralia.haofang.business.house.manage.model;

import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.house.zf.AnanzuHouseManagerBean;

public class ZfPublishModelImp implements ZfPublishModel {


    public void getHouseList(String token, int page, int pageSize, PaJsonResponseCallback<AnanzuHouseManagerBean> paJsonResponseCallback) {
        HaofangApi.getInstance().getHouseManagerList(token, page, pageSize, paJsonResponseCallback);
    }

    /**
     * The houseId given here is passed to the API's deleteHouse unchanged.
     */
    public void deleteHouse2(String token, String houseId, PaJsonResponseCallback<BaseBean> paJsonResponseCallback) {
        HaofangApi.getInstance().deleteHouse(token, houseId, paJsonResponseCallback);
    }
}
