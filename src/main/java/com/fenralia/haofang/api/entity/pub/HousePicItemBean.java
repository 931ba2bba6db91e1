/*
 * A picture group with an integer category, a name and a list of strings. These are parcelled as
 * an int, then a string, then a string list. CREATOR reads the three back in the same order into a
 * fresh instance.
 */
package com.fenralia.haofang.api.entity.pub;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HousePicItemBean implements Parcelable {
    private int iCat;
    private String sName;
    private ArrayList<String> list;

    public static Creator<HousePicItemBean> CREATOR = new Creator<HousePicItemBean>() {
        @Override
        public HousePicItemBean createFromParcel(Parcel source) {
            HousePicItemBean item = new HousePicItemBean();
            // The list is always created here, so the rebuilt item is handed its own ArrayList
            // instance, which readStringList then fills.
            ArrayList<String> list = new ArrayList<String>();
            item.setiCat(source.readInt());
            item.setsName(source.readString());
            source.readStringList(list);
            item.setList(list);
            return item;
        }

        @Override
        public HousePicItemBean[] newArray(int size) {
            return new HousePicItemBean[size];
        }
    };

    public int getiCat() {
        return iCat;
    }

    public void setiCat(int iCat) {
        this.iCat = iCat;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public ArrayList<String> getList() {
        return list;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iCat);
        dest.writeString(sName);
        // The list is written last. Any new field must take the same position in both
        // writeToParcel and CREATOR, or the reads will shift out of line.
        dest.writeStringList(list);
    }
}
