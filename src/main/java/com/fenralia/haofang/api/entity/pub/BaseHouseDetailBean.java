/*
 * Parcelable base over BaseEntity that writes nothing to the parcel and declares no CREATOR. Any
 * state that should travel in a parcel has to be written and read by subclass overrides.
 */
package com.fenralia.haofang.api.entity.pub;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;

public class BaseHouseDetailBean extends BaseEntity implements Parcelable {
    public BaseHouseDetailBean() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
