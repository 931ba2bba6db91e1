/*
 * Wraps a ContractBillBean as the data part of a BaseEntity response so that it can cross
 * component boundaries as a Parcelable.
 */
package com.fenralia.haofang.api.entity.house.zfcontract;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;

public class ContractBillEntity extends BaseEntity implements Parcelable {
    /**
     * 合同账单列表
     */
    private ContractBillBean data;

    /**
     * Passes the raw string on to the BaseEntity constructor unchanged.
     */
    public ContractBillEntity(String json) {
        super(json);
    }

    public ContractBillEntity() {
    }

    public ContractBillBean getData() {
        return data;
    }

    public void setData(ContractBillBean data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only data is parceled; writeParcelable records its class name before its fields, and a
        // null data reads back as null.
        dest.writeParcelable(this.data, flags);
    }

    protected ContractBillEntity(Parcel in) {
        // The ContractBillBean class loader lets the recorded class name resolve to its CREATOR.
        this.data = in.readParcelable(ContractBillBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ContractBillEntity> CREATOR = new Parcelable.Creator<ContractBillEntity>() {
        @Override
        public ContractBillEntity createFromParcel(Parcel source) {
            return new ContractBillEntity(source);
        }

        @Override
        public ContractBillEntity[] newArray(int size) {
            return new ContractBillEntity[size];
        }
    };
}
