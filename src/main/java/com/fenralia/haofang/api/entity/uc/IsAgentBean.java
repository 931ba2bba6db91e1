/*
 * Carries an agent flag and a tips string, and implements Parcelable so Android can pass it inside
 * a Parcel. The flag is written and read first, and the tips string second.
 */
package com.fenralia.haofang.api.entity.uc;

import android.os.Parcel;
import android.os.Parcelable;

public class IsAgentBean implements Parcelable {
    private int iIsAgent;
    private String sTips;


    public int getiIsAgent() {
        return iIsAgent;
    }

    public void setiIsAgent(int iIsAgent) {
        this.iIsAgent = iIsAgent;
    }

    public String getsTips() {
        return sTips;
    }

    public void setsTips(String sTips) {
        this.sTips = sTips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iIsAgent);
        dest.writeString(this.sTips);
    }

    public IsAgentBean() {
    }

    /**
     * Reads in the same order that writeToParcel writes, because any mismatch would read each
     * value into the wrong field.
     */
    private IsAgentBean(Parcel in) {
        this.iIsAgent = in.readInt();
        this.sTips = in.readString();
    }

    /**
     * Factory that Android uses to rebuild instances from a Parcel and to size arrays of them.
     */
    public static Parcelable.Creator<IsAgentBean> CREATOR = new Parcelable.Creator<IsAgentBean>() {
        @Override
        public IsAgentBean createFromParcel(Parcel source) {
            return new IsAgentBean(source);
        }

        @Override
        public IsAgentBean[] newArray(int size) {
            return new IsAgentBean[size];
        }
    };
}
