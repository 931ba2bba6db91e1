/*
 * Company search entry identified by an int id and a name. It is Parcelable and has value
 * equality, so two instances with the same id and name match in hashed collections. The Parcel
 * constructor and CREATOR both read the id and then the name, the order that writeToParcel uses.
 */
package com.fenralia.haofang.api.entity.companysearch;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 公司搜索的bean
 */
public class CompanyBean implements Parcelable {
    private int iCompanyID;
    private String sCompanyName;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CompanyBean) {
            CompanyBean bean = (CompanyBean) obj;
            // Compares the id first, then the name. Two beans with no name count as having the
            // same name.
            return iCompanyID == bean.getiCompanyID() && (sCompanyName == null
                    ? bean.getsCompanyName() == null : sCompanyName.equals(bean.getsCompanyName()));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Consistent with equals, because equal beans share id and name. For example, id 2 with a
        // null name gives 2 * 31 + 0 = 62. A large id overflows and wraps, which only changes how
        // hashes spread.
        return iCompanyID * 31 + (sCompanyName == null ? 0 : sCompanyName.hashCode());
    }


    public CompanyBean() {
    }

    public CompanyBean(Parcel parcel) {
        this.iCompanyID = parcel.readInt();
        this.sCompanyName = parcel.readString();
    }

    public String getsCompanyName() {
        return sCompanyName;
    }

    public void setsCompanyName(String sCompanyName) {
        this.sCompanyName = sCompanyName;
    }

    public int getiCompanyID() {
        return iCompanyID;
    }

    public void setiCompanyID(int iCompanyID) {
        this.iCompanyID = iCompanyID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(iCompanyID);
        parcel.writeString(sCompanyName);
    }

    public static Parcelable.Creator<CompanyBean> CREATOR = new Parcelable.Creator<CompanyBean>() {

        @Override
        public CompanyBean createFromParcel(Parcel parcel) {
            // Builds through the no-arg constructor and sets the fields directly, with the same
            // result as the Parcel constructor.
            CompanyBean bean = new CompanyBean();
            bean.iCompanyID = parcel.readInt();
            bean.sCompanyName = parcel.readString();
            return bean;
        }

        @Override
        public CompanyBean[] newArray(int i) {
            return new CompanyBean[i];
        }
    };
}
