/*
 * Pairs a numeric discount value with its display text and carries both across Android Parcels as
 * a float followed by a string.
 */
package com.fenralia.haofang.api.entity.calculator;

import android.os.Parcel;
import android.os.Parcelable;

public class Discount implements Parcelable {
    private float fValue;                   // 折扣值
    private String sDescription;            // 折扣描述

    public Discount() {

    }

    /**
     * Sets value and text together; the no-argument constructor leaves the value at 0 and the text
     * null.
     */
    public Discount(float f, String s) {
        fValue = f;
        sDescription = s;
    }

    public float getfValue() {
        return fValue;
    }

    public void setfValue(float fValue) {
        this.fValue = fValue;
    }

    public String getsDescription() {
        return sDescription;
    }

    public void setsDescription(String sDescription) {
        this.sDescription = sDescription;
    }

    public static final Parcelable.Creator<Discount> CREATOR = new Parcelable.Creator<Discount>() {
        @Override
        public Discount createFromParcel(Parcel in) {
            return new Discount(in);
        }

        @Override
        public Discount[] newArray(int size) {
            return new Discount[size];
        }
    };

    /**
     * Returns the description alone, so any widget that renders items through toString shows the
     * text rather than the value; it returns null when no description was set.
     */
    @Override
    public String toString() {
        return sDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.fValue);
        dest.writeString(this.sDescription);
    }

    /**
     * Reads the float and then the string, the order writeToParcel uses.
     */
    protected Discount(Parcel in) {
        this.fValue = in.readFloat();
        this.sDescription = in.readString();
    }
}
