/*
 * Describes a house for signing: house id, agent mode, rent type, a room count and a list of
 * SignRoomBean. It travels as a Parcelable. The four ints are written and read before the room
 * list, and each room is rebuilt through SignRoomBean.CREATOR.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ZuFangSignBean
        implements Parcelable
{
    private int house_id;
    private int agent_mode;
    private int rent_type;
    /**
     * Stored separately from room_data, with no check here that it equals the list's size.
     */
    private int room_num;
    /**
     * May be null; writeTypedList and createTypedArrayList carry null through as null.
     */
    private ArrayList<SignRoomBean> room_data;
    
    public ZuFangSignBean () {}
    
    public int getHouse_id ()
    {
        return house_id;
    }
    
    public void setHouse_id (int house_id)
    {
        this.house_id = house_id;
    }
    
    public int getAgent_mode ()
    {
        return agent_mode;
    }
    
    public void setAgent_mode (int agent_mode)
    {
        this.agent_mode = agent_mode;
    }
    
    public int getRent_type ()
    {
        return rent_type;
    }
    
    public void setRent_type (int rent_type)
    {
        this.rent_type = rent_type;
    }
    
    public int getRoom_num ()
    {
        return room_num;
    }
    
    public void setRoom_num (int room_num)
    {
        this.room_num = room_num;
    }

    public ArrayList<SignRoomBean> getRoom_data ()
    {
        return room_data;
    }

    public void setRoom_data (ArrayList<SignRoomBean> room_data)
    {
        this.room_data = room_data;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(house_id);
        parcel.writeInt(agent_mode);
        parcel.writeInt(rent_type);
        parcel.writeInt(room_num);
        // The list goes last, after the four ints, and the constructor reads it last as well.
        parcel.writeTypedList(room_data);
    }
    
    protected ZuFangSignBean (Parcel parcel)
    {
        house_id = parcel.readInt();
        agent_mode = parcel.readInt();
        rent_type = parcel.readInt();
        room_num = parcel.readInt();

        room_data = parcel.createTypedArrayList(SignRoomBean.CREATOR);
    }
    
    public static final Parcelable.Creator <ZuFangSignBean> CREATOR = new Parcelable.Creator<ZuFangSignBean>()
    {
        @Override
        public ZuFangSignBean createFromParcel (Parcel source)
        {
            return new ZuFangSignBean(source);
        }
        
        @Override
        public ZuFangSignBean[] newArray (int size)
        {
            return new ZuFangSignBean[size];
        }
    };
}
