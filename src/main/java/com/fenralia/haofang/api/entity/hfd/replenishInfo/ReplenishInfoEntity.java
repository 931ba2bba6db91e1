/*
 * Wraps a ReplenishInfoBean as the data payload of a BaseEntity; the String constructor passes its
 * argument to BaseEntity unchanged.
 */
package com.fenralia.haofang.api.entity.hfd.replenishInfo;

import com.fenralia.haofang.api.entity.BaseEntity;

public class ReplenishInfoEntity extends BaseEntity {
    private ReplenishInfoBean data;

    public ReplenishInfoEntity() {
    }

    public ReplenishInfoEntity(String str) {
        super(str);
    }

    public ReplenishInfoBean getData() {
        return data;
    }

    public void setData(ReplenishInfoBean data) {
        this.data = data;
    }

}
