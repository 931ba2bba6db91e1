/*
 * Holds a share URL string and a description string as plain fields with getters and setters.
 */
package com.fenralia.haofang.api.entity.tuiguang;

public class ShareUrlBean {
    private String sUrl;
    private String sDesc;

    public String getsUrl() {
        return sUrl;
    }

    public void setsUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public String getsDesc() {
        return sDesc;
    }

    public void setsDesc(String sDesc) {
        this.sDesc = sDesc;
    }
}
