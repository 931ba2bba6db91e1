/*
 * Wraps one CommunitySalesEntity, which holds a list of CommunitySalesBean sale records and a
 * total_num count, and makes all three levels Parcelable. Parcelling runs from the top down.
 * writeToParcel writes data with writeParcelable, which calls CommunitySalesEntity.writeToParcel,
 * which writes the records as a typed list followed by total_num, and each record writes its five
 * strings. Reading mirrors this through the CREATOR fields, so each writer and its matching Parcel
 * constructor must keep the same order.
 */
package com.fenralia.haofang.api.entity.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.base.PaNotProgeard;

import java.util.List;

/**
 *   历史成交记录
 */

@PaNotProgeard
public class CommunityHistoryEntity extends BaseEntity  implements Parcelable {

    private CommunitySalesEntity data;

    public CommunityHistoryEntity() {
    }

    public CommunitySalesEntity getData() {
        return data;
    }

    public void setData(CommunitySalesEntity data) {
        this.data = data;
    }

    /**
     * Passes mSuccess on to the BaseEntity constructor; data stays null until setData is called.
     */
    public CommunityHistoryEntity(String mSuccess) {
        super(mSuccess);
    }



    @PaNotProgeard
    public static class CommunitySalesEntity implements Parcelable {
        private List<CommunitySalesBean> sales_history;
        private int total_num;

        public List<CommunitySalesBean> getSales_history() {
            return sales_history;
        }

        public void setSales_history(List<CommunitySalesBean> sales_history) {
            this.sales_history = sales_history;
        }

        public int getTotal_num() {
            return total_num;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }

        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes the records without class names. The Parcel constructor
            // therefore rebuilds them with CommunitySalesBean.CREATOR through
            // createTypedArrayList. total_num follows the list, so it is read after it.
            dest.writeTypedList(this.sales_history);
            dest.writeInt(this.total_num);
        }

        public CommunitySalesEntity() {
        }

        protected CommunitySalesEntity(Parcel in) {
            this.sales_history = in.createTypedArrayList(CommunitySalesBean.CREATOR);
            this.total_num = in.readInt();
        }

        public static final Creator<CommunitySalesEntity> CREATOR = new Creator<CommunitySalesEntity>() {
            public CommunitySalesEntity createFromParcel(Parcel source) {
                return new CommunitySalesEntity(source);
            }

            public CommunitySalesEntity[] newArray(int size) {
                return new CommunitySalesEntity[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the class name of data before its contents, which is why the
        // Parcel constructor reads it with readParcelable and a class loader. A null data is
        // written as null and read back as null.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Only data is restored here, and the no-argument BaseEntity constructor runs implicitly.
     * Nothing given to BaseEntity through the mSuccess constructor is carried through the parcel,
     * because writeToParcel writes only data.
     */
    protected CommunityHistoryEntity(Parcel in) {
        this.data = in.readParcelable(CommunitySalesEntity.class.getClassLoader());
    }

    public static final Creator<CommunityHistoryEntity> CREATOR = new Creator<CommunityHistoryEntity>() {
        public CommunityHistoryEntity createFromParcel(Parcel source) {
            return new CommunityHistoryEntity(source);
        }

        public CommunityHistoryEntity[] newArray(int size) {
            return new CommunityHistoryEntity[size];
        }
    };


    @PaNotProgeard
    public static class CommunitySalesBean implements Parcelable {
        private String total_price;
        private String unit_price;
        private String area;
        private String date;
        private String sold_num;

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getSold_num() {
            return sold_num;
        }

        public void setSold_num(String sold_num) {
            this.sold_num = sold_num;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The five strings are written in field declaration order, and the Parcel constructor
            // reads them in the same order. A field added to one side only would shift every later
            // value into the wrong field.
            dest.writeString(this.total_price);
            dest.writeString(this.unit_price);
            dest.writeString(this.area);
            dest.writeString(this.date);
            dest.writeString(this.sold_num);
        }

        public CommunitySalesBean() {
        }

        protected CommunitySalesBean(Parcel in) {
            this.total_price = in.readString();
            this.unit_price = in.readString();
            this.area = in.readString();
            this.date = in.readString();
            this.sold_num = in.readString();
        }

        public static final Creator<CommunitySalesBean> CREATOR = new Creator<CommunitySalesBean>() {
            public CommunitySalesBean createFromParcel(Parcel source) {
                return new CommunitySalesBean(source);
            }

            public CommunitySalesBean[] newArray(int size) {
                return new CommunitySalesBean[size];
            }
        };
    }
}
