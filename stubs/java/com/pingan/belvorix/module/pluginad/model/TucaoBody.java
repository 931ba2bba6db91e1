// Stand-in for the any-door SDK's TucaoBody: the feedback buoy list of a reply (no real SDK here).
package com.pingan.belvorix.module.pluginad.model;

import java.util.List;

public class TucaoBody {
    private List<TuchaoInfo> data;

    public List<TuchaoInfo> getData() {
        return data;
    }

    public void setData(List<TuchaoInfo> data) {
        this.data = data;
    }
}
