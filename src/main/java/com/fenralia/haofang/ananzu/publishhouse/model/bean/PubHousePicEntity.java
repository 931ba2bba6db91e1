/*
 * Describes one listing picture as returned by the server and stores it in the local t_house_pic
 * table through BaseDbEntity, linking it to a listing by parent_id and to a photo group by
 * pic_type. Server fields are filled by fastjson through the JSONField names, and cover_status
 * marks the first picture, which isCover tests. It also travels between Android components as a
 * Parcelable, but only the five server fields are parcelled, so parent_id and pic_type come back
 * null after a round trip.
 */
package com.fenralia.haofang.ananzu.publishhouse.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.xutils.db.annotation.Column;
import com.android.xutils.db.annotation.Table;
import com.fenralia.haofang.base.BaseDbEntity;

/**
 * 返回图片结构
 */
@Table(name = "t_house_pic")
public class PubHousePicEntity extends BaseDbEntity implements Parcelable {

    /**
     * 首图
     */
    public static final String IS_COVER_STATUS = "1";

    /**
     * Value of cover_status for a picture that is not the cover.
     */
    public static final String NOT_COVER_STATUS = "0";


    @JSONField(name = "img_id")
    private int img_id;

    @JSONField(name = "img_key")
    private String img_key;

    @JSONField(name = "img_ext")
    private String img_ext;

    /**
     * 原图地址
     */
    @JSONField(name = "url")
    private String url;

    /**
     * 0/1, 1表示首图
     */
    @JSONField(name = "cover_status")
    private String cover_status;

    /**
     * 发布房源id 或 房源编辑id
     */
    @Column(column = "parent_id")
    private String parent_id;


    //1室内，2，外景，3，户型，4其他
    @Column(column = "pic_type")
    private String pic_type;

    public int getImg_id() {
        return img_id;
    }

    public void setImg_id(int img_id) {
        this.img_id = img_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getPic_type() {
        return pic_type;
    }

    public void setPic_type(String pic_type) {
        this.pic_type = pic_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg_key() {
        return img_key;
    }

    public void setImg_key(String img_key) {
        this.img_key = img_key;
    }

    public String getImg_ext() {
        return img_ext;
    }

    public void setImg_ext(String img_ext) {
        this.img_ext = img_ext;
    }

    public String getCover_status() {
        return cover_status;
    }

    public void setCover_status(String cover_status) {
        this.cover_status = cover_status;
    }

    /**
     * Calls equals on the constant so a null cover_status gives false instead of throwing; "0",
     * null or any text other than "1" all count as not the cover.
     */
    public boolean isCover() {
        return IS_COVER_STATUS.equals(cover_status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly: key, ext, url, cover status,
        // then img_id last.
        dest.writeString(this.img_key);
        dest.writeString(this.img_ext);
        dest.writeString(this.url);
        dest.writeString(this.cover_status);
        dest.writeInt(this.img_id);
    }

    public PubHousePicEntity() {
    }

    protected PubHousePicEntity(Parcel in) {
        this.img_key = in.readString();
        this.img_ext = in.readString();
        this.url = in.readString();
        this.cover_status = in.readString();
        this.img_id = in.readInt();
    }

    /**
     * Android uses this static field to rebuild instances through the protected constructor.
     */
    public static final Parcelable.Creator<PubHousePicEntity> CREATOR = new Parcelable.Creator<PubHousePicEntity>() {
        @Override
        public PubHousePicEntity createFromParcel(Parcel source) {
            return new PubHousePicEntity(source);
        }

        @Override
        public PubHousePicEntity[] newArray(int size) {
            return new PubHousePicEntity[size];
        }
    };

    @Override
    public String toString() {
        // img_id is left out of this text even though it is parcelled, while parent_id and
        // pic_type, which are not parcelled, are included.
        return "PubHousePicEntity{" +
                "cover_status='" + cover_status + '\'' +
                ", img_key='" + img_key + '\'' +
                ", img_ext='" + img_ext + '\'' +
                ", url='" + url + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", pic_type='" + pic_type + '\'' +
                '}';
    }
}
