/*
 * A filter option that also carries a list of child options. Its parcel form is the base code and
 * name, then a child count, then each child written with writeParcelable. writeParcelable records
 * each child's class, so a subclass such as PriceFilterItem comes back as its own type. CREATOR
 * reads in exactly that order and always sets a non-null list.
 */
package com.fenralia.haofang.api.entity.pub;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GroupFilterItem extends BaseFilterItem implements Parcelable{
    private ArrayList<BaseFilterItem> children;


    public static Creator<GroupFilterItem> CREATOR = new Creator<GroupFilterItem>() {
        @Override
        public GroupFilterItem createFromParcel(Parcel source) {

            GroupFilterItem place = new GroupFilterItem();
            place.setiCodeID(source.readInt());
            place.setsName(source.readString());
            int size = source.readInt();
            ArrayList<BaseFilterItem> items = new ArrayList<BaseFilterItem>();
            // A null or empty list is written as count 0, so both come back as an empty ArrayList,
            // never as null.
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    // Each child is resolved with BaseFilterItem's class loader. With a count of
                    // 2, this loop calls readParcelable twice.
                    items.add(source.<BaseFilterItem>readParcelable(BaseFilterItem.class.getClassLoader()));
                }
            }
            place.setChildren(items);
            return place;
        }

        @Override
        public GroupFilterItem[] newArray(int size) {
            return new GroupFilterItem[size];
        }
    };

    public GroupFilterItem() {
    }

    public ArrayList<BaseFilterItem> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<BaseFilterItem> children) {
        this.children = children;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
        if (children == null || children.size() == 0) {
            dest.writeInt(0);
        } else {
            int size = children.size();
            dest.writeInt(size);
            for (BaseFilterItem item : children) {
                dest.writeParcelable(item,flags);
            }
        }
    }
}
