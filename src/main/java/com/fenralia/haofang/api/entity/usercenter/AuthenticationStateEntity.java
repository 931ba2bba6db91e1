/*
 * Wraps one AuthenticationBean in data alongside the BaseEntity fields; both constructors leave
 * data null, and only setData fills it.
 */
package com.fenralia.haofang.api.entity.usercenter;

import com.fenralia.haofang.api.entity.BaseEntity;

public class AuthenticationStateEntity extends BaseEntity {

    private AuthenticationBean data;

    public AuthenticationStateEntity(){

    }

    public AuthenticationStateEntity(String detailMessage) {
        super(detailMessage);
    }

    public AuthenticationBean getData() {
        return data;
    }

    public void setData(AuthenticationBean data) {
        this.data = data;
    }
}
