/*
 * Describes which parts of a house edit may be changed, using integer flags read from JSON and
 * passed between components as a Parcelable. The three outer flags and both flags of the nested
 * DescInfoPage start at 1, so an instance built with no input reports 1 for each; info_page starts
 * null. All int fields are marked Transient, and in each class the Parcel constructor reads in the
 * order writeToParcel writes.
 */
package com.fenralia.haofang.ananzu.publishhouse.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.xutils.db.annotation.Table;
import com.android.xutils.db.annotation.Transient;

/**
 * 编辑权限
 */
@Table
public class EditPowerEntity implements Parcelable {

    @JSONField(name = "base_info_page")
    @Transient
    private int base_info_page = 1;

    @JSONField(name = "rental_info_page")
    @Transient
    private int rental_info_page = 1;

    @JSONField(name = "fangchanzheng_part")
    @Transient
    private int fangchanzheng_part = 1;

    /**
     * The only field not marked Transient; it is bound to the description_info_page key even
     * though its accessors say info_page.
     */
    @JSONField(name = "description_info_page")
    private DescInfoPage info_page;

    public EditPowerEntity() {
    }

    /**
     * Reads three ints and then the nested object, in writeToParcel's order; a null info_page
     * comes back as null.
     */
    protected EditPowerEntity(Parcel in) {
        base_info_page = in.readInt();
        rental_info_page = in.readInt();
        fangchanzheng_part = in.readInt();
        info_page = in.readParcelable(DescInfoPage.class.getClassLoader());
    }

    public static final Creator<EditPowerEntity> CREATOR = new Creator<EditPowerEntity>() {
        @Override
        public EditPowerEntity createFromParcel(Parcel in) {
            return new EditPowerEntity(in);
        }

        @Override
        public EditPowerEntity[] newArray(int size) {
            return new EditPowerEntity[size];
        }
    };

    public int getBase_info_page() {
        return base_info_page;
    }

    public void setBase_info_page(int base_info_page) {
        this.base_info_page = base_info_page;
    }

    public int getRental_info_page() {
        return rental_info_page;
    }

    public void setRental_info_page(int rental_info_page) {
        this.rental_info_page = rental_info_page;
    }

    public int getFangchanzheng_part() {
        return fangchanzheng_part;
    }

    public void setFangchanzheng_part(int fangchanzheng_part) {
        this.fangchanzheng_part = fangchanzheng_part;
    }

    public DescInfoPage getInfo_page() {
        return info_page;
    }

    public void setInfo_page(DescInfoPage info_page) {
        this.info_page = info_page;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(base_info_page);
        dest.writeInt(rental_info_page);
        dest.writeInt(fangchanzheng_part);
        // Writes the nested class name first so readParcelable can rebuild a DescInfoPage.
        dest.writeParcelable(info_page, flags);
    }

    /**
     * Flags for the description page, bound to the base and recommend_part keys and starting at 1
     * like the outer flags.
     */
    public static class DescInfoPage implements Parcelable {
        @JSONField(name = "base")
        @Transient
        private int base = 1;

        @JSONField(name = "recommend_part")
        @Transient
        private int recommend_part = 1;

        public DescInfoPage() {
        }

        /**
         * Reads base and then recommend_part, matching writeToParcel.
         */
        protected DescInfoPage(Parcel in) {
            base = in.readInt();
            recommend_part = in.readInt();
        }

        public static final Creator<DescInfoPage> CREATOR = new Creator<DescInfoPage>() {
            @Override
            public DescInfoPage createFromParcel(Parcel in) {
                return new DescInfoPage(in);
            }

            @Override
            public DescInfoPage[] newArray(int size) {
                return new DescInfoPage[size];
            }
        };

        public int getBase() {
            return base;
        }

        public void setBase(int base) {
            this.base = base;
        }

        public int getRecommend_part() {
            return recommend_part;
        }

        public void setRecommend_part(int recommend_part) {
            this.recommend_part = recommend_part;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(base);
            dest.writeInt(recommend_part);
        }
    }
}
