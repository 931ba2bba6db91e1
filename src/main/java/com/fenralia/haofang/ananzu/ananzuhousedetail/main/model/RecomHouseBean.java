/*
 * Holds one page of recommended listings: totals, a page number, a list of RecomDetailBean and a
 * public recommend_total count. It travels as a Parcelable. The parcel carries total, page, the
 * list and recommend_total in that order, and params is not written, so a bean rebuilt from a
 * parcel has null params. ParamsEntity is a plain holder of five int filters, each starting at
 * -999 until set.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RecomHouseBean
        implements Parcelable {

    private ParamsEntity params;
    private int total;
    private int page;
    private ArrayList<RecomDetailBean> list;
    /**
     * Public and without accessors, yet it is still parceled, last after the list.
     */
    public int recommend_total;

    public RecomHouseBean () {}

    public int getTotal ()
    {
        return total;
    }

    public void setTotal (int total)
    {
        this.total = total;
    }

    public int getPage ()
    {
        return page;
    }

    public void setPage (int page)
    {
        this.page = page;
    }

    public ArrayList<RecomDetailBean> getList ()
    {
        return list;
    }

    public void setList (ArrayList<RecomDetailBean> list)
    {
        this.list = list;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(total);
        parcel.writeInt(page);
        // writeTypedList encodes a null list distinctly, so createTypedArrayList returns null for
        // it rather than an empty list.
        parcel.writeTypedList(list);
        parcel.writeInt(recommend_total);
    }

    /**
     * Leaves params unset, so getParams returns null on a bean recreated from a parcel.
     */
    protected RecomHouseBean (Parcel parcel)
    {
        total = parcel.readInt();
        page = parcel.readInt();
        // Each element is rebuilt through RecomDetailBean.CREATOR, so that class's read order
        // governs the elements.
        list = parcel.createTypedArrayList(RecomDetailBean.CREATOR);
        recommend_total = parcel.readInt();
    }
    
    public static final Parcelable.Creator <RecomHouseBean> CREATOR = new Parcelable.Creator<RecomHouseBean>()
    {

        @Override
        public RecomHouseBean createFromParcel (Parcel source)
        {
            return new RecomHouseBean (source);
        }

        @Override
        public RecomHouseBean [] newArray (int size)
        {
            return new RecomHouseBean [size];
        }
    };

    public void setParams(ParamsEntity params) {
        this.params = params;
    }

    public ParamsEntity getParams(){
        return params;
    }

    /**
     * Not Parcelable and not a static field of the parcel, so it exists only on the instance where
     * setParams was called.
     */
    public static class ParamsEntity {

        /**
         * Every filter starts at -999 and keeps that value until its setter is called.
         */
        private int xq_id = -999;
        private int price_min = -999;
        private int price_max = -999;
        private int region_id = -999;
        private int room_num = -999;

        public void setXq_id(int xq_id) {
            this.xq_id = xq_id;
        }
        public void setPrice_min(int price_min) {
            this.price_min = price_min;
        }
        public void setPrice_max(int price_max) {
            this.price_max = price_max;
        }
        public void setRegion_id(int region_id) {
            this.region_id = region_id;
        }
        public void setRoom_num(int room_num) {
            this.room_num = room_num;
        }

        public int getXq_id() {
            return xq_id;
        }
        public int getPrice_min() {
            return price_min;
        }
        public int getPrice_max() {
            return price_max;
        }
        public int getRegion_id() {
            return region_id;
        }
        public int getRoom_num() {
            return room_num;
        }
    }
}
