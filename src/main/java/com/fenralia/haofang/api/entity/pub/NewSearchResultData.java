/*
 * A search result that pairs the keyword with a SearchEstateBean payload, on top of BaseEntity,
 * and moves as a Parcelable. The keyword is written first, then the payload through
 * writeParcelable. The Parcel constructor reads both back in that order. Only these two fields are
 * parcelled; nothing held by BaseEntity is written.
 */
package com.fenralia.haofang.api.entity.pub;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;

public class NewSearchResultData extends BaseEntity implements Parcelable {
    private String keyword;
    private SearchEstateBean data;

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyword);
        dest.writeParcelable(data, flags);
    }

    public NewSearchResultData(Parcel in) {
        this.keyword = in.readString();
        // SearchEstateBean's class loader resolves the class name that writeParcelable recorded. A
        // null payload comes back as null.
        this.data = in.readParcelable(SearchEstateBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<NewSearchResultData> CREATOR = new Parcelable.Creator<NewSearchResultData>() {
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
