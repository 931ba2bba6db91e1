/*
 * Holds one viewing-group entry and moves it through an Android Parcel. writeToParcel writes iId,
 * sTitle, iJoinedNum, sRoute and iStatus, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. Ints and Strings alternate, so moving, adding or removing a
 * field on one side but not the other shifts every later read.
 */
package com.fenralia.haofang.api.entity.kanfangtuan;

import android.os.Parcel;
import android.os.Parcelable;

public class KFTInfoBean implements Parcelable {

    private int iWatchTime;
    private int iId;
    private String sTitle;
    private int iJoinedNum;
    private String sRoute;
    private int iStatus;

    public int getiWatchTime() {
        return iWatchTime;
    }

    public void setiWatchTime(int iWatchTime) {
        this.iWatchTime = iWatchTime;
    }

    public int getiId() {
        return iId;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public int getiJoinedNum() {
        return iJoinedNum;
    }

    public void setiJoinedNum(int iJoinedNum) {
        this.iJoinedNum = iJoinedNum;
    }

    public String getsRoute() {
        return sRoute;
    }

    public void setsRoute(String sRoute) {
        this.sRoute = sRoute;
    }

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public KFTInfoBean() {

    }

    /**
     * Reads in exactly the order writeToParcel writes. A field that neither method touches keeps
     * its Java default on the rebuilt copy, such as 0 for an int.
     */
    protected KFTInfoBean(Parcel in) {
        this.iId = in.readInt();
        this.sTitle = in.readString();
        this.iJoinedNum = in.readInt();
        this.sRoute = in.readString();
        this.iStatus = in.readInt();
    }

    /**
     * Android's Parcel reading finds this static field by name to rebuild instances. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<KFTInfoBean> CREATOR = new Creator<KFTInfoBean>() {
        @Override
        public KFTInfoBean createFromParcel(Parcel in) {
            return new KFTInfoBean(in);
        }

        @Override
        public KFTInfoBean[] newArray(int size) {
            return new KFTInfoBean[size];
        }
    };

    /**
     * 0 means the parcel form carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iId);
        dest.writeString(sTitle);
        dest.writeInt(iJoinedNum);
        dest.writeString(sRoute);
        dest.writeInt(iStatus);
    }
}
