/*
 * Carries one int, prepared_order, and makes it Parcelable: writeToParcel writes that int, and the
 * Parcel constructor, reached through CREATOR, reads it back.
 */
package com.fenralia.haofang.api.entity.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

public class PayOrder implements Parcelable {
    private int prepared_order;

    public int getPrepared_order() {
        return prepared_order;
    }

    public void setPrepared_order(int prepared_order) {
        this.prepared_order = prepared_order;
    }

    /**
     * Returns zero because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.prepared_order);
    }

    public PayOrder() {
    }

    /**
     * Must read fields in the same order that writeToParcel writes them, so adding a field means
     * changing both places together.
     */
    protected PayOrder(Parcel in) {
        this.prepared_order = in.readInt();
    }

    public static final Parcelable.Creator<PayOrder> CREATOR = new Parcelable.Creator<PayOrder>() {
        @Override
        public PayOrder createFromParcel(Parcel source) {
            return new PayOrder(source);
        }

        @Override
        public PayOrder[] newArray(int size) {
            return new PayOrder[size];
        }
    };
}
