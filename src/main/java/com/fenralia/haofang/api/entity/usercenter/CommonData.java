/*
 * Nests one HfCommonData under hfCommon, which stays null until setHfCommon is called.
 */
package com.fenralia.haofang.api.entity.usercenter;

public class CommonData {

    private HfCommonData hfCommon;

    public HfCommonData getHfCommon() {
        return hfCommon;
    }

    public void setHfCommon(HfCommonData hfCommon) {
        this.hfCommon = hfCommon;
    }
}
