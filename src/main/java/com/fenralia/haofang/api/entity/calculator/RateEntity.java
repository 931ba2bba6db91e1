/*
 * Response entity extending BaseEntity whose payload is a RateInfo; the String constructor passes
 * sError on to the base class.
 */
package com.fenralia.haofang.api.entity.calculator;

import com.fenralia.haofang.api.entity.BaseEntity;

public class RateEntity extends BaseEntity {

    private RateInfo data;

    public RateInfo getData() {
        return data;
    }

    public void setData(RateInfo data) {
        this.data = data;
    }

    public RateEntity(String sError) {
        super(sError);
    }

    public RateEntity() {

    }
}
