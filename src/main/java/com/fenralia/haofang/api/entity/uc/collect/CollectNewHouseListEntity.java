/*
 * Response whose data is a CollectDataEntity parameterized with LouPanBean; the no-argument
 * constructor calls super(), and the string constructor passes the JSON text to BaseEntity.
 */
package com.fenralia.haofang.api.entity.uc.collect;

import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.xf.LouPanBean;

public class CollectNewHouseListEntity extends BaseEntity {
    private CollectDataEntity<LouPanBean> data;

    public CollectNewHouseListEntity() {
        super();
    }

    public CollectNewHouseListEntity(String jsonStr) {
        super(jsonStr);
    }

    public CollectDataEntity<LouPanBean> getData() {
        return data;
    }

    public void setData(CollectDataEntity<LouPanBean> data) {
        this.data = data;
    }
}
