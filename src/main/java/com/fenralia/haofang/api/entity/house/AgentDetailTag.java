/*
 * Parcelable tag made of a name and a background color string, written and read as exactly two
 * strings in the same order.
 */
package com.fenralia.haofang.api.entity.house;

import android.os.Parcel;
import android.os.Parcelable;

public class AgentDetailTag implements Parcelable {

    private String sName;
    private String sBgColor;

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsBgColor() {
        return sBgColor;
    }

    public void setsBgColor(String sBgColor) {
        this.sBgColor = sBgColor;
    }

    public AgentDetailTag() {
    }

    /**
     * Protected, so subclasses may reuse it. It reads sName then sBgColor to match writeToParcel;
     * reordering only one side would exchange the two values.
     */
    protected AgentDetailTag(Parcel in) {
        this.sName = in.readString();
        this.sBgColor = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sName);
        dest.writeString(this.sBgColor);
    }

    /**
     * AgentDetailListBean passes this CREATOR to createTypedArrayList to rebuild its tag list.
     */
    public static final Parcelable.Creator<AgentDetailTag> CREATOR = new Parcelable.Creator<AgentDetailTag>() {
        @Override
        public AgentDetailTag createFromParcel(Parcel source) {
            return new AgentDetailTag(source);
        }

        @Override
        public AgentDetailTag[] newArray(int size) {
            return new AgentDetailTag[size];
        }
    };
}
