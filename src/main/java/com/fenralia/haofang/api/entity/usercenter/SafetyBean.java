/*
 * Holds two URL strings and an int open value for one entry; SafetyStatusEntity uses it for both
 * its userSafeQuestion and userSafeEmail fields.
 */
package com.fenralia.haofang.api.entity.usercenter;

public class SafetyBean {
    private String setUrl;
    private String updateUrl;
    private int open;

    public String getSetUrl() {
        return setUrl;
    }

    public void setSetUrl(String setUrl) {
        this.setUrl = setUrl;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }
}
