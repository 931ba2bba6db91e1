/*
 * Wraps a HouseMsgNumBean payload in a BaseEntity; the String constructor passes the JSON text
 * straight to the BaseEntity constructor.
 */
package com.fenralia.haofang.api.entity.housemsg;

import com.fenralia.haofang.api.entity.BaseEntity;

public class HouseMsgNumEntity extends BaseEntity {
    private HouseMsgNumBean data;
    public HouseMsgNumEntity(){}

    public HouseMsgNumEntity(String sJson){
        super(sJson);
    }

    public HouseMsgNumBean getData() {
        return data;
    }

    public void setData(HouseMsgNumBean data) {
        this.data = data;
    }
}
