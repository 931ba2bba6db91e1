package com.fenralia.haofang.business.map;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 公交换乘方案列表的一项：线路名、耗时、步行距离
 */
public class TransitRouteBean implements Parcelable {
    private String routeName;
    private String routeInfo;
    private String walkingDist;

    public TransitRouteBean() {
    }

    protected TransitRouteBean(Parcel in) {
        routeName = in.readString();
        routeInfo = in.readString();
        walkingDist = in.readString();
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getRouteInfo() {
        return routeInfo;
    }

    public void setRouteInfo(String routeInfo) {
        this.routeInfo = routeInfo;
    }

    public String getWalkingDist() {
        return walkingDist;
    }

    public void setWalkingDist(String walkingDist) {
        this.walkingDist = walkingDist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(routeName);
        dest.writeString(routeInfo);
        dest.writeString(walkingDist);
    }

    public static final Creator<TransitRouteBean> CREATOR = new Creator<TransitRouteBean>() {
        @Override
        public TransitRouteBean createFromParcel(Parcel in) {
            return new TransitRouteBean(in);
        }

        @Override
        public TransitRouteBean[] newArray(int size) {
            return new TransitRouteBean[size];
        }
    };
}
