/*
 * The outermost rental list response: it adds one ZfHouseListBaseData<T> as data to whatever
 * BaseEntity carries.
 */
package com.fenralia.haofang.api.entity.house.zf;

import com.fenralia.haofang.api.entity.BaseEntity;

/**
 * 租房列表返回的最外层类
 */
public class ZfHouseListBaseEntitiy<T> extends BaseEntity {

    private ZfHouseListBaseData<T> data;

    public ZfHouseListBaseEntitiy() {
    }

    public ZfHouseListBaseEntitiy(String error) {
        // Passes the error text to BaseEntity's constructor and leaves data null.
        super(error);
    }


    public ZfHouseListBaseData<T> getData() {
        return data;
    }

    public void setData(ZfHouseListBaseData<T> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ZfHouseListBaseEntitiy{" +
                "data=" + data +
                '}';
    }
}
