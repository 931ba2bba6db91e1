/*
 * Wraps a PayInConfig under the field data on top of BaseEntity. The string constructor hands the
 * raw JSON text to BaseEntity, and this class itself only fills data through setData.
 */
package com.fenralia.haofang.api.entity.hfb;

import com.fenralia.haofang.api.entity.BaseEntity;

public class PayInConfigEntity extends BaseEntity{
    private PayInConfig data;

    public PayInConfig getData() {
        return data;
    }

    public void setData(PayInConfig data) {
        this.data = data;
    }

    public PayInConfigEntity(){}
    public PayInConfigEntity(String jsonContent)
    {
        super(jsonContent);
    }
}
