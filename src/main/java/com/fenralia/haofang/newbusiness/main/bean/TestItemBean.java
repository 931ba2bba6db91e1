/*
 * Wraps a single int value in a BaseItemBean and parcels it after the base part. Both public
 * constructors pass 0 to BaseItemBean. The int constructor also stores value, while the default
 * one leaves it at 0.
 */
package com.fenralia.haofang.newbusiness.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.base.PaNotProgeard;

@PaNotProgeard
public class TestItemBean extends BaseItemBean implements Parcelable {

    public TestItemBean() {
        super(0);
    }

    public TestItemBean(int value)
    {
        super(0);
        this.value = value;
    }


    /**
     * Reads value last, after the base part, matching writeToParcel.
     */
    protected TestItemBean(Parcel in) {
        super(in);
        value = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TestItemBean> CREATOR = new Creator<TestItemBean>() {
        @Override
        public TestItemBean createFromParcel(Parcel source) {
            return new TestItemBean(source);
        }

        @Override
        public TestItemBean[] newArray(int size) {
            return new TestItemBean[size];
        }
    };

    public int value;
}
