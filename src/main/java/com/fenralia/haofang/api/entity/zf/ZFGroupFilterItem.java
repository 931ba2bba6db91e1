/*
 * Represents a two-level filter item: it extends ItemFilter with a list of child ItemFilter
 * entries and carries them through a Parcel. writeToParcel lets the parent write first, then
 * appends a count and each child. CREATOR reads an int code and a String name, then the count and
 * that many children, so the parent's write order must match those first two reads.
 */
package com.fenralia.haofang.api.entity.zf;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 列表筛选机制数据 二级
 */

public class ZFGroupFilterItem extends ItemFilter implements Parcelable {

    private ArrayList<ItemFilter> children;

    public ArrayList<ItemFilter> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<ItemFilter> children) {
        this.children = children;
    }

    public static Parcelable.Creator<ZFGroupFilterItem> CREATOR = new Parcelable.Creator<ZFGroupFilterItem>(){
        @Override
        public ZFGroupFilterItem createFromParcel(Parcel source) {
            ZFGroupFilterItem filterItem = new ZFGroupFilterItem();
            filterItem.setiCodeID(source.readInt());
            filterItem.setsName(source.readString());
            // A null list and an empty list are both written as 0, so unparceling always yields a
            // non-null, possibly empty list.
            int size = source.readInt();
            ArrayList<ItemFilter> filters = new ArrayList<>();
            if(size != 0){
                for(int i = 0;i < size;i++){
                    // Each child is rebuilt with ItemFilter's class loader.
                    ItemFilter filter = source.readParcelable(ItemFilter.class.getClassLoader());
                    filters.add(filter);
                }
            }
            filterItem.setChildren(filters);
            return filterItem;
        }

        @Override
        public ZFGroupFilterItem[] newArray(int size) {
            return new ZFGroupFilterItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        if(children == null || children.size() == 0){
            parcel.writeInt(0);
        }else{
            parcel.writeInt(children.size());
            for(ItemFilter filter :children){
                parcel.writeParcelable(filter,i);
            }
        }

    }
}
