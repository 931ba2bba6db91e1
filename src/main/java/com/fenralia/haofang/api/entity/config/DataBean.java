/*
 * Middle link of the config chain: ApiConfigEntity.data holds it, and its haofangdataversion field
 * holds the ApiConfigData with the ApiBean list.
 */
package com.fenralia.haofang.api.entity.config;

/**
 * A wrapper of data json info.
 */
public class DataBean {
    private ApiConfigData haofangdataversion;

    public ApiConfigData getHaofangdataversion() {
        return haofangdataversion;
    }

    public void setHaofangdataversion(ApiConfigData haofangdataversion) {
        this.haofangdataversion = haofangdataversion;
    }
}
