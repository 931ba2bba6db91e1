/*
 * Holds one subway station: an auto id, line id, station name, Baidu longitude and latitude, and
 * an order value. It travels as a Parcelable. The coordinates are kept as Strings and never
 * parsed. writeToParcel and the Parcel constructor follow the declaration order, and toString
 * prints every field for logging.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StationSubWayBean
        implements Parcelable
{
    private int iAutoID;
    private int iLineID;
    private String sStationName;
    /**
     * Kept as a String, so callers that need a number must parse it and handle a null or malformed
     * value themselves.
     */
    private String dBaiduLongitude;
    private String dBaiduLatitude;
    /**
     * Stored and parceled unchanged, with no sorting done inside this class.
     */
    private int iOrder;
    
    public int getiAutoID () {
        return iAutoID;
    }
    
    public void setiAutoID (int iAutoID) {
        this.iAutoID = iAutoID;
    }
    
    public int getiLineID () {
        return iLineID;
    }
    
    public void setiLineID (int iLineID) {
        this.iLineID = iLineID;
    }
    
    public String getsStationName () {
        return sStationName;
    }
    
    public void setsStationName (String sStationName) {
        this.sStationName = sStationName;
    }
    
    public String getdBaiduLongitude () {
        return dBaiduLongitude;
    }
    
    public void setdBaiduLongitude (String dBaiduLongitude) {
        this.dBaiduLongitude = dBaiduLongitude;
    }
    
    public String getdBaiduLatitude () {
        return dBaiduLatitude;
    }
    
    public void setdBaiduLatitude (String dBaiduLatitude) {
        this.dBaiduLatitude = dBaiduLatitude;
    }
    
    public int getiOrder () {
        return iOrder;
    }
    
    public void setiOrder (int iOrder) {
        this.iOrder = iOrder;
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // Writes in declaration order, two ints, three Strings, then an int; the constructor below
        // must mirror this.
        parcel.writeInt(iAutoID);
        parcel.writeInt(iLineID);
        parcel.writeString(sStationName);
        parcel.writeString(dBaiduLongitude);
        parcel.writeString(dBaiduLatitude);
        parcel.writeInt(iOrder);
    }
    
    public StationSubWayBean () {}
    
    /**
     * Null coordinate Strings written earlier come back as null, not as empty strings.
     */
    protected StationSubWayBean (Parcel parcel)
    {
        iAutoID = parcel.readInt();
        iLineID = parcel.readInt();
        sStationName = parcel.readString();
        dBaiduLongitude = parcel.readString();
        dBaiduLatitude = parcel.readString();
        iOrder = parcel.readInt();
    }
    
    public static final Parcelable.Creator <StationSubWayBean> CREATOR = new Parcelable.Creator<StationSubWayBean>()
    {
        @Override
        public StationSubWayBean createFromParcel (Parcel source)
        {
            return new StationSubWayBean(source);
        }
        
        @Override
        public StationSubWayBean[] newArray (int size)
        {
            return new StationSubWayBean[size];
        }
    };
    
    @Override
    public String toString()
    {
        // Wraps the String fields in single quotes so null prints as 'null' and empty values stay
        // visible.
        return "StationSubWayBean{iAutoID=" + this.iAutoID + ", iLineID=" + this.iLineID + ", sStationName='" + this.sStationName + '\'' + ", dBaiduLongitude='" + this.dBaiduLongitude + '\'' + ", dBaiduLatitude='" + this.dBaiduLatitude + '\'' + ", iOrder=" + this.iOrder + '}';
    }
}
