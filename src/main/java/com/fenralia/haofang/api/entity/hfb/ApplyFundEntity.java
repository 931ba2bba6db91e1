/*
 * Response wrapper for an ApplyFundInfo payload that can also travel inside an Android Parcel.
 * writeToParcel emits code, msg and data in that order, and the Parcel constructor reads them back
 * in the same order. CREATOR uses that constructor to rebuild the entity on the receiving side.
 */
package com.fenralia.haofang.api.entity.hfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;

public class ApplyFundEntity extends BaseEntity implements Parcelable{
    private ApplyFundInfo data;

    public ApplyFundInfo getData() {
        return data;
    }

    public void setData(ApplyFundInfo data) {
        this.data = data;
    }

    public static final Creator<ApplyFundEntity> CREATOR = new Creator<ApplyFundEntity>() {
        public ApplyFundEntity createFromParcel(Parcel source) {
            return new ApplyFundEntity(source);
        }

        public ApplyFundEntity[] newArray(int size) {
            return new ApplyFundEntity[size];
        }
    };

    /**
     * The reads must match writeToParcel exactly: an int, then a string, then the nested
     * Parcelable, which is looked up with ApplyFundInfo's class loader.
     */
    public ApplyFundEntity(Parcel parcel) {
        this.code = parcel.readInt();
        this.msg = parcel.readString();
        this.data = parcel.readParcelable(ApplyFundInfo.class.getClassLoader());
    }

    public ApplyFundEntity() {
    }

    public ApplyFundEntity(String errorInfo) {
        super(errorInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        dest.writeParcelable(this.data, flags);
    }
}
