/*
 * Extends BaseEntity with a single OneBillLoginStateData payload. The message constructor passes
 * its text to the BaseEntity constructor, and data stays null until setData assigns it.
 */
package com.fenralia.haofang.api.entity.onebill;

import com.fenralia.haofang.api.entity.BaseEntity;

public class OneBillLoginStateEntity extends BaseEntity {
    private OneBillLoginStateData data;

    public OneBillLoginStateEntity() {
    }

    public OneBillLoginStateEntity(String message) {
        super(message);
    }

    public OneBillLoginStateData getData() {
        return data;
    }

    public void setData(OneBillLoginStateData data) {
        this.data = data;
    }
}
