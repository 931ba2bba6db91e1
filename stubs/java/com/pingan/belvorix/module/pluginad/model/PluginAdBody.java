// Stand-in for the any-door SDK's PluginAdBody: the advertisement list of a reply (no real SDK here).
package com.pingan.belvorix.module.pluginad.model;

import java.util.List;

public class PluginAdBody {
    private List<PluginAdInfo> data;

    public List<PluginAdInfo> getData() {
        return data;
    }

    public void setData(List<PluginAdInfo> data) {
        this.data = data;
    }
}
