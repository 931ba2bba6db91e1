/*
 * A search result entity that extends BaseEntity and pairs a keyword string with one
 * HousingEstateBean. Only those two fields go through a Parcel. writeToParcel writes keyword first
 * and then data, and the Parcel constructor reads them back in that order. The nested
 * HomeSearchResultBean groups three HousingEstateBean lists, but none of them is part of this
 * class's parceled state.
 */
package com.fenralia.haofang.api.entity.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.pub.HousingEstateBean;

import java.util.List;

public class SearchResultData extends BaseEntity implements Parcelable {

    private String keyword;

    private HousingEstateBean data;

    /**
     * Leaves keyword and data null until set.
     */
    public SearchResultData() {

    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    public HousingEstateBean getData() {
        return data;
    }

    public void setData(HousingEstateBean data) {
        this.data = data;
    }

    /**
     * Reads the keyword first and then data, matching the write order. readParcelable uses
     * HousingEstateBean's class loader to find that class by the name stored in the Parcel, and it
     * returns null if null was written.
     */
    public SearchResultData(Parcel parcel) {
        keyword = parcel.readString();
        data = parcel.readParcelable(HousingEstateBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyword);
        // flags is passed on unchanged to the nested HousingEstateBean.
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SearchResultData> CREATOR = new Creator<SearchResultData>() {
        @Override
        public SearchResultData createFromParcel(Parcel source) {
            return new SearchResultData(source);
        }

        @Override
        public SearchResultData[] newArray(int size) {
            return new SearchResultData[size];
        }
    };



    /**
     * 新房、二手房、小区的搜索结果
     */
    public static class HomeSearchResultBean {
        /**
         * Each list stays null until its setter runs.
         */
        private List<HousingEstateBean> newHouseList;
        private List<HousingEstateBean> secondHouseList;
        private List<HousingEstateBean> communityList;

        public List<HousingEstateBean> getNewHouseList() {
            return newHouseList;
        }

        public void setNewHouseList(List<HousingEstateBean> newHouseList) {
            this.newHouseList = newHouseList;
        }

        public List<HousingEstateBean> getSecondHouseList() {
            return secondHouseList;
        }

        public void setSecondHouseList(List<HousingEstateBean> secondHouseList) {
            this.secondHouseList = secondHouseList;
        }

        public List<HousingEstateBean> getCommunityList() {
            return communityList;
        }

        public void setCommunityList(List<HousingEstateBean> communityList) {
            this.communityList = communityList;
        }
    }
}
