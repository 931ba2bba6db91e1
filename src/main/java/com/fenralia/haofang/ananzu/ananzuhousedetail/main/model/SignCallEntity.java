/*
 * Pairs a BaseEntity built from JSON with a CallBean payload holding house_id, contact_type and
 * phone. The String constructor hands the JSON to BaseEntity, and data is assigned only through
 * setData. CallBean is Parcelable with the write order house_id, contact_type, phone, which its
 * Parcel constructor mirrors.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;

public class SignCallEntity
        extends BaseEntity
{
    
    /**
     * Stays null until setData is called, since neither constructor shown here assigns it.
     */
    private CallBean data;
    
    public SignCallEntity () {}
    
    /**
     * Passes the raw JSON to BaseEntity and does nothing else with it here.
     */
    public SignCallEntity (String json)
    {
        super(json);
    }
    
    public CallBean getData ()
    {
        return data;
    }
    
    public void setData (CallBean data)
    {
        this.data = data;
    }
    
    /**
     * Static nested class, so it can be created and parceled without an enclosing SignCallEntity.
     */
    public static class CallBean
            implements Parcelable
    {
        private int house_id;
        private int contact_type;
        /**
         * A plain String with no format or length checks; a null phone survives a parcel round
         * trip as null.
         */
        private String phone;
        
        public int getHouse_id ()
        {
            return house_id;
        }
        
        public void setHouse_id (int house_id)
        {
            this.house_id = house_id;
        }
        
        public int getContact_type ()
        {
            return contact_type;
        }
        
        public void setContact_type (int contact_type)
        {
            this.contact_type = contact_type;
        }
        
        public String getPhone ()
        {
            return phone;
        }
        
        public void setPhone (String phone)
        {
            this.phone = phone;
        }
        
        @Override
        public int describeContents()
        {
            return 0;
        }
        
        @Override
        public void writeToParcel(Parcel parcel, int flags)
        {
            // The two ints come before the String, and the reader at CallBean(Parcel) must use the
            // same order.
            parcel.writeInt(house_id);
            parcel.writeInt(contact_type);
            parcel.writeString(phone);
        }
        
        public CallBean () {}
        
        protected CallBean (Parcel parcel)
        {
            house_id = parcel.readInt();
            contact_type = parcel.readInt();
            phone = parcel.readString();
        }
        
        public static final Parcelable.Creator <CallBean> CREATOR = new Parcelable.Creator<CallBean>()
        {
            @Override
            public SignCallEntity.CallBean createFromParcel (Parcel source)
            {
                return new CallBean (source);
            }
            
            @Override
            public SignCallEntity.CallBean[] newArray (int size)
            {
                return new CallBean[size];
            }
        };
    }
}
