/*
 * Response wrapping a CollectNum count as its data; the string constructor forwards JSON text to
 * BaseEntity.
 */
package com.fenralia.haofang.api.entity.uc.collect;

import com.fenralia.haofang.api.entity.BaseEntity;

public class CollectNumEntity extends BaseEntity
{
    private CollectNum data;

    public CollectNumEntity() {
        super();
    }

    public CollectNumEntity(String jsonStr) {
        super(jsonStr);
    }

    public CollectNum getData() {
        return data;
    }

    public void setData(CollectNum data) {
        this.data = data;
    }
}
