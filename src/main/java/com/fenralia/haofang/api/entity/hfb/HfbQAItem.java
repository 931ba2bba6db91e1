/*
 * Holds one Q&A entry, a title string and a URL string, and parcels them with the title first and
 * the URL second; the Parcel constructor reads them in that same order. HfbHelpInfo keeps these
 * entries in a list, and its readList relies on this CREATOR to rebuild each one.
 */
package com.fenralia.haofang.api.entity.hfb;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能:房水率 帮助Q&A item
 */
public class HfbQAItem implements Parcelable {

    private String qATitle;
    private String qAURL;

    public HfbQAItem() {
    }

    public HfbQAItem(Parcel in) {
        this.qATitle = in.readString();
        this.qAURL = in.readString();
    }

    public String getqATitle() {
        return qATitle;
    }

    public void setqATitle(String qATitle) {
        this.qATitle = qATitle;
    }

    public String getqAURL() {
        return qAURL;
    }

    public void setqAURL(String qAURL) {
        this.qAURL = qAURL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeString call here is matched one-for-one by a readString call in the Parcel
        // constructor.
        dest.writeString(this.qATitle);
        dest.writeString(this.qAURL);
    }

    public static final Creator<HfbQAItem> CREATOR = new Creator<HfbQAItem>() {
        @Override
        public HfbQAItem createFromParcel(Parcel in) {
            return new HfbQAItem(in);
        }

        @Override
        public HfbQAItem[] newArray(int size) {
            return new HfbQAItem[size];
        }
    };
}
