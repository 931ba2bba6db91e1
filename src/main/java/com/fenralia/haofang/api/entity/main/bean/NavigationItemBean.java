/*
 * Navigation item for type 10 holding a list of ChannelNavigationBean.NavigationBean entries. The
 * list is parcelled as a typed list after the base fields and rebuilt with that type's CREATOR.
 */
package com.fenralia.haofang.api.entity.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.cms.ChannelNavigationBean;

import java.util.ArrayList;
import java.util.List;

public class NavigationItemBean extends BaseItemBean implements Parcelable {
    /**
     * 导航项列表
     */
    public List<ChannelNavigationBean.NavigationBean> list = new ArrayList<>();

    public NavigationItemBean() {
        super(TYPE_NAVIGATION);
    }

    /**
     * Chains to the no-arg constructor to get the type and an empty list, then copies the given
     * entries into it. A null argument throws from addAll.
     */
    public NavigationItemBean(List<ChannelNavigationBean.NavigationBean> list) {
        this();
        this.list.addAll(list);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected NavigationItemBean(Parcel in) {
        super(in);
        // Replaces the initial empty list with the one read from the parcel, in the order
        // writeTypedList wrote it.
        this.list = in.createTypedArrayList(ChannelNavigationBean.NavigationBean.CREATOR);
    }

    public static final Creator<NavigationItemBean> CREATOR = new Creator<NavigationItemBean>() {
        @Override
        public NavigationItemBean createFromParcel(Parcel source) {
            return new NavigationItemBean(source);
        }

        @Override
        public NavigationItemBean[] newArray(int size) {
            return new NavigationItemBean[size];
        }
    };
}
