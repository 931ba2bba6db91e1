/*
 * Holds one comment: the author's nickname and head_icon, the text content, attached images,
 * counters and flags kept as ints, a create_time string and a personal_average_rate string. It
 * implements Parcelable so that CommentBean can carry a list of these. writeToParcel and the
 * Parcel constructor must stay in the same field order. The images list is delegated to
 * LouPanImageBean's CREATOR, so that class must read back exactly what its own writeToParcel
 * writes.
 */
package com.fenralia.haofang.api.entity.xf;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommentDetail implements Parcelable {

    private int comment_id;
    private String nickname;
    private String head_icon;

    private String content;
    /**
     * Nested image entries, parceled with writeTypedList, so each element writes itself and a null
     * list comes back as null.
     */
    private List<LouPanImageBean> images;
    private int is_essence;
    private int praise_num;
    private String create_time;
    private int is_praise;
    private String personal_average_rate;

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_icon() {
        return head_icon;
    }

    public void setHead_icon(String head_icon) {
        this.head_icon = head_icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<LouPanImageBean> getImages() {
        return images;
    }

    public void setImages(List<LouPanImageBean> images) {
        this.images = images;
    }

    public int getIs_essence() {
        return is_essence;
    }

    public void setIs_essence(int is_essence) {
        this.is_essence = is_essence;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public String getPersonal_average_rate() {
        return personal_average_rate;
    }

    public void setPersonal_average_rate(String personal_average_rate) {
        this.personal_average_rate = personal_average_rate;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ten values are written, with ints and strings interleaved and images fifth; the constructor
     * below must read the same ten values in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.comment_id);
        dest.writeString(this.nickname);
        dest.writeString(this.head_icon);
        dest.writeString(this.content);
        dest.writeTypedList(this.images);
        dest.writeInt(this.is_essence);
        dest.writeInt(this.praise_num);
        dest.writeString(this.create_time);
        dest.writeInt(this.is_praise);
        dest.writeString(this.personal_average_rate);
    }

    public CommentDetail() {
    }

    /**
     * Mirrors writeToParcel step for step. If the fifth read were a readString instead of
     * createTypedArrayList, every later value would be read from the wrong position.
     */
    protected CommentDetail(Parcel in) {
        this.comment_id = in.readInt();
        this.nickname = in.readString();
        this.head_icon = in.readString();
        this.content = in.readString();
        this.images = in.createTypedArrayList(LouPanImageBean.CREATOR);
        this.is_essence = in.readInt();
        this.praise_num = in.readInt();
        this.create_time = in.readString();
        this.is_praise = in.readInt();
        this.personal_average_rate = in.readString();
    }

    /**
     * CommentBean's Parcel constructor passes this to createTypedArrayList to rebuild each
     * CommentDetail in its list.
     */
    public static final Creator<CommentDetail> CREATOR = new Creator<CommentDetail>() {
        @Override
        public CommentDetail createFromParcel(Parcel source) {
            return new CommentDetail(source);
        }

        @Override
        public CommentDetail[] newArray(int size) {
            return new CommentDetail[size];
        }
    };
}
