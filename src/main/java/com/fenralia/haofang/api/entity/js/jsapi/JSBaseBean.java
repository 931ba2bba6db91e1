/*
 * Abstract holder for the type and the icon string resource id shared by the buttons an H5 page
 * asks the native title bar to show.
 */
package com.fenralia.haofang.api.entity.js.jsapi;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.StringRes;

/**
 * H5调用原生时传入的按钮数据基类,包括问吧,链接,分享
 */

public abstract class JSBaseBean implements Parcelable {
    public static final String JS_BEAN_TYPE_LINK = "Link";
    public static final String JS_BEAN_TYPE_SHARE = "share";
    public static final String JS_BEAN_TYPE_QUESTION = "qa";

    String type;
    @StringRes
    int iconString;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @StringRes
    public int getIconString() {
        return iconString;
    }

    public void setIconString(@StringRes int iconString) {
        this.iconString = iconString;
    }

    /**
     * Reads only type, so every subclass parcel must begin with that string; iconString is left
     * for subclasses to read and write.
     */
    protected JSBaseBean(Parcel in) {
        type = in.readString();
    }

    public JSBaseBean() {
    }

}
