/*
 * One extra menu item from the H5 menu JSON, carrying a title, a link and a JS method name,
 * parcelled as three strings.
 */
package com.fenralia.haofang.api.entity.js.jsapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @className：更多菜单列表
 */

public class JSMoreListBean implements Parcelable {
    private String actionTitle;
    private String linkUrl;
    private String jsApi;

    public JSMoreListBean() {
    }

    /**
     * Reads the three strings in exactly the order writeToParcel writes them (actionTitle,
     * linkUrl, jsApi); a null field comes back as null.
     */
    protected JSMoreListBean(Parcel in) {
        actionTitle = in.readString();
        linkUrl = in.readString();
        jsApi = in.readString();
    }

    public static final Creator<JSMoreListBean> CREATOR = new Creator<JSMoreListBean>() {
        @Override
        public JSMoreListBean createFromParcel(Parcel in) {
            return new JSMoreListBean(in);
        }

        @Override
        public JSMoreListBean[] newArray(int size) {
            return new JSMoreListBean[size];
        }
    };

    public String getActionTitle() {
        return actionTitle;
    }

    public void setActionTitle(String actionTitle) {
        this.actionTitle = actionTitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getJsApi() {
        return jsApi;
    }

    public void setJsApi(String jsApi) {
        this.jsApi = jsApi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field must be written here and read in the Parcel constructor at the same position;
     * otherwise every later field shifts by one.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(actionTitle);
        parcel.writeString(linkUrl);
        parcel.writeString(jsApi);
    }
}
