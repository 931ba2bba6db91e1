/*
 * Response whose data is a CollectZFDataEntity of ZfHouseBean, so its list holds ZfHouseBean items
 * with the iTotalNum and rows counts alongside.
 */
package com.fenralia.haofang.api.entity.uc.collect;

import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.zf.ZfHouseBean;

public class CollectRentHouseListEntity extends BaseEntity {
    private CollectZFDataEntity<ZfHouseBean> data;

    public CollectRentHouseListEntity() {
        super();
    }

    public CollectRentHouseListEntity(String jsonStr) {
        super(jsonStr);
    }

    public CollectZFDataEntity<ZfHouseBean> getData() {
        return data;
    }

    public void setData(CollectZFDataEntity<ZfHouseBean> data) {
        this.data = data;
    }
}
