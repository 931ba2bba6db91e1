/*
 * Placeholder item for type 0 that carries only the shared base fields, so its parcel form is
 * exactly the base record.
 */
package com.fenralia.haofang.api.entity.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.base.PaNotProgeard;

/**
 * a default Item for null implement.
 */

@PaNotProgeard
public class DefaultItemBean extends BaseItemBean implements Parcelable {
    /**
     * fromGeneralListItem builds the item through this constructor when type 0 arrives without
     * data.
     */
    public DefaultItemBean() {
        super(TYPE_DEFAULT);
    }

    public DefaultItemBean(int type) {
        super(TYPE_DEFAULT);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads only the base fields, mirroring writeToParcel.
     */
    protected DefaultItemBean(Parcel in) {
        super(in);
    }

    public static final Creator<DefaultItemBean> CREATOR = new Creator<DefaultItemBean>() {
        @Override
        public DefaultItemBean createFromParcel(Parcel source) {
            return new DefaultItemBean(source);
        }

        @Override
        public DefaultItemBean[] newArray(int size) {
            return new DefaultItemBean[size];
        }
    };
}
