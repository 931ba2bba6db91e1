/*
 * Holds one recommended listing: a loupan name, price value and unit, rental type, decoration,
 * house type, default video image, space and house id. It can be passed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must keep one field order, which
 * starts with loupan_name, space and house_id and differs from the declaration order. CREATOR
 * rebuilds single beans and arrays, and RecomHouseBean uses it to rebuild its list.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RecomDetailBean
        implements Parcelable
{
    /**
     * Parcel readers such as createTypedArrayList in RecomHouseBean depend on this field to
     * rebuild instances and arrays.
     */
    public static final Parcelable.Creator<RecomDetailBean> CREATOR = new Parcelable.Creator<RecomDetailBean>()
    {
        @Override
        public RecomDetailBean createFromParcel(Parcel source)
        {
            return new RecomDetailBean(source);
        }
        
        @Override
        public RecomDetailBean[] newArray(int size)
        {
            return new RecomDetailBean[size];
        }
    };
    /**
     * price_value and space are stored as given, a String and an int, and are never parsed or
     * converted here.
     */
    private int house_id;
    private String loupan_name;
    private String price_value;
    private String price_unit;
    private String rental_type;
    private String decoration;
    private String house_type;
    private String video_default_img;
    private int space;

    /**
     * No-arg constructor for building an empty bean and filling it through the setters.
     */
    public RecomDetailBean () {}

    public String getLoupan_name ()
    {
        return loupan_name;
    }

    public void setLoupan_name (String loupan_name)
    {
        this.loupan_name = loupan_name;
    }

    public int getSpace ()
    {
        return space;
    }

    public void setSpace (int space)
    {
        this.space = space;
    }

    public int getHouse_id ()
    {
        return house_id;
    }

    public void setHouse_id (int house_id)
    {
        this.house_id = house_id;
    }

    public String getPrice_value ()
    {
        return price_value;
    }

    public void setPrice_value (String price_value)
    {
        this.price_value = price_value;
    }

    public String getPrice_unit ()
    {
        return price_unit;
    }

    public void setPrice_unit (String price_unit)
    {
        this.price_unit = price_unit;
    }

    public String getRental_type ()
    {
        return rental_type;
    }

    public void setRental_type (String rental_type)
    {
        this.rental_type = rental_type;
    }

    public String getDecoration ()
    {
        return decoration;
    }

    public void setDecoration (String decoration)
    {
        this.decoration = decoration;
    }

    public String getHouse_type ()
    {
        return house_type;
    }

    public void setHouse_type (String house_type)
    {
        this.house_type = house_type;
    }

    public String getVideo_default_img ()
    {
        return video_default_img;
    }

    public void setVideo_default_img (String video_default_img)
    {
        this.video_default_img = video_default_img;
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because the bean holds only ints and Strings and no file descriptors.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // The write order loupan_name, space, house_id, then the six Strings must match the
        // constructor below exactly; reordering either side alone shifts every later value into
        // the wrong field.
        parcel.writeString(loupan_name);
        parcel.writeInt(space);
        parcel.writeInt(house_id);
        parcel.writeString(price_value);
        parcel.writeString(price_unit);
        parcel.writeString(rental_type);
        parcel.writeString(decoration);
        parcel.writeString(house_type);
        parcel.writeString(video_default_img);
    }

    /**
     * Reads in the same order writeToParcel wrote, with null Strings coming back as null.
     */
    protected RecomDetailBean (Parcel parcel)
    {
        loupan_name = parcel.readString();
        space = parcel.readInt();
        house_id = parcel.readInt();
        price_value = parcel.readString();
        price_unit = parcel.readString();
        rental_type = parcel.readString();
        decoration = parcel.readString();
        house_type = parcel.readString();
        video_default_img = parcel.readString();
    }
}
