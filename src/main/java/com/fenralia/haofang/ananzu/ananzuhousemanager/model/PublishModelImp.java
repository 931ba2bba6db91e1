/*
 * Fulfils the listing model by forwarding each call unchanged to the shared HaofangApi instance,
 * which does the HTTP work and reports to the passed callback; it keeps no state of its own.
 */
package com.fenralia.haofang.ananzu.ananzuhousemanager.model;

import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.house.zf.AnanzuHouseManagerBean;

public class PublishModelImp implements PublishModel{
    @Override
    public void getHouseList(String session,int page,int size, PaJsonResponseCallback<AnanzuHouseManagerBean> callback) {
        HaofangApi.getInstance().getHouseManagerList(session,page,size,callback);
    }

    @Override
    public void deletehouse(String id, String session, PaJsonResponseCallback<BaseBean> callback) {
        HaofangApi.getInstance().deleteHouse(id,session,callback);
    }
}
