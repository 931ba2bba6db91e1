/*
 * Adds a ResultData<UserInfo> payload to BaseEntity. The String constructor passes its message to
 * BaseEntity's constructor, and data stays null until setData is called.
 */
package com.fenralia.haofang.api.entity.usercenter;

import com.fenralia.haofang.api.entity.BaseEntity;

public class UserInfoEntity extends BaseEntity {
    private ResultData<UserInfo> data;

    public UserInfoEntity() {
    }

    public UserInfoEntity(String msg) {
        super(msg);
    }

    public ResultData<UserInfo> getData() {
        return data;
    }

    public void setData(ResultData<UserInfo> data) {
        this.data = data;
    }
}
