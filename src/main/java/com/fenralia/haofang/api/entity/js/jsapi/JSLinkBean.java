package com.fenralia.haofang.api.entity.js.jsapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.R;

/**
 * @className：链接
 */
public class JSLinkBean extends JSBaseBean {
    private String actionTitle;
    private String linkUrl;

    public JSLinkBean() {
        iconString = R.string.string_ic_link;
        type = JSBaseBean.JS_BEAN_TYPE_LINK;
    }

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

    protected JSLinkBean(Parcel in) {
        super(in);
        iconString = in.readInt();
        actionTitle = in.readString();
        linkUrl = in.readString();
    }

    public static final Parcelable.Creator<JSLinkBean> CREATOR = new Parcelable.Creator<JSLinkBean>() {
        @Override
        public JSLinkBean createFromParcel(Parcel in) {
            return new JSLinkBean(in);
        }

        @Override
        public JSLinkBean[] newArray(int size) {
            return new JSLinkBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // 与构造方法的读取顺序一致：父类的type、iconString、actionTitle、linkUrl
        parcel.writeString(type);
        parcel.writeInt(iconString);
        parcel.writeString(actionTitle);
        parcel.writeString(linkUrl);
    }
}
