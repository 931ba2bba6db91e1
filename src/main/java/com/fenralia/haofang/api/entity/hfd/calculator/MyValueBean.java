/*
 * Passes a single int, iEvaluateValue, between Android components as a Parcelable. It does not
 * extend BaseEntity, so it is built directly from the int or from a parcel.
 */
package com.fenralia.haofang.api.entity.hfd.calculator;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:传递自评估bean
 */

public class MyValueBean implements Parcelable {

    private int iEvaluateValue;

    /**
     * The no-arg form leaves iEvaluateValue at 0, which cannot be told apart from an explicit 0.
     */
    public MyValueBean() {
    }

    public MyValueBean(int iEvaluateValue) {
        this.iEvaluateValue = iEvaluateValue;
    }

    protected MyValueBean(Parcel in) {
        this.iEvaluateValue = in.readInt();
    }

    public static final Creator<MyValueBean> CREATOR =
            new Creator<MyValueBean>() {
                @Override
                public MyValueBean createFromParcel(Parcel source) {
                    return new MyValueBean(source);
                }

                @Override
                public MyValueBean[] newArray(int size) {
                    return new MyValueBean[size];
                }
            };

    public int getiEvaluateValue() {
        return iEvaluateValue;
    }

    public void setiEvaluateValue(int iEvaluateValue) {
        this.iEvaluateValue = iEvaluateValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single writeInt is exactly what the Parcel constructor reads back.
        dest.writeInt(this.iEvaluateValue);
    }
}
