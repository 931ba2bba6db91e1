/*
 * Generic BaseEntity wrapper holding one payload of type T. The message constructor forwards to
 * BaseEntity, and data starts as null.
 */
package com.fenralia.haofang.api.entity.pub;

import com.fenralia.haofang.api.entity.BaseEntity;

public class FilterEntity<T> extends BaseEntity {
    public FilterEntity(String message) {
        super(message);
    }

    public FilterEntity() {
    }

    T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
