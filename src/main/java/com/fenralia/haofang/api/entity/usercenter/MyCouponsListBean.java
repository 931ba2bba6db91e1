/*
 * Parcelable coupon list page with three counts, two paging values and a list of CouponBean, all
 * public fields. writeToParcel writes them and the Parcel constructor reads them back in the same
 * order.
 */
package com.fenralia.haofang.api.entity.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseBean;

import java.util.ArrayList;

public class MyCouponsListBean extends BaseBean implements Parcelable {

    public int unUsedTotal;
    public int usedTotal;
    public int expiredTotal;
    public int page;
    public int pageSize;
    public ArrayList<CouponBean> couponList;

    public MyCouponsListBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.unUsedTotal);
        dest.writeInt(this.usedTotal);
        dest.writeInt(this.expiredTotal);
        dest.writeInt(this.page);
        dest.writeInt(this.pageSize);
        // The list goes last. CouponBean must provide a CREATOR for the read side, and a null list
        // comes back as null.
        dest.writeTypedList(this.couponList);
    }

    protected MyCouponsListBean(Parcel in) {
        this.unUsedTotal = in.readInt();
        this.usedTotal = in.readInt();
        this.expiredTotal = in.readInt();
        this.page = in.readInt();
        this.pageSize = in.readInt();
        this.couponList = in.createTypedArrayList(CouponBean.CREATOR);
    }

    /**
     * createFromParcel delegates to the protected constructor; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<MyCouponsListBean> CREATOR = new Parcelable.Creator<MyCouponsListBean>() {
        @Override
        public MyCouponsListBean createFromParcel(Parcel source) {
            return new MyCouponsListBean(source);
        }

        @Override
        public MyCouponsListBean[] newArray(int size) {
            return new MyCouponsListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
