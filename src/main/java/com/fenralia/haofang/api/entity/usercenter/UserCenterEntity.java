/*
 * Wraps a CommonData in data beside the BaseEntity fields, giving callers the path
 * getData().getHfCommon() to the HfCommonData settings.
 */
package com.fenralia.haofang.api.entity.usercenter;

import com.fenralia.haofang.api.entity.BaseEntity;

public class UserCenterEntity extends BaseEntity {

    private CommonData data;

    public UserCenterEntity(){

    }

    public UserCenterEntity(String detailMessage) {
        super(detailMessage);
    }

    public CommonData getData() {
        return data;
    }

    public void setData(CommonData data) {
        this.data = data;
    }
}
