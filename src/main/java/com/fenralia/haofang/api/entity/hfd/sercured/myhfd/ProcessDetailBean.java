/*
 * Holds one progress step, a name and a date string, and makes it Parcelable so it can travel
 * between Android components. writeToParcel writes the two strings and the Parcel constructor
 * reads them back in the same order, while CREATOR is the hook the platform calls to rebuild
 * instances. create is a shortcut that fills both fields on a new instance.
 */
package com.fenralia.haofang.api.entity.hfd.sercured.myhfd;

import android.os.Parcel;
import android.os.Parcelable;

public class ProcessDetailBean implements Parcelable {

    /**
     * sProgressName : 状态名称
     * sProgressDate : 状态达到时间
     */

    String sProgressName;
    String sProgressDate;

    public String getsProgressName() {
        return sProgressName;
    }

    public void setsProgressName(String sProgressName) {
        this.sProgressName = sProgressName;
    }

    public String getsProgressDate() {
        return sProgressDate;
    }

    public void setsProgressDate(String sProgressDate) {
        this.sProgressDate = sProgressDate;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; swapping one side
        // would put the date into the name field.
        dest.writeString(this.sProgressName);
        dest.writeString(this.sProgressDate);
    }

    public ProcessDetailBean() {
    }

    protected ProcessDetailBean(Parcel in) {
        this.sProgressName = in.readString();
        this.sProgressDate = in.readString();
    }

    public static final Creator<ProcessDetailBean> CREATOR = new Creator<ProcessDetailBean>() {
        @Override
        public ProcessDetailBean createFromParcel(Parcel source) {
            return new ProcessDetailBean(source);
        }

        @Override
        public ProcessDetailBean[] newArray(int size) {
            return new ProcessDetailBean[size];
        }
    };

    public static ProcessDetailBean create(String name,String Date){
        ProcessDetailBean bean = new ProcessDetailBean();
        bean.setsProgressName(name);
        bean.setsProgressDate(Date);
        return bean;
    }
}
