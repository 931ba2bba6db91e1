/*
 * Mutable holder pairing one BuildingDetailsShareData with a list of BuildingDetailsItem entries.
 * It has no logic beyond accessors, and both fields stay null until they are set.
 */
package com.fenralia.haofang.api.entity.house.xf;

import java.util.ArrayList;

public class BuildingDetailsData {

    private BuildingDetailsShareData share;
    private ArrayList<BuildingDetailsItem> list;

    public BuildingDetailsShareData getShare() {
        return share;
    }

    public void setShare(BuildingDetailsShareData share) {
        this.share = share;
    }

    public ArrayList<BuildingDetailsItem> getList() {
        return list;
    }

    public void setList(ArrayList<BuildingDetailsItem> list) {
        this.list = list;
    }
}
