/*
 * Holds a display flag together with the zjdTel and zjdQAUrl strings, through plain accessors with
 * no checks.
 */
package com.fenralia.haofang.api.entity.zujindai;

public class ZjdQAInfo {

    /**
     * Set to false explicitly, so the flag stays off unless setShowZjd(true) is called.
     */
    private boolean showZjd = false;
    private String zjdTel;
    private String zjdQAUrl;
    
    public String getZjdTel() {
        return zjdTel;
    }

    public void setZjdTel(String zjdTel) {
        this.zjdTel = zjdTel;
    }

    public String getZjdQAUrl() {
        return zjdQAUrl;
    }

    public void setZjdQAUrl(String zjdQAUrl) {
        this.zjdQAUrl = zjdQAUrl;
    }

    public boolean isShowZjd() {
        return showZjd;
    }

    public void setShowZjd(boolean showZjd) {
        this.showZjd = showZjd;
    }

}
