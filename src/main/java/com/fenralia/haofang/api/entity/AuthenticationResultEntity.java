/*
 * Wraps one AuthenticationResultBean as its data. The no-arg constructor and the one that forwards
 * an iError string to BaseEntity both leave data null.
 */
package com.fenralia.haofang.api.entity;

import com.fenralia.haofang.api.entity.usercenter.authen.AuthenticationResultBean;

public class AuthenticationResultEntity extends BaseEntity {
    private AuthenticationResultBean data;

    public AuthenticationResultEntity() {
    }

    public AuthenticationResultEntity(String iError) {
        super(iError);
    }

    public AuthenticationResultBean getData() {
        return data;
    }

    public void setData(AuthenticationResultBean data) {
        this.data = data;
    }
}
