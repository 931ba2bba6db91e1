/*
 * Wraps a response in BaseEntity and adds a generic ZfListBaseBean<T> payload in data, which stays
 * null until setData runs; the message constructor hands its text to BaseEntity.
 */
package com.fenralia.haofang.api.entity.house.zf;

import com.fenralia.haofang.api.entity.BaseEntity;

public class ZfListBaseEntity<T> extends BaseEntity {

    ZfListBaseBean<T> data;

    public ZfListBaseEntity() {
    }

    public ZfListBaseEntity(String message) {
        super(message);
    }

    public ZfListBaseBean<T> getData() {
        return data;
    }

    public void setData(ZfListBaseBean<T> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ListBaseEntity{" +
                "data=" + data +
                '}';
    }
}
