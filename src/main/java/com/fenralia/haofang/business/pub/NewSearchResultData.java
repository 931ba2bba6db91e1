/*
 * Holds a search keyword together with its SearchEstateBean result, so the pair can pass through a
 * Parcel.
 */
package com.fenralia.haofang.business.pub;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.pub.SearchEstateBean;

/**
 * 搜索结果数据model
 *
 */

public class NewSearchResultData extends BaseEntity implements Parcelable {
    private String keyword;
    private SearchEstateBean data;

    /**
     * Empty instance to be filled through the setters.
     */
    public NewSearchResultData() {
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public SearchEstateBean getData() {
        return data;
    }

    public void setData(SearchEstateBean data) {
        this.data = data;
    }

    /**
     * Reads in the same order writeToParcel writes: keyword first, then data. readParcelable uses
     * SearchEstateBean's class loader so the nested type resolves, and null data comes back as
     * null.
     */
    public NewSearchResultData(Parcel in) {
        this.keyword = in.readString();
        this.data = in.readParcelable(SearchEstateBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Doesn't call up to BaseEntity, so only these two fields are written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.keyword);
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Static CREATOR that Parcelable requires; newArray returns an array of nulls of the given
     * size.
     */
    public static final Creator<NewSearchResultData> CREATOR = new Creator<NewSearchResultData>() {
        @Override
        public NewSearchResultData createFromParcel(Parcel source) {
            return new NewSearchResultData(source);
        }

        @Override
        public NewSearchResultData[] newArray(int size) {
            return new NewSearchResultData[size];
        }
    };
}
