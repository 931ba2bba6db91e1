/*
 * Carries a city's status, ID and name, and implements Parcelable so Android can pack it into a
 * Parcel and rebuild it. writeToParcel and the private Parcel constructor must use the same field
 * order.
 */
package com.fenralia.haofang.api.entity.uc;

import android.os.Parcel;
import android.os.Parcelable;

public class CityTranslateBean implements Parcelable {
    private int iCityStatus;
    private int iCityID;
    private String sCityName;

    public int getiCityStatus() {
        return iCityStatus;
    }

    public void setiCityStatus(int iCityStatus) {
        this.iCityStatus = iCityStatus;
    }

    public int getiCityID() {
        return iCityID;
    }

    public void setiCityID(int iCityID) {
        this.iCityID = iCityID;
    }

    public String getsCityName() {
        return sCityName;
    }

    public void setsCityName(String sCityName) {
        this.sCityName = sCityName;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes status, then ID, then name; the Parcel constructor reads in exactly this order,
        // so adding or reordering a field here needs the same change there.
        dest.writeInt(this.iCityStatus);
        dest.writeInt(this.iCityID);
        dest.writeString(this.sCityName);
    }

    public CityTranslateBean() {
    }

    private CityTranslateBean(Parcel in) {
        this.iCityStatus = in.readInt();
        this.iCityID = in.readInt();
        this.sCityName = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild beans from a Parcel and to create
     * arrays of them.
     */
    public static Parcelable.Creator<CityTranslateBean> CREATOR = new Parcelable.Creator<CityTranslateBean>() {
        @Override
        public CityTranslateBean createFromParcel(Parcel source) {
            return new CityTranslateBean(source);
        }

        @Override
        public CityTranslateBean[] newArray(int size) {
            return new CityTranslateBean[size];
        }
    };
}
