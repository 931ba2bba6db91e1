/*
 * Holds a total count and a list of FullImageItem entries, offers their thumbnail URLs as strings,
 * and flattens both into an Android Parcel by hand. writeToParcel writes iTotalNum, then the
 * element count, then each item, and CREATOR's createFromParcel reads them back in that order.
 */
package com.fenralia.haofang.api.entity.xf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.widget.photoview.FullImageItem;

import java.util.ArrayList;

public class LouPanRecommendImgEntity implements Parcelable {
    private int iTotalNum;
    private ArrayList<FullImageItem> list;

    public int getiTotalNum() {
        return iTotalNum;
    }

    public void setiTotalNum(int iTotalNum) {
        this.iTotalNum = iTotalNum;
    }

    public ArrayList<FullImageItem> getList() {
        return list;
    }

    public void setList(ArrayList<FullImageItem> list) {
        this.list = list;
    }

    /**
     * Builds a new list on each call and returns an empty list when list is null; each element
     * must be non-null, because getThumbUrl is called on it.
     */
    public ArrayList<String> getImgUrls()
    {
        ArrayList<String> imgUrls = new ArrayList<>();
        if(list != null)
        {
            for (FullImageItem url:list)
            {
                imgUrls.add(url.getThumbUrl());
            }
        }
        return imgUrls;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        dest.writeInt(iTotalNum);
        // Null and empty lists are both written as a count of 0, and createFromParcel leaves list
        // null on 0, so an empty list comes back as null. With three items, it writes 3 followed
        // by three Parcelables, and the reader loops three times.
        if(list == null || list.size() == 0)
        {
            dest.writeInt(0);
        }else {
            int len = list.size();
            dest.writeInt(len);
            for(FullImageItem image:list)
            {
                dest.writeParcelable( image , 1 );
            }
        }
    }

    public static final Creator<LouPanRecommendImgEntity> CREATOR = new Creator<LouPanRecommendImgEntity>()
    {
        @Override
        public LouPanRecommendImgEntity createFromParcel( Parcel in )
        {
            LouPanRecommendImgEntity entity = new LouPanRecommendImgEntity();
            entity.iTotalNum = in.readInt();
            int len = in.readInt();
            if(len != 0)
            {
                ArrayList<FullImageItem> array = new ArrayList<FullImageItem>();
                for(int i = 0; i < len ; i++)
                {
                    FullImageItem image = in.readParcelable(FullImageItem.class.getClassLoader());
                    array.add(image);
                }
                entity.list = array;
            }
            return entity;
        }

        @Override
        public LouPanRecommendImgEntity[] newArray( int size )
        {
            return new LouPanRecommendImgEntity[size];
        }
    };
}
