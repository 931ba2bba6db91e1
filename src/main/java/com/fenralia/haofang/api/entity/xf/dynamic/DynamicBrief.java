/*
 * Carries a summary of one entry (an int id, title, content, two URL strings, a share image
 * string, a time string and a reader count) and parcels it by position between writeToParcel and
 * the Parcel constructor. There is no list field, so every value goes directly through writeString
 * or writeInt, with no presence flags.
 */
package com.fenralia.haofang.api.entity.xf.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicBrief implements Parcelable {
    private int iDyId;
    private String sTitle; //标题
    private String sContent; //描述
    private String sWebUrl;
    private String sH5Url;
    private String sShareImg;
    /**
     * Held as a String, so it is parcelled with writeString and readString. Changing its type
     * means changing both parcel methods.
     */
    private String iPresentTime;
    private int reader_num;

    public int getReader_num() {
        return reader_num;
    }

    public void setReader_num(int reader_num) {
        this.reader_num = reader_num;
    }

    public String getiPresentTime() {
        return iPresentTime;
    }

    public void setiPresentTime(String iPresentTime) {
        this.iPresentTime = iPresentTime;
    }

    /**
     * Leaves strings null and the ints 0 until the setters run.
     */
    public DynamicBrief() {

    }

    public String getsWebUrl() {
        return sWebUrl;
    }

    public void setsWebUrl(String sWebUrl) {
        this.sWebUrl = sWebUrl;
    }

    public String getsH5Url() {
        return sH5Url;
    }

    public void setsH5Url(String sH5Url) {
        this.sH5Url = sH5Url;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getsContent() {
        return sContent;
    }

    public void setsContent(String sContent) {
        this.sContent = sContent;
    }

    public int getiDyId() {
        return iDyId;
    }

    public void setiDyId(int iDyId) {
        this.iDyId = iDyId;
    }

    public String getsShareImg() {
        return sShareImg;
    }

    public void setsShareImg(String sShareImg) {
        this.sShareImg = sShareImg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence must match the Parcel constructor field for field. reader_num is the last value
     * written and the last one read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iDyId);
        dest.writeString(this.sTitle);
        dest.writeString(this.sContent);
        dest.writeString(this.sWebUrl);
        dest.writeString(this.sH5Url);
        dest.writeString(this.sShareImg);
        dest.writeString(this.iPresentTime);
        dest.writeInt(this.reader_num);
    }

    /**
     * readString returns null when null was written, so null strings round-trip here without any
     * extra flag bytes.
     */
    protected DynamicBrief(Parcel in) {
        this.iDyId = in.readInt();
        this.sTitle = in.readString();
        this.sContent = in.readString();
        this.sWebUrl = in.readString();
        this.sH5Url = in.readString();
        this.sShareImg = in.readString();
        this.iPresentTime = in.readString();
        this.reader_num = in.readInt();
    }

    /**
     * Android looks up this field by its exact name to rebuild DynamicBrief objects and typed
     * arrays of them.
     */
    public static final Parcelable.Creator<DynamicBrief> CREATOR = new Parcelable.Creator<DynamicBrief>() {
        @Override
        public DynamicBrief createFromParcel(Parcel source) {
            return new DynamicBrief(source);
        }

        @Override
        public DynamicBrief[] newArray(int size) {
            return new DynamicBrief[size];
        }
    };
}
