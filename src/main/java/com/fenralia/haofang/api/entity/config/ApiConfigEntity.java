/*
 * Top of the API version config chain: data leads to DataBean, then ApiConfigData, then the
 * ApiBean list.
 */
package com.fenralia.haofang.api.entity.config;

import com.fenralia.haofang.api.entity.BaseEntity;

/**
 * iApiVer config entity.
 */
public class ApiConfigEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public ApiConfigEntity() {
    }

    /**
     * Passes the JSON text straight to the BaseEntity constructor and does nothing else itself.
     */
    public ApiConfigEntity(String jsonStr) {
        super(jsonStr);
    }
}
