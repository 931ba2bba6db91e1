/*
 * Extends HftRegion with an aLabels list of HftRegion children and makes it Parcelable.
 * writeToParcel writes a presence byte and then the list, and the private Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.fenralia.haofang.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 过滤的城市和字典项包含儿子集合
 */

public class SonOfFilingDictBean  extends HftRegion  implements Parcelable{

    private ArrayList<HftRegion> aLabels;
    public SonOfFilingDictBean(ArrayList<HftRegion> aLabels){
        super();
        this.aLabels=aLabels;
    }
    public SonOfFilingDictBean(){
        super();
    }

    public ArrayList<HftRegion> getaLabels() {
        return aLabels;
    }

    public void setaLabels(ArrayList<HftRegion> aLabels) {
        this.aLabels = aLabels;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag keeps null and empty apart: null writes 0x00 and reads back as null, while an
        // empty list writes 0x01 plus zero items and reads back as an empty ArrayList.
        if (aLabels == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(aLabels);
        }
    }

    public static Creator<SonOfFilingDictBean> CREATOR = new Creator<SonOfFilingDictBean>() {
        @Override
        public SonOfFilingDictBean createFromParcel(Parcel source) {
            return new SonOfFilingDictBean(source);
        }

        @Override
        public SonOfFilingDictBean[] newArray(int size) {
            return new SonOfFilingDictBean[size];
        }
    };
    private SonOfFilingDictBean(Parcel in) {
        if (in.readByte() == 0x01) {
            aLabels = new ArrayList<HftRegion>();
            // Items are unmarshalled with HftRegion's class loader.
            in.readList(aLabels, HftRegion.class.getClassLoader());
        } else {
            aLabels = null;
        }
    }

}
