/*
 * Question button data with a title and a url; the no-argument constructor sets its type to the qa
 * constant and its icon to a help string resource.
 */
package com.fenralia.haofang.api.entity.js.jsapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.R;

/**
 * @className：问吧
 */

public class JSQuestionBean extends JSBaseBean {
    private String sTitle;
    private String sUrl;

    public JSQuestionBean() {
        iconString = R.string.string_ic_help;
        type = JSBaseBean.JS_BEAN_TYPE_QUESTION;
    }

    /**
     * super(in) reads the first type string, then iconString and a second type string are read,
     * and the second overwrites the first. writeToParcel must therefore write type twice to keep
     * the title and url in line.
     */
    protected JSQuestionBean(Parcel in) {
        super(in);
        iconString = in.readInt();
        type = in.readString();
        sTitle = in.readString();
        sUrl = in.readString();
    }

    /**
     * Unparcelling must name this CREATOR, because the abstract base class declares none.
     */
    public static final Parcelable.Creator<JSQuestionBean> CREATOR = new Parcelable.Creator<JSQuestionBean>() {
        @Override
        public JSQuestionBean createFromParcel(Parcel in) {
            return new JSQuestionBean(in);
        }

        @Override
        public JSQuestionBean[] newArray(int size) {
            return new JSQuestionBean[size];
        }
    };

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getsUrl() {
        return sUrl;
    }

    public void setsUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // 与构造方法的读取顺序一致：父类的type、iconString、type、sTitle、sUrl
        parcel.writeString(type);
        parcel.writeInt(iconString);
        parcel.writeString(type);
        parcel.writeString(sTitle);
        parcel.writeString(sUrl);
    }
}
