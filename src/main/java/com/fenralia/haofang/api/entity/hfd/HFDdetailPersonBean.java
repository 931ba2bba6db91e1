package com.fenralia.haofang.api.entity.hfd;

import android.os.Parcel;
import android.os.Parcelable;

public class HFDdetailPersonBean implements Parcelable {
    private String sIDCard;
    private String sMobile;
    private String sUserName;

    public HFDdetailPersonBean() {
    }

    public String getsIDCard() {
        return sIDCard;
    }

    public void setsIDCard(String sIDCard) {
        this.sIDCard = sIDCard;
    }

    public String getsMobile() {
        return sMobile;
    }

    public void setsMobile(String sMobile) {
        this.sMobile = sMobile;
    }

    public String getsUserName() {
        return sUserName;
    }

    public void setsUserName(String sUserName) {
        this.sUserName = sUserName;
    }

    protected HFDdetailPersonBean(Parcel in) {
        this.sIDCard = in.readString();
        this.sMobile = in.readString();
        this.sUserName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sIDCard);
        dest.writeString(this.sMobile);
        dest.writeString(this.sUserName);
    }

    public static final Creator<HFDdetailPersonBean> CREATOR = new Creator<HFDdetailPersonBean>() {
        @Override
        public HFDdetailPersonBean createFromParcel(Parcel source) {
            return new HFDdetailPersonBean(source);
        }

        @Override
        public HFDdetailPersonBean[] newArray(int size) {
            return new HFDdetailPersonBean[size];
        }
    };
}
