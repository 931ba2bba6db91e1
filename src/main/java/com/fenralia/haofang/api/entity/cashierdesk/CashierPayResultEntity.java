/*
 * Holds the result of a payment request: BaseEntity plus one DataEntity with the credit amount
 * deducted, the channel id, a payment link, a sorted map of payment parameters and a list of
 * Discount entries. All three classes are Parcelable. The outer entity writes only its DataEntity,
 * which writes its scalars, then the params map, then the discount list, and reads them back in
 * that order.
 */
package com.fenralia.haofang.api.entity.cashierdesk;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class CashierPayResultEntity extends BaseEntity implements Parcelable {
    /**
     * status int 1
     * info string：支付结果
     * data object 添加
     * payed_total_by_credit int：混合支付的钱包抵扣金额
     * pay_Channel_id int：支付方式
     * payment_url string：支付分期的交易链接
     * params array：支付参数
     * discount 福利数组， 没有discount,对应的show=0，
     * show（int）,
     * link_url(string),
     * title (string),
     * desc (string),
     * img_url (string)
     */
    public CashierPayResultEntity() {
    }

    public CashierPayResultEntity(String resultInfo) {
        super(resultInfo);
    }

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Parcelable {
        // 添加福利
        public ArrayList<Discount> discount;

        public int payed_total_by_credit;
        public int pay_Channel_id;
        public String payment_url;
        /**
         * Initialized here, so the map already exists when the Parcel constructor's readMap fills
         * it, because field initializers run before the constructor body; TreeMap keeps keys in
         * String order, so writeMap emits them sorted.
         */
        public Map<String, Object> params = new TreeMap<>();

        public DataEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.payed_total_by_credit);
            dest.writeInt(this.pay_Channel_id);
            dest.writeString(this.payment_url);
            // writeMap writes each value through Parcel's generic value writing, so a value of a
            // type Parcel cannot write makes this method throw at runtime; discount goes last and
            // must be read last.
            dest.writeMap(this.params);
            dest.writeTypedList(discount);
        }

        protected DataEntity(Parcel in) {
            this.payed_total_by_credit = in.readInt();
            this.pay_Channel_id = in.readInt();
            this.payment_url = in.readString();
            // readMap adds entries to the existing TreeMap, loading values with this class's
            // loader; createTypedArrayList returns null when a null discount list was written.
            in.readMap(this.params, getClass().getClassLoader());
            discount = in.createTypedArrayList(Discount.CREATOR);
        }

        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only data is written, so whatever BaseEntity holds is not part of the parcel and is
        // missing after unparcelling; writeParcelable also records the class name, which
        // readParcelable below uses to find DataEntity.CREATOR.
        dest.writeParcelable(this.data, flags);
    }

    protected CashierPayResultEntity(Parcel in) {
        // When data was null at write time, this field comes back as null.
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<CashierPayResultEntity> CREATOR = new Parcelable.Creator<CashierPayResultEntity>() {
        @Override
        public CashierPayResultEntity createFromParcel(Parcel source) {
            return new CashierPayResultEntity(source);
        }

        @Override
        public CashierPayResultEntity[] newArray(int size) {
            return new CashierPayResultEntity[size];
        }
    };

    /**
     * Five values, one int then four Strings, written and read in the same order; its CREATOR is
     * what DataEntity passes to createTypedArrayList to rebuild the discount list.
     */
    public static class Discount implements Parcelable {
        public int show;
        public String link_url;
        public String title;
        public String desc;
        public String img_url;

        public Discount() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.show);
            dest.writeString(this.link_url);
            dest.writeString(this.title);
            dest.writeString(this.desc);
            dest.writeString(this.img_url);
        }

        protected Discount(Parcel in) {
            this.show = in.readInt();
            this.link_url = in.readString();
            this.title = in.readString();
            this.desc = in.readString();
            this.img_url = in.readString();
        }

        public static final Parcelable.Creator<Discount> CREATOR = new Parcelable.Creator<Discount>() {
            @Override
            public Discount createFromParcel(Parcel source) {
                return new Discount(source);
            }

            @Override
            public Discount[] newArray(int size) {
                return new Discount[size];
            }
        };
    }
}
