/*
 * Carries a single string result, sResult, and parcels only that value, so both the write and the
 * read handle just one string.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportBean
        implements Parcelable
{
    
    private String sResult;
    
    public String getsResult() {
        return sResult;
    }
    
    public void setsResult(String sResult) {
        this.sResult = sResult;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // A null sResult is written as null and read back as null by the Parcel constructor.
        parcel.writeString(sResult);
    }
    
    public ReportBean () {}
    
    protected ReportBean (Parcel parcel)
    {
        sResult = parcel.readString();
    }
    
    public static final Parcelable.Creator <ReportBean> CREATOR = new Parcelable.Creator<ReportBean>()
    {
        @Override
        public ReportBean createFromParcel (Parcel source)
        {
            return new ReportBean (source);
        }
        
        @Override
        public ReportBean [] newArray (int size)
        {
            return new ReportBean [size];
        }
    };
}
