/*
 * Declares the two rental-listing calls, a paged list fetch and a delete by id, each answering
 * asynchronously through a typed callback.
 */
package com.fenralia.haofang.ananzu.ananzuhousemanager.model;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.house.zf.AnanzuHouseManagerBean;

public interface PublishModel {
    void getHouseList(String session,int page,int size, PaJsonResponseCallback<AnanzuHouseManagerBean> callback);
    void deletehouse(String id,String session,PaJsonResponseCallback<BaseBean> callback);

}
