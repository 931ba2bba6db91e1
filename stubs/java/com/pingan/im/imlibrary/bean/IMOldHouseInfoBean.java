// Stand-in for the chat library's second-hand house card (its class is not in the project): only its Parcelable form, which the house list bean reads.
package com.pingan.im.imlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IMOldHouseInfoBean implements Parcelable {

    public IMOldHouseInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<IMOldHouseInfoBean> CREATOR = new Creator<IMOldHouseInfoBean>() {
        @Override
        public IMOldHouseInfoBean createFromParcel(Parcel in) {
            return new IMOldHouseInfoBean();
        }

        @Override
        public IMOldHouseInfoBean[] newArray(int size) {
            return new IMOldHouseInfoBean[size];
        }
    };
}
