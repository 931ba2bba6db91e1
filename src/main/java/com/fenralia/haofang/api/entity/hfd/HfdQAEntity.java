/*
 * Extends BaseEntity with a HfdQAData payload. The message constructor passes msg to BaseEntity,
 * and toString prints only data, leaving out inherited fields.
 */
package com.fenralia.haofang.api.entity.hfd;

import com.fenralia.haofang.api.entity.BaseEntity;

public class HfdQAEntity extends BaseEntity {
    public HfdQAEntity() {

    }

    public HfdQAEntity(String msg) {
        super(msg);
    }

    private HfdQAData data;

    public HfdQAData getData() {
        return data;
    }

    public void setData(HfdQAData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HfdQAEntity{" +
                "data=" + data +
                '}';
    }
}
