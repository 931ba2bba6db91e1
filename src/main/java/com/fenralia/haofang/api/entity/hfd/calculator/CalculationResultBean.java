/*
 * Wraps one CalculationResultData as the payload of a response entity and lets it travel through
 * Android parcels. Only that payload is written, so a bean rebuilt from a parcel has its data
 * restored but nothing set by the response-string constructor.
 */
package com.fenralia.haofang.api.entity.hfd.calculator;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;

/**
 * Description:计算结果BEAN
 */
public class CalculationResultBean extends BaseEntity implements Parcelable {

    private CalculationResultData data;

    public CalculationResultBean() {
    }

    public CalculationResultBean(String responseString) {
        super(responseString);
    }

    public CalculationResultData getData() {
        return data;
    }

    public void setData(CalculationResultData data) {
        this.data = data;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags are passed as 0 instead of the incoming flags. A null data is written as null and
        // read back as null.
        dest.writeParcelable(this.data, 0);
    }

    protected CalculationResultBean(Parcel in) {
        this.data = in.readParcelable(CalculationResultData.class.getClassLoader());
    }

    public static final Creator<CalculationResultBean> CREATOR = new Creator<CalculationResultBean>() {
        @Override
        public CalculationResultBean createFromParcel(Parcel source) {
            return new CalculationResultBean(source);
        }

        @Override
        public CalculationResultBean[] newArray(int size) {
            return new CalculationResultBean[size];
        }
    };
}
