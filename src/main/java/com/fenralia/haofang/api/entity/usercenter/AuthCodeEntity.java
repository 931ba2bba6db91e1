/*
 * Wraps one AuthCode in data alongside the BaseEntity fields; data stays null until setData is
 * called.
 */
package com.fenralia.haofang.api.entity.usercenter;

import com.fenralia.haofang.api.entity.BaseEntity;

public class AuthCodeEntity extends BaseEntity {

    private AuthCode data;

    public AuthCodeEntity(){

    }

    public AuthCodeEntity(String detailMessage) {
        super(detailMessage);
    }

    public AuthCode getData() {
        return data;
    }

    public void setData(AuthCode data) {
        this.data = data;
    }
}
