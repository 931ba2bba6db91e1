/*
 * Holds a code, a name and an optional value from JSON, plus a selection flag, and carries them
 * between components as a Parcelable. isSelected has no JSON name and starts false; the Parcel
 * constructor reads the four fields in the order writeToParcel writes them.
 */
package com.fenralia.haofang.ananzu.publishhouse.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class GeneralItem implements Parcelable {

    @JSONField(name="code_id")
    private int iCodeID;
    @JSONField(name="name")
    private String sName;
    @JSONField(name="value")
    private String sValue;
    private boolean isSelected = false;

    public GeneralItem() {

    }

    /**
     * Sets only the code and the name; sValue stays null and isSelected stays false.
     */
    public GeneralItem(int iCodeID, String sName) {
        this.iCodeID = iCodeID;
        this.sName = sName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getsValue() {
        return sValue;
    }

    public void setsValue(String sValue) {
        this.sValue = sValue;
    }

    public int getiCodeID() {
        return iCodeID;
    }

    public String getsName() {
        return sName;
    }

    public void setiCodeID(int iCodeID) {
        this.iCodeID = iCodeID;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iCodeID);
        dest.writeString(this.sName);
        dest.writeString(this.sValue);
        // The flag is written as byte 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    protected GeneralItem(Parcel in) {
        this.iCodeID = in.readInt();
        this.sName = in.readString();
        this.sValue = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name to rebuild items, or arrays of them, from a parcel.
     */
    public static final Parcelable.Creator<GeneralItem> CREATOR = new Parcelable.Creator<GeneralItem>() {
        @Override
        public GeneralItem createFromParcel(Parcel source) {
            return new GeneralItem(source);
        }

        @Override
        public GeneralItem[] newArray(int size) {
            return new GeneralItem[size];
        }
    };
}
