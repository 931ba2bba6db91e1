/*
 * Parcelable wrapper around a list of HFBFinanceBean entries that may be null. writeToParcel
 * writes a marker byte first: 1 followed by the list, or 0 alone when the list is null. The Parcel
 * constructor, reached through CREATOR, reads that byte before the list, so both sides must change
 * together.
 */
package com.fenralia.haofang.api.entity.hftactivities;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.hfb.HFBFinanceBean;

import java.util.ArrayList;

public class HFTFinanceInfo implements Parcelable {

    private ArrayList<HFBFinanceBean> hft_finances;

    public ArrayList<HFBFinanceBean> getHft_finances() {
        return hft_finances;
    }

    public void setHft_finances(ArrayList<HFBFinanceBean> hft_finances) {
        this.hft_finances = hft_finances;
    }

    public HFTFinanceInfo() {
    }

    public HFTFinanceInfo(Parcel in) {
        // Marker 0x01 means a list follows, and any other byte leaves hft_finances null. An empty
        // list therefore comes back empty, while a null list stays null.
        if (in.readByte() == 0x01) {
            hft_finances = new ArrayList<>();
            in.readList(hft_finances,HFBFinanceBean.class.getClassLoader());
        } else {
            hft_finances = null;
        }
    }

    /**
     * True only for a non-null list with at least one entry; both null and empty give false.
     */
    public boolean isValidData(){
        return null != hft_finances && hft_finances.size() > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(hft_finances == null){
            dest.writeByte((byte) (0x00));
        } else{
            dest.writeByte((byte) (0x01));
            dest.writeList(hft_finances);
        }
    }

    public static final Creator<HFTFinanceInfo> CREATOR
        = new Creator<HFTFinanceInfo>() {
        @Override
        public HFTFinanceInfo[] newArray(int size) {
            return new HFTFinanceInfo[size];
        }

        @Override
        public HFTFinanceInfo createFromParcel(Parcel in) {
            return new HFTFinanceInfo(in);
        }
    };
}
