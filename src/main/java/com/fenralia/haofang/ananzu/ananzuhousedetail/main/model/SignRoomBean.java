/*
 * Describes one room: its id, area, price, a String flag and an int rent status. It travels as a
 * Parcelable. writeToParcel and the Parcel constructor share the order id, area, price, flag,
 * isrent. ZuFangSignBean rebuilds lists of these through CREATOR.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SignRoomBean implements Parcelable {
    private int room_id;
    /**
     * room_area and room_price are whole ints, so fractional values cannot be held.
     */
    private int room_area;
    private int room_price;
    private String room_flag;
    /**
     * An int rather than a boolean; its values are not checked or limited here.
     */
    private int room_isrent;
    
    public int getRoom_id () {
        return room_id;
    }
    
    public void setRoom_id (int room_id) {
        this.room_id = room_id;
    }
    
    public int getRoom_area () {
        return room_area;
    }
    
    public void setRoom_area (int room_area) {
        this.room_area = room_area;
    }
    
    public int getRoom_price () {
        return room_price;
    }
    
    public void setRoom_price (int room_price) {
        this.room_price = room_price;
    }
    
    public String getRoom_flag () {
        return room_flag;
    }
    
    public void setRoom_flag (String room_flag) {
        this.room_flag = room_flag;
    }
    
    public int getRoom_isrent () {
        return room_isrent;
    }
    
    public void setRoom_isrent (int room_isrent) {
        this.room_isrent = room_isrent;
    }
    
    @Override
    public int describeContents () {
        return 0;
    }
    
    @Override
    public void writeToParcel (Parcel parcel, int flags) {
        // The four ints and one String must be read back in exactly this order, or room_flag would
        // receive bytes meant for an int.
        parcel.writeInt(room_id);
        parcel.writeInt(room_area);
        parcel.writeInt(room_price);
        parcel.writeString(room_flag);
        parcel.writeInt(room_isrent);
    }
    
    public SignRoomBean () {}
    
    protected SignRoomBean (Parcel parcel) {
        room_id = parcel.readInt();
        room_area = parcel.readInt();
        room_price = parcel.readInt();
        room_flag = parcel.readString();
        room_isrent = parcel.readInt();
    }

    /**
     * ZuFangSignBean uses this to rebuild its room_data list from a parcel.
     */
    public static final Creator <SignRoomBean> CREATOR = new Creator<SignRoomBean>()
    {
        @Override
        public SignRoomBean createFromParcel (Parcel source) {
            return new SignRoomBean (source);
        }

        @Override
        public SignRoomBean [] newArray (int size) {
            return new SignRoomBean [size];
        }
    };
}
