/*
 * Wraps a list of FuncationControlBean entries, built through the String constructor handed to
 * BaseEntity or from a Parcel, and lets callers pick one entry by id. getFuncationById scans the
 * list and falls back to an empty bean, so its callers always get an object.
 */
package com.fenralia.haofang.api.entity.house.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.ArrayList;

public class FuncationControlEntity extends BaseEntity implements Parcelable {

    private  ArrayList<FuncationControlBean> data;
    private long minute;

    public static final int FUNCATION_LABEL_REFRESH_TIME_FIFTEEN = 900000;

    public FuncationControlEntity() {
    }

    public FuncationControlEntity(String json) {
        super(json);
    }

    public ArrayList<FuncationControlBean> getData() {
        return data;
    }

    public void setData(ArrayList<FuncationControlBean> data) {
        this.data = data;
    }

    public long getMinute() {
        return minute;
    }

    public void setMinute(long minute) {
        this.minute = minute;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
    }

    protected FuncationControlEntity(Parcel in) {
        this.data = in.createTypedArrayList(FuncationControlBean.CREATOR);
    }

    public static final Parcelable.Creator<FuncationControlEntity> CREATOR = new Parcelable.Creator<FuncationControlEntity>() {
        public FuncationControlEntity createFromParcel(Parcel source) {
            return new FuncationControlEntity(source);
        }

        public FuncationControlEntity[] newArray(int size) {
            return new FuncationControlEntity[size];
        }
    };

    /**
     * Returns the first entry whose id matches, so with ids 3, 5, 5 a lookup of 5 yields the first
     * 5. With a null list or no match it returns a newly built FuncationControlBean rather than
     * null, and that bean is not added to data.
     */
    public FuncationControlBean getFuncationById(int id){
        FuncationControlBean bean = new FuncationControlBean();
            if (data == null){
                return bean;
            }
            for (FuncationControlBean b: data){
                if (b.getId() == id){
                    bean = b;
                    break;
                }
            }
            return bean;
    }
}
