/*
 * Carries a house's past sale listings as HouseItem objects, plus a separate integer count, and
 * passes both through a Parcel. writeToParcel writes the list first and the count second. The
 * Parcel constructor reads them back in that same order, rebuilding the list with
 * HouseItem.CREATOR.
 */
package com.fenralia.haofang.api.entity.house.Esf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.house.HouseItem;

import java.util.ArrayList;

public class EsfDetailVolumeData implements Parcelable{


    /**
     * sale_history : [{"iItemID":110148,"aPic":[],"sTitle":"锦绣东苑","sSmallTitle":"昌平 沙河 昌平 - 沙河","sBigTitle":"205.0万","iRoomCount":4,"iToiletCount":2,"iAreaSize":157,"sFrom":"安居客","sAddress":"沙河","iTip":5,"sLabel":"多次出售","subscribeContent":"投资热点，升值潜力。"}]
     * history_count : 5
     */

    private int history_count;
    /**
     * history_count is its own field and is never computed from sale_history.size(), so the two
     * can disagree.
     */
    private ArrayList<HouseItem> sale_history;

    public ArrayList<HouseItem> getSale_history() {
        return sale_history;
    }

    public void setSale_history(ArrayList<HouseItem> sale_history) {
        this.sale_history = sale_history;
    }

    public int getHistory_count() {
        return history_count;
    }

    public void setHistory_count(int history_count) {
        this.history_count = history_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.sale_history);
        dest.writeInt(this.history_count);
    }

    public EsfDetailVolumeData() {
    }

    protected EsfDetailVolumeData(Parcel in) {
        this.sale_history = in.createTypedArrayList(HouseItem.CREATOR);
        this.history_count = in.readInt();
    }

    public static final Parcelable.Creator<EsfDetailVolumeData> CREATOR = new Parcelable.Creator<EsfDetailVolumeData>() {
        @Override
        public EsfDetailVolumeData createFromParcel(Parcel source) {
            return new EsfDetailVolumeData(source);
        }

        @Override
        public EsfDetailVolumeData[] newArray(int size) {
            return new EsfDetailVolumeData[size];
        }
    };
}
