/*
 * Wraps a single ZjdQAInfo, which stays null until it is set.
 */
package com.fenralia.haofang.api.entity.zujindai;

public class ZjdQAData {

    private ZjdQAInfo zjdInfo;

    public ZjdQAInfo getZjdInfo() {
        return zjdInfo;
    }

    public void setZjdInfo(ZjdQAInfo zjdInfo) {
        this.zjdInfo = zjdInfo;
    }

}
