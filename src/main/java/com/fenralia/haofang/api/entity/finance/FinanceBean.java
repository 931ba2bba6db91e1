/*
 * Represents one entry in the finance page list. It holds an id, icon URL, name, description, an
 * int show flag and an H5 URL used as the tap target. It can be built empty and filled by setters,
 * or built in one call by the six-argument constructor. toString prints all six fields.
 */
package com.fenralia.haofang.api.entity.finance;

/**
 * Description: 金融数据页面的金融列表元素的实体
 */
public class FinanceBean {

    /**
     * iFinId: 金融编号
     * sFinIconUrl: 金融标题的图标地址
     * sFinName: 金融名称
     * sFinDesc: 金融描述
     * iShowing: 是否显示
     * sH5Url: H5页面地址,用于点击元素跳转页面
     */

    private String iFinId;
    private String sFinIconUrl;
    private String sFinName;
    private String sFinDesc;
    /**
     * The show flag is an int, so callers decide which value means shown; an object from the
     * no-argument constructor has 0 here.
     */
    private int iShowing;
    private String sH5Url;

    public FinanceBean() {

    }

    /**
     * Assigns each argument to the field of the same name, with no null checks.
     */
    public FinanceBean(String iFinId, String sFinIconUrl, String sFinName, String sFinDesc, int iShowing, String sH5Url) {
        this.iFinId = iFinId;
        this.sFinIconUrl = sFinIconUrl;
        this.sFinName = sFinName;
        this.sFinDesc = sFinDesc;
        this.iShowing = iShowing;
        this.sH5Url = sH5Url;
    }

    public String getiFinId() {
        return iFinId;
    }

    public void setiFinId(String iFinId) {
        this.iFinId = iFinId;
    }

    public String getsFinIconUrl() {
        return sFinIconUrl;
    }

    public void setsFinIconUrl(String sFinIconUrl) {
        this.sFinIconUrl = sFinIconUrl;
    }

    public String getsFinName() {
        return sFinName;
    }

    public void setsFinName(String sFinName) {
        this.sFinName = sFinName;
    }

    public String getsFinDesc() {
        return sFinDesc;
    }

    public void setsFinDesc(String sFinDesc) {
        this.sFinDesc = sFinDesc;
    }

    public int getiShowing() {
        return iShowing;
    }

    public void setiShowing(int iShowing) {
        this.iShowing = iShowing;
    }

    public String getsH5Url() {
        return sH5Url;
    }

    public void setsH5Url(String sH5Url) {
        this.sH5Url = sH5Url;
    }

    @Override
    public String toString() {
        // Quotes the string fields but not iShowing; null fields print as the text null.
        return "FinanceBean{" +
                "iFinId='" + iFinId + '\'' +
                ", sFinIconUrl='" + sFinIconUrl + '\'' +
                ", sFinName='" + sFinName + '\'' +
                ", sFinDesc='" + sFinDesc + '\'' +
                ", iShowing=" + iShowing +
                ", sH5Url='" + sH5Url + '\'' +
                '}';
    }
}
