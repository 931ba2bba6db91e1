/*
 * Holds one new-house listing and carries it between Android components as a Parcel. The
 * no-argument constructor passes 150 to BaseItemBean. The Parcel constructor lets BaseItemBean
 * read its own part first and then restores this class's fields. writeToParcel writes the base
 * part and then these fields in the same sequence. CREATOR is how Android reaches that Parcel
 * constructor, so the read order and the write order must stay identical.
 */
package com.fenralia.haofang.newbusiness.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.base.PaNotProgeard;

import java.util.ArrayList;
import java.util.List;

@PaNotProgeard
public class NewHouseSmallImageItemBean extends BaseItemBean implements Parcelable {

    public NewHouseSmallImageItemBean() {
        super(150);
    }

    /**
     * Reads must mirror writeToParcel field for field, with ints and strings in the same slots;
     * swapping or skipping one shifts every later value, for example salesStateName would end up
     * holding region's text.
     */
    protected NewHouseSmallImageItemBean(Parcel in) {
        super(in);
        id = in.readInt();
        url = in.readString();
        picUrl = in.readString();
        label = in.readString();
        hasVideo = in.readInt();
        hasPano = in.readInt();
        title = in.readString();
        newHouseFlag = in.readInt();
        salesState = in.readInt();
        salesStateName = in.readString();
        region = in.readString();
        section = in.readString();
        estateType = in.readString();
        unitPrice = in.readString();
        area = in.readString();
        // tags already holds the empty list from its initializer and is replaced here; if a null
        // list was written, createStringArrayList returns null, so tags can be null after a round
        // trip.
        tags = in.createStringArrayList();
        team = in.readString();
        cornerFlag = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeString(this.url);
        dest.writeString(this.picUrl);
        dest.writeString(this.label);
        dest.writeInt(this.hasVideo);
        dest.writeInt(this.hasPano);
        dest.writeString(this.title);
        dest.writeInt(this.newHouseFlag);
        dest.writeInt(this.salesState);
        dest.writeString(this.salesStateName);
        dest.writeString(this.region);
        dest.writeString(this.section);
        dest.writeString(this.estateType);
        dest.writeString(this.unitPrice);
        dest.writeString(this.area);
        dest.writeStringList(this.tags);
        dest.writeString(this.team);
        dest.writeInt(this.cornerFlag);
    }

    /**
     * Android finds this static CREATOR by name to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<NewHouseSmallImageItemBean> CREATOR = new Parcelable
            .Creator<NewHouseSmallImageItemBean>() {
        @Override
        public NewHouseSmallImageItemBean createFromParcel(Parcel source) {
            return new NewHouseSmallImageItemBean(source);
        }

        @Override
        public NewHouseSmallImageItemBean[] newArray(int size) {
            return new NewHouseSmallImageItemBean[size];
        }
    };

    public int id;
    public String url;
    public String picUrl;
    public String label;
    public int hasVideo;//0, 1 是否有视频图片
    public int hasPano;//0, 1 是否有全景看房
    public String title;//项目名
    public int newHouseFlag;//1 新房  2 住宅
    public int salesState;//销售状态值:0 在售 1待售  2售罄
    public String salesStateName;//销售状态名:在售/待售/售罄
    public String region;
    public String section;
    public String estateType;//1住宅2别墅3公寓4写字楼5商铺6其他
    public String unitPrice;
    public String area;
    /**
     * Only objects built with the default constructor keep this empty list; the Parcel constructor
     * overwrites it.
     */
    public List<String> tags = new ArrayList<>();
    public String team;
    public int cornerFlag; //角标类型

}
