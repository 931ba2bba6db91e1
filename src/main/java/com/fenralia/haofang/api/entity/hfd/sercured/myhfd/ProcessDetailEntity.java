/*
 * Extends BaseEntity to carry a ProcessDetailData payload; the String constructor only hands the
 * json to BaseEntity, and data stays null until setData is called.
 */
package com.fenralia.haofang.api.entity.hfd.sercured.myhfd;

import com.fenralia.haofang.api.entity.BaseEntity;

public class ProcessDetailEntity extends BaseEntity {


    /**
     * sProgressName : 状态名称
     * sProgressDate : 状态达到时间
     */

    private ProcessDetailData data;

    public ProcessDetailEntity() {
    }

    public ProcessDetailEntity(String json) {
        super(json);
    }

    public ProcessDetailData getData() {
        return data;
    }

    public void setData(ProcessDetailData data) {
        this.data = data;
    }
}
