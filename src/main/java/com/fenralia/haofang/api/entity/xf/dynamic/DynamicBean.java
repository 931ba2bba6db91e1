/*
 * Carries one entry (an int id, title and content text, an int time, two URL strings and an
 * optional list of image strings) and parcels it by position. Strings and ints go straight through
 * writeString or writeInt. The image list is preceded by a one-byte presence flag, so the reader
 * can tell a null list from an empty one.
 */
package com.fenralia.haofang.api.entity.xf.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DynamicBean implements Parcelable {

    private int iDyId;
    private String sTitle;
    private String sContent;
    private int iTime;
    private String sWebUrl;
    private String sH5Url;
    /**
     * The only field that gets explicit null handling when parcelled; the strings pass through
     * writeString and readString as they are.
     */
    private ArrayList<String> aImgs;

    public DynamicBean() {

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

    public int getiTime() {
        return iTime;
    }

    public void setiTime(int iTime) {
        this.iTime = iTime;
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

    public ArrayList<String> getaImgs() {
        return aImgs;
    }

    public void setaImgs(ArrayList<String> aImgs) {
        this.aImgs = aImgs;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A flag byte of 0x01 means list data
     * follows; any other byte leaves aImgs null and reads nothing further.
     */
    protected DynamicBean(Parcel in) {
        this.iDyId = in.readInt();
        this.sTitle = in.readString();
        this.sContent = in.readString();
        this.iTime = in.readInt();
        this.sWebUrl = in.readString();
        this.sH5Url = in.readString();
        if (in.readByte() == 0x01) {
            // readList fills an existing list, so a fresh ArrayList is created first. If an empty
            // list was written, the flag is still 0x01 and aImgs comes back empty, not null.
            this.aImgs = new ArrayList<String>();
            in.readList(this.aImgs, String.class.getClassLoader());
        } else {
            this.aImgs = null;
        }
    }

    public static final Parcelable.Creator<DynamicBean> CREATOR = new Parcelable.Creator<DynamicBean>() {
        @Override
        public DynamicBean createFromParcel(Parcel source) {
            return new DynamicBean(source);
        }

        @Override
        public DynamicBean[] newArray(int size) {
            return new DynamicBean[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iDyId);
        dest.writeString(this.sTitle);
        dest.writeString(this.sContent);
        dest.writeInt(this.iTime);
        dest.writeString(this.sWebUrl);
        dest.writeString(this.sH5Url);
        // If aImgs is null, only the byte 0x00 is written. If aImgs holds ["a","b"], the byte 0x01
        // is written, followed by the list data, which the constructor reads back into a
        // two-element list.
        if (aImgs == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(this.aImgs);
        }
    }

    public int getiDyId() {
        return iDyId;
    }

    public void setiDyId(int iDyId) {
        this.iDyId = iDyId;
    }
}
