package com.fenralia.haofang.api.entity.hfb;

import android.os.Parcel;
import android.os.Parcelable;

public class ApplyFundInfo implements Parcelable {
    private String sSubTitle;
    private String sTel;
    private String sTitle;

    public ApplyFundInfo() {
    }

    public String getsSubTitle() {
        return sSubTitle;
    }

    public void setsSubTitle(String sSubTitle) {
        this.sSubTitle = sSubTitle;
    }

    public String getsTel() {
        return sTel;
    }

    public void setsTel(String sTel) {
        this.sTel = sTel;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    protected ApplyFundInfo(Parcel in) {
        this.sSubTitle = in.readString();
        this.sTel = in.readString();
        this.sTitle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sSubTitle);
        dest.writeString(this.sTel);
        dest.writeString(this.sTitle);
    }

    public static final Creator<ApplyFundInfo> CREATOR = new Creator<ApplyFundInfo>() {
        @Override
        public ApplyFundInfo createFromParcel(Parcel source) {
            return new ApplyFundInfo(source);
        }

        @Override
        public ApplyFundInfo[] newArray(int size) {
            return new ApplyFundInfo[size];
        }
    };
}
