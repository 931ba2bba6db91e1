/*
 * Carries a search keyword together with one matching estate bean, and can travel in a Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order: keyword first, then the
 * bean.
 */
package com.fenralia.haofang.business.pub.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.pub.HousingEstateBean;

public class SearchResultData
  extends BaseEntity
  implements Parcelable
{
  public static final Parcelable.Creator<SearchResultData> CREATOR = new Parcelable.Creator<SearchResultData>()
  {
    public SearchResultData createFromParcel(Parcel parcel)
    {
      return new SearchResultData(parcel);
    }

    public SearchResultData[] newArray(int size)
    {
      return new SearchResultData[size];
    }
  };
  private String keyword;
  private HousingEstateBean data;

  public SearchResultData()
  {
  }

  public String getKeyword()
  {
    return this.keyword;
  }

  public void setKeyword(String keyword)
  {
    this.keyword = keyword;
  }

  public HousingEstateBean getData()
  {
    return this.data;
  }

  public void setData(HousingEstateBean data)
  {
    this.data = data;
  }

  public SearchResultData(Parcel parcel)
  {
    this.keyword = parcel.readString();
    // The bean's own class loader is passed so the nested Parcelable can be rebuilt. A null bean
    // that was written comes back as null.
    this.data = ((HousingEstateBean)parcel.readParcelable(HousingEstateBean.class.getClassLoader()));
  }

  public int describeContents()
  {
    // 0 means nothing in the content needs special handling, such as file descriptors.
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.keyword);
    parcel.writeParcelable(this.data, flags);
  }
}
