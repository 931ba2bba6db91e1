/*
 * Plain name/code/remark record that Android can pass between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and CREATOR
 * rebuilds instances from a Parcel or sizes typed arrays.
 */
package com.fenralia.haofang.business.hfloan;

import android.os.Parcel;
import android.os.Parcelable;

public class ChooseBean implements Parcelable {

    private String name;
    private int code;
    private String remark;

    public ChooseBean(){}

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here (name, code, remark) must match the reads in ChooseBean(Parcel); swapping any
     * two would put values in the wrong fields or misread the stream.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.code);
        dest.writeString(this.remark);
    }

    protected ChooseBean(Parcel in) {
        this.name = in.readString();
        this.code = in.readInt();
        this.remark = in.readString();
    }

    /**
     * Android looks up this exact public static field named CREATOR when unparcelling, for example
     * in getParcelableArrayListExtra.
     */
    public static final Parcelable.Creator<ChooseBean> CREATOR = new Parcelable.Creator<ChooseBean>() {
        @Override
        public ChooseBean createFromParcel(Parcel source) {
            return new ChooseBean(source);
        }

        @Override
        public ChooseBean[] newArray(int size) {
            return new ChooseBean[size];
        }
    };
}
