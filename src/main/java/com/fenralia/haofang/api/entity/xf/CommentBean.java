/*
 * Holds one page of comments with summary fields: a total count, four rate values kept as strings,
 * and the page index. It can be passed through Android Parcels. writeToParcel and the Parcel
 * constructor must keep the same field order, and the nested CommentDetail entries are written and
 * rebuilt through that class's own CREATOR.
 */
package com.fenralia.haofang.api.entity.xf;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommentBean implements Parcelable {

    private int total_num;
    private String average_rate;

    private String surrounding_rate;
    private String transportation_rate;
    private String environment_rate;


    /**
     * Entries for this page; each one is flattened by CommentDetail.writeToParcel when this bean
     * is parceled.
     */
    private List<CommentDetail> list;
    private int page_index;

    /**
     * Static accessor that hands back the same shared CREATOR instance.
     */
    public static Parcelable.Creator<CommentBean> getCREATOR() {
        return CREATOR;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public String getAverage_rate() {
        return average_rate;
    }

    public void setAverage_rate(String average_rate) {
        this.average_rate = average_rate;
    }

    public List<CommentDetail> getList() {
        return list;
    }

    public void setList(List<CommentDetail> list) {
        this.list = list;
    }

    public int getPage_index() {
        return page_index;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public String getEnvironment_rate() {
        return environment_rate;
    }

    public void setEnvironment_rate(String environment_rate) {
        this.environment_rate = environment_rate;
    }

    public String getSurrounding_rate() {
        return surrounding_rate;
    }

    public void setSurrounding_rate(String surrounding_rate) {
        this.surrounding_rate = surrounding_rate;
    }

    public String getTransportation_rate() {
        return transportation_rate;
    }

    public void setTransportation_rate(String transportation_rate) {
        this.transportation_rate = transportation_rate;
    }

    /**
     * Returns 0 because none of the fields hold file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order differs from declaration order: the list comes third, before page_index, and the
     * three extra rate strings come last. The constructor below reads in exactly this order, so a
     * new field has to be added at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total_num);
        dest.writeString(this.average_rate);
        dest.writeTypedList(this.list);
        dest.writeInt(this.page_index);
        dest.writeString(this.surrounding_rate);
        dest.writeString(this.transportation_rate);
        dest.writeString(this.environment_rate);
    }

    public CommentBean() {
    }

    /**
     * Reads values back in write order; for example, the third read is the typed list because the
     * third write is the list. Swapping two readString calls would silently swap surrounding_rate
     * and transportation_rate.
     */
    protected CommentBean(Parcel in) {
        this.total_num = in.readInt();
        this.average_rate = in.readString();
        this.list = in.createTypedArrayList(CommentDetail.CREATOR);
        this.page_index = in.readInt();
        this.surrounding_rate = in.readString();
        this.transportation_rate = in.readString();
        this.environment_rate = in.readString();
    }

    /**
     * Android calls this to turn a Parcel back into a CommentBean, or to allocate a typed array
     * for a batch of them.
     */
    public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel source) {
            return new CommentBean(source);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };
}
