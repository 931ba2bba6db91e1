/*
 * Response wrapper that adds an HFBInfo payload to BaseEntity; the String constructor passes
 * errorInfo on to BaseEntity for the error case.
 */
package com.fenralia.haofang.api.entity.hfb;

import com.fenralia.haofang.api.entity.BaseEntity;

public class HFBEntity extends BaseEntity {
    private HFBInfo data;

    public HFBEntity() {
    }

    public HFBEntity(String errorInfo) {
        super(errorInfo);
    }

    public HFBInfo getData() {
        return data;
    }

    public void setData(HFBInfo data) {
        this.data = data;
    }
}
