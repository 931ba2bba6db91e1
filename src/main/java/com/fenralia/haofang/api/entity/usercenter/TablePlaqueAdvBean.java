package com.fenralia.haofang.api.entity.usercenter;

public class TablePlaqueAdvBean {
    private String picUrl;
    private String STATISTICSID;
    private String url;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSTATISTICSID() {
        return STATISTICSID;
    }

    public void setSTATISTICSID(String STATISTICSID) {
        this.STATISTICSID = STATISTICSID;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
