/*
 * Holds a list of report reasons, each with an int id and a String name. Both the outer list
 * holder and the nested ReasonDeailBean are Parcelable. The outer bean writes the list as a typed
 * list and rebuilds each element through ReasonDeailBean.CREATOR, so the nested class's write
 * order of id then name governs every element.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ReportReasonBean
        implements Parcelable
{
    /**
     * Null until setaList is called; a null list is parceled as null and comes back as null.
     */
    private ArrayList<ReasonDeailBean> aList;
    
    public ArrayList<ReasonDeailBean> getaList () {
        return aList;
    }
    
    public void setaList (ArrayList<ReasonDeailBean> aList)
    {
        this.aList = aList;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // Delegates each element to ReasonDeailBean.writeToParcel, and writes the list size first
        // so that reading knows how many elements follow.
        parcel.writeTypedList(aList);
    }
    
    public ReportReasonBean () {}
    
    protected ReportReasonBean (Parcel parcel)
    {
        // Depends on ReasonDeailBean.CREATOR being initialised; it is a static final field of the
        // nested class and is set when that class loads.
        aList = parcel.createTypedArrayList(ReasonDeailBean.CREATOR);
    }
    
    public static final Parcelable.Creator <ReportReasonBean> CREATOR = new Parcelable.Creator<ReportReasonBean>()
    {
        @Override
        public ReportReasonBean createFromParcel (Parcel source)
        {
            return new ReportReasonBean(source);
        }
        
        @Override
        public ReportReasonBean[] newArray (int size)
        {
            return new ReportReasonBean[size];
        }
    };
    
    /**
     * Each reason's id and name are stored as given, with no check for duplicate ids within the
     * list.
     */
    public static class ReasonDeailBean
            implements Parcelable
    {
        private int reason_id;
        private String reason_name;
    
        public int getReason_id ()
        {
            return reason_id;
        }

        public void setReason_id (int reason_id)
        {
            this.reason_id = reason_id;
        }

        public String getReason_name ()
        {
            return reason_name;
        }

        public void setReason_name (String reason_name)
        {
            this.reason_name = reason_name;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }
        
        @Override
        public void writeToParcel(Parcel parcel, int flags)
        {
            // reason_id is written before reason_name, and the Parcel constructor below must read
            // them in that same order.
            parcel.writeInt(reason_id);
            parcel.writeString(reason_name);
        }
        
        public ReasonDeailBean () {}
        
        protected ReasonDeailBean (Parcel parcel)
        {
            reason_id = parcel.readInt();
            reason_name = parcel.readString();
        }
        
        public static final Parcelable.Creator <ReasonDeailBean> CREATOR = new Parcelable.Creator<ReasonDeailBean>()
        {
            @Override
            public ReasonDeailBean createFromParcel (Parcel source)
            {
                return new ReasonDeailBean(source);
            }
            
            @Override
            public ReasonDeailBean[] newArray (int size)
            {
                return new ReasonDeailBean[size];
            }
        };
    }
}
