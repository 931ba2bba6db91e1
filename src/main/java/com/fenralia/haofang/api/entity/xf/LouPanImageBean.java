/*
 * Holds four strings for one image (an image key, an extension, and thumbnail and original URLs)
 * and moves them across Android Parcels. writeToParcel writes the four in declaration order, and
 * the protected constructor reads them back in that order, with CREATOR handing each Parcel to
 * that constructor.
 */
package com.fenralia.haofang.api.entity.xf;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 户型详情图片
 */
public class LouPanImageBean implements Parcelable
{
    private String sImageKey;
    private String sImageExt;
    private String sThumbnailImageUrl;
    private String sOriginImageUrl;
    
    /**
     * Must read in exactly the sequence writeToParcel writes: sImageKey, sImageExt,
     * sThumbnailImageUrl, sOriginImageUrl. Since all four are strings, a reorder would not fail
     * but would silently swap values, for example putting a thumbnail URL into sOriginImageUrl.
     */
    protected LouPanImageBean( Parcel in )
    {
        sImageKey = in.readString();
        sImageExt = in.readString();
        sThumbnailImageUrl = in.readString();
        sOriginImageUrl = in.readString();
    }
    
    public LouPanImageBean(){}

    public static final Creator<LouPanImageBean> CREATOR = new Creator<LouPanImageBean>()
    {
        @Override
        public LouPanImageBean createFromParcel( Parcel in )
        {
            return new LouPanImageBean(in);
        }
        
        @Override
        public LouPanImageBean[] newArray( int size )
        {
            return new LouPanImageBean[size];
        }
    };
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        // A null field is written so that readString returns null for it on the other side.
        dest.writeString( sImageKey );
        dest.writeString( sImageExt );
        dest.writeString( sThumbnailImageUrl );
        dest.writeString( sOriginImageUrl );
    }
    
    public String getsImageKey()
    {
        return sImageKey;
    }
    
    public void setsImageKey( String sImageKey )
    {
        this.sImageKey = sImageKey;
    }
    
    public String getsImageExt()
    {
        return sImageExt;
    }
    
    public void setsImageExt( String sImageExt )
    {
        this.sImageExt = sImageExt;
    }
    
    public String getsThumbnailImageUrl()
    {
        return sThumbnailImageUrl;
    }
    
    public void setsThumbnailImageUrl( String sThumbnailImageUrl )
    {
        this.sThumbnailImageUrl = sThumbnailImageUrl;
    }
    
    public String getsOriginImageUrl()
    {
        return sOriginImageUrl;
    }
    
    public void setsOriginImageUrl( String sOriginImageUrl )
    {
        this.sOriginImageUrl = sOriginImageUrl;
    }
}
