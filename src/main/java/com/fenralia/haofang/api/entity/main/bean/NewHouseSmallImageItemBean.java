/*
 * Holds one new-house entry shown as a small image and carries it across an Android Parcel. It has
 * the same content as the large-image entry plus a newHouseFlag. The no-argument constructor
 * passes 150 to BaseItemBean. writeToParcel writes the superclass part first and then every field
 * in declaration order, and the Parcel constructor reads them back in that identical order.
 * CREATOR rebuilds single instances and arrays.
 */
package com.fenralia.haofang.api.entity.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.base.PaNotProgeard;

import java.util.ArrayList;
import java.util.List;

@PaNotProgeard
public class NewHouseSmallImageItemBean extends BaseItemBean implements Parcelable{
    /**新房ID
     */
    public int id;
    /**动作链接url
     */
    public String url;
    /**图片地址
     */
    public String picUrl;
    /**自定标签
     */
    public String label;
    /**是否有视频，0：无，1：有
     */
    public int hasVideo;
    /**是否有3D，0：无，1：有
     */
    public int hasPano;
    /**标题
     */
    public String title;
    /**新上标识，0：非新房，1：新上
     */
    public int newHouseFlag;
    /**销售状态
     */
    public int salesState;
    /**销售状态名
     */
    public String salesStateName;
    /**行政区域
     */
    public String region;
    /**商圈区域
     */
    public String section;
    /**物业类型
     */
    public String estateType;
    /**单价
     */
    public String unitPrice;
    /**面积区间
     */
    public String area;
    /**标签
     */
    public List<String> tags = new ArrayList<String>();
    /**团
     */
    public String team;
    /**角标类型：1-Hot、2-New（注意与信息流类型无关哈）
     */
    public int cornerFlag;

    /**
     * Leaves every field at its Java default except tags, which starts as an empty list.
     */
    public NewHouseSmallImageItemBean(){
        super(150);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part goes first because the reader calls super(in) before its own reads.
        super.writeToParcel(dest, flags);
        dest.writeInt(id);
        dest.writeString(url);
        dest.writeString(picUrl);
        dest.writeString(label);
        dest.writeInt(hasVideo);
        dest.writeInt(hasPano);
        dest.writeString(title);
        // newHouseFlag sits between title and salesState in the stream, and the reader takes it at
        // the same spot. Moving it in only one method breaks all later fields.
        dest.writeInt(newHouseFlag);
        dest.writeInt(salesState);
        dest.writeString(salesStateName);
        dest.writeString(region);
        dest.writeString(section);
        dest.writeString(estateType);
        dest.writeString(unitPrice);
        dest.writeString(area);
        // A null tags list is parcelled as a marker and read back as null, replacing the empty
        // default.
        dest.writeStringList(tags);
        dest.writeString(team);
        dest.writeInt(cornerFlag);
    }

    protected NewHouseSmallImageItemBean(Parcel in) {
        // Reads are positional and must follow writeToParcel exactly.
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
        tags = in.createStringArrayList();
        team = in.readString();
        cornerFlag = in.readInt();
    }

    public static final Creator<NewHouseSmallImageItemBean> CREATOR = new Creator<NewHouseSmallImageItemBean>() {
        @Override
        public NewHouseSmallImageItemBean createFromParcel(Parcel in) {
            return new NewHouseSmallImageItemBean(in);
        }

        @Override
        public NewHouseSmallImageItemBean[] newArray(int size) {
            return new NewHouseSmallImageItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

}
