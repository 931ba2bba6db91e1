/*
 * Wraps the list of ApiBean entries reached through DataBean; the setter keeps the caller's list
 * itself, so the getter returns that same reference.
 */
package com.fenralia.haofang.api.entity.config;

import java.util.ArrayList;

/**
 * A wrapper of iApiVer json info.
 */
public class ApiConfigData {
    private ArrayList<ApiBean> api;

    public ArrayList<ApiBean> getApi() {
        return api;
    }

    public void setApi(ArrayList<ApiBean> api) {
        this.api = api;
    }
}
