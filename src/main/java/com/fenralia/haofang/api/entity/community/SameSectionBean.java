package com.fenralia.haofang.api.entity.community;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SameSectionBean implements Parcelable {
    private List<SameSectionBean.ListEntity> list;

    public SameSectionBean() {
    }

    public List<SameSectionBean.ListEntity> getList() {
        return list;
    }

    public void setList(List<SameSectionBean.ListEntity> list) {
        this.list = list;
    }

    protected SameSectionBean(Parcel in) {
        this.list = new ArrayList<SameSectionBean.ListEntity>();
        in.readList(this.list, SameSectionBean.ListEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.list);
    }

    public static final Creator<SameSectionBean> CREATOR = new Creator<SameSectionBean>() {
        @Override
        public SameSectionBean createFromParcel(Parcel source) {
            return new SameSectionBean(source);
        }

        @Override
        public SameSectionBean[] newArray(int size) {
            return new SameSectionBean[size];
        }
    };

    public static class ListEntity implements Serializable {
        private int community_id;
        private String community_name;
        private String current_sales_num;
        private String default_img;
        private String price_unit;
        private String price_value;

        public int getCommunity_id() {
            return community_id;
        }

        public void setCommunity_id(int community_id) {
            this.community_id = community_id;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public void setCommunity_name(String community_name) {
            this.community_name = community_name;
        }

        public String getCurrent_sales_num() {
            return current_sales_num;
        }

        public void setCurrent_sales_num(String current_sales_num) {
            this.current_sales_num = current_sales_num;
        }

        public String getDefault_img() {
            return default_img;
        }

        public void setDefault_img(String default_img) {
            this.default_img = default_img;
        }

        public String getPrice_unit() {
            return price_unit;
        }

        public void setPrice_unit(String price_unit) {
            this.price_unit = price_unit;
        }

        public String getPrice_value() {
            return price_value;
        }

        public void setPrice_value(String price_value) {
            this.price_value = price_value;
        }
    }
}
