/*
 * Response entity that adds a single HftAgentInfoBean payload to BaseEntity; the message
 * constructor passes its argument straight to BaseEntity.
 */
package com.fenralia.haofang.api.entity.agent;

import com.fenralia.haofang.api.entity.BaseEntity;

public class HftAgentEntity extends BaseEntity {

    private HftAgentInfoBean data;

    public HftAgentEntity() {
    }

    public HftAgentEntity(String message) {
        super(message);
    }

    public HftAgentInfoBean getData() {
        return data;
    }

    public void setData(HftAgentInfoBean data) {
        this.data = data;
    }
}
