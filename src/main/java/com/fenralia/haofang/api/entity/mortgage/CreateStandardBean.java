/*
 * Carries an evaluation id and the address of its detail page, and flattens them into a Parcel as
 * an int followed by a string.
 */
package com.fenralia.haofang.api.entity.mortgage;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateStandardBean implements Parcelable{

    private int id;//评估ID
    private String sDetailUrl;//详单地址

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getsDetailUrl() {
        return sDetailUrl;
    }

    public void setsDetailUrl(String sDetailUrl) {
        this.sDetailUrl = sDetailUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.sDetailUrl);
    }

    public CreateStandardBean() {
    }

    /**
     * Reads id before sDetailUrl to match writeToParcel; swapping either side would read the
     * string slot as the int.
     */
    protected CreateStandardBean(Parcel in) {
        this.id = in.readInt();
        this.sDetailUrl = in.readString();
    }

    /**
     * Android finds this public static CREATOR by name when unmarshalling, and uses newArray to
     * build typed arrays.
     */
    public static final Creator<CreateStandardBean> CREATOR = new Creator<CreateStandardBean>() {
        @Override
        public CreateStandardBean createFromParcel(Parcel source) {
            return new CreateStandardBean(source);
        }

        @Override
        public CreateStandardBean[] newArray(int size) {
            return new CreateStandardBean[size];
        }
    };
}
