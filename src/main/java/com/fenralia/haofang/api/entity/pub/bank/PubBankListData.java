/*
 * Wraps one PubBankListBean under the field banks and nests it inside its own Parcel. Rebuilding
 * therefore runs PubBankListData's CREATOR, then PubBankListBean's, then PubBankInfo's for each
 * list entry.
 */
package com.fenralia.haofang.api.entity.pub.bank;

import android.os.Parcel;
import android.os.Parcelable;

public class PubBankListData implements Parcelable{

    private PubBankListBean banks;

    public PubBankListBean getBanks() {
        return banks;
    }

    public void setBanks(PubBankListBean banks) {
        this.banks = banks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable stores the object's class name before its contents. The reading side
        // therefore needs a class loader that can find PubBankListBean, and a null banks field is
        // read back as null.
        parcel.writeParcelable(this.banks, i);
    }

    public PubBankListData() {
    }

    private PubBankListData(Parcel in) {
        this.banks = in.readParcelable(PubBankListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<PubBankListData> CREATOR = new Parcelable.Creator<PubBankListData>() {
        public PubBankListData createFromParcel(Parcel source) {
            return new PubBankListData(source);
        }

        public PubBankListData[] newArray(int size) {
            return new PubBankListData[size];
        }
    };
}
