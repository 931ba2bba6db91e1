package com.fenralia.haofang.ananzu.publishhouse.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Function: 发房、改房提交后返回的房源信息
 * - house_id	房源id
 */
public class PubHouseEntity {
    @JSONField(name = "house_id")
    private long house_id;

    public PubHouseEntity() {
    }

    public long getHouse_id() {
        return house_id;
    }

    public void setHouse_id(long house_id) {
        this.house_id = house_id;
    }
}
