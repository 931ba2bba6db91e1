/*
 * Holds recommended houses that share a layout, as EsfRecomBean items, together with the region,
 * room-count and plate ids they were grouped by, and passes them through a Parcel. writeToParcel
 * writes the list, then region_id, room_count_id and plate_id. The Parcel constructor reads them
 * back in exactly that order, rebuilding the list with EsfRecomBean.CREATOR. The three ids are
 * plain ints, so an absent value unparcels as whatever int was written, not null.
 */
package com.fenralia.haofang.api.entity.house.Esf;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class EsfDtailRecomData implements Parcelable{


    /**
     * house_type_house_list : [{"iRoomCount":0,"iToiletCount":1,"iAreaSize":103.73,"lPrice":4107000,"sFrom":null,"bUseVedio":0,"sVedio":null,"iZone":null,"sRecommend":null}]
     * region_id : 1
     * room_count_id : 2
     * plate_id : 3
     */

    private ArrayList<EsfRecomBean> house_type_house_list;
    private int region_id;
    private int room_count_id;
    private int plate_id;

    public ArrayList<EsfRecomBean> getHouse_type_house_list() {
        return house_type_house_list;
    }

    public void setHouse_type_house_list(ArrayList<EsfRecomBean> house_type_house_list) {
        this.house_type_house_list = house_type_house_list;
    }

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public int getRoom_count_id() {
        return room_count_id;
    }

    public void setRoom_count_id(int room_count_id) {
        this.room_count_id = room_count_id;
    }

    public int getPlate_id() {
        return plate_id;
    }

    public void setPlate_id(int plate_id) {
        this.plate_id = plate_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.house_type_house_list);
        dest.writeInt(this.region_id);
        dest.writeInt(this.room_count_id);
        dest.writeInt(this.plate_id);
    }

    public EsfDtailRecomData() {
    }

    protected EsfDtailRecomData(Parcel in) {
        // createTypedArrayList needs the element type's CREATOR to rebuild each EsfRecomBean
        // written by writeTypedList.
        this.house_type_house_list = in.createTypedArrayList(EsfRecomBean.CREATOR);
        this.region_id = in.readInt();
        this.room_count_id = in.readInt();
        this.plate_id = in.readInt();
    }

    public static final Parcelable.Creator<EsfDtailRecomData> CREATOR = new Parcelable.Creator<EsfDtailRecomData>() {
        @Override
        public EsfDtailRecomData createFromParcel(Parcel source) {
            return new EsfDtailRecomData(source);
        }

        @Override
        public EsfDtailRecomData[] newArray(int size) {
            return new EsfDtailRecomData[size];
        }
    };
}
