/*
 * Wraps one HfdQAInfo in the field hfdInfo, set and read through accessors.
 */
package com.fenralia.haofang.api.entity.hfd;

public class HfdQAData {
    private HfdQAInfo hfdInfo;

    public HfdQAInfo getHfdInfo() {
        return hfdInfo;
    }

    public void setHfdInfo(HfdQAInfo hfdInfo) {
        this.hfdInfo = hfdInfo;
    }
}
