/*
 * Extends BaseEntity with a ZjdQAData payload. The String constructor passes the error on to
 * BaseEntity and leaves data null.
 */
package com.fenralia.haofang.api.entity.zujindai;

import com.fenralia.haofang.api.entity.BaseEntity;

public class ZjdQAEntity extends BaseEntity {

    private ZjdQAData data;

    public  ZjdQAEntity() {
    }

    public  ZjdQAEntity(String error) {
        super(error);
    }

    public ZjdQAData getData() {
        return data;
    }

    public void setData(ZjdQAData data) {
        this.data = data;
    }

}
