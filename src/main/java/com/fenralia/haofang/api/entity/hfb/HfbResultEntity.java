/*
 * Extends BaseEntity with an HfbResultInfo payload and parcels the inherited code and msg fields
 * before the payload. writeParcelable stores the payload's class name along with its data, so
 * readParcelable needs HfbResultInfo's class loader to find it. A null payload survives the round
 * trip as null.
 */
package com.fenralia.haofang.api.entity.hfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;

public class HfbResultEntity extends BaseEntity implements Parcelable{

    private HfbResultInfo data;

    public HfbResultInfo getData() {
        return data;
    }

    public void setData(HfbResultInfo data) {
        this.data = data;
    }

    /**
     * Sets the inherited fields directly rather than through a super constructor. The order of
     * int, then string, then parcelable mirrors writeToParcel.
     */
    public HfbResultEntity(Parcel in) {
        this.code = in.readInt();
        this.msg =in.readString();
        this.data = in.readParcelable(HfbResultInfo.class.getClassLoader());
    }

    public HfbResultEntity() {
    }

    public HfbResultEntity(String msg) {
        super(msg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        dest.writeParcelable(this.data,flags);
    }

    public static final Creator<HfbResultEntity> CREATOR = new Creator<HfbResultEntity>() {
        @Override
        public HfbResultEntity createFromParcel(Parcel source) {
            return new HfbResultEntity(source);
        }

        @Override
        public HfbResultEntity[] newArray(int size) {
            return new HfbResultEntity[size];
        }
    };
}
