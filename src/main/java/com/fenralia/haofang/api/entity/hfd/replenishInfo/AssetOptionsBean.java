/*
 * Holds a list of ProductBean asset options; the setter keeps the given list itself rather than a
 * copy.
 */
package com.fenralia.haofang.api.entity.hfd.replenishInfo;

import java.util.ArrayList;

public class AssetOptionsBean {
    private ArrayList<ProductBean> assetOptions;

    public ArrayList<ProductBean> getAssetOptions() {
        return assetOptions;
    }

    public void setAssetOptions(ArrayList<ProductBean> assetOptions) {
        this.assetOptions = assetOptions;
    }

}
