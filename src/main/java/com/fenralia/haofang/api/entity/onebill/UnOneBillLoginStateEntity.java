/*
 * Extends BaseEntity with a single UnOneBillLoginStateData payload. The message constructor
 * forwards its text to BaseEntity, and data stays null until setData assigns it.
 */
package com.fenralia.haofang.api.entity.onebill;

import com.fenralia.haofang.api.entity.BaseEntity;

public class UnOneBillLoginStateEntity extends BaseEntity {
    private UnOneBillLoginStateData data;

    public UnOneBillLoginStateEntity() {
    }

    public UnOneBillLoginStateEntity(String message) {
        super(message);
    }

    public UnOneBillLoginStateData getData() {
        return data;
    }

    public void setData(UnOneBillLoginStateData data) {
        this.data = data;
    }
}
