/*
 * Parcelable response carrying an HFDCommitInfo under data, together with code and msg from
 * BaseEntity. The string constructor hands the JSON text to BaseEntity, while the Parcel path
 * restores code, msg and data itself in a fixed order.
 */
package com.fenralia.haofang.api.entity.hfd;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;

public class HFDCommitEntity extends BaseEntity implements Parcelable{
    private HFDCommitInfo data;

    public HFDCommitEntity(){
    }

    public HFDCommitEntity(String jsonContent) {
        super(jsonContent);
    }

    /**
     * Reads code and msg, which are inherited from BaseEntity, and then data, so the write order
     * in writeToParcel must be the same.
     */
    public HFDCommitEntity(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        data = in.readParcelable(HFDCommitInfo.class.getClassLoader());
    }

    public HFDCommitInfo getData() {
        return data;
    }

    public void setData(HFDCommitInfo data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeParcelable(data, flags);
    }

    public static final Parcelable.Creator<HFDCommitEntity> CREATOR = new Parcelable.Creator<HFDCommitEntity>() {
        @Override
        public HFDCommitEntity[] newArray(int size) {
            return new HFDCommitEntity[size];
        }

        @Override
        public HFDCommitEntity createFromParcel(Parcel in) {
            return new HFDCommitEntity(in);
        }
    };
}
