/*
 * Holds one image URL string, sImgURL, through a plain getter and setter.
 */
package com.fenralia.haofang.api.entity.usercenter;

public class HeadImg {

    private String sImgURL;

    public String getsImgURL() {
        return sImgURL;
    }

    public void setsImgURL(String sImgURL) {
        this.sImgURL = sImgURL;
    }
}
