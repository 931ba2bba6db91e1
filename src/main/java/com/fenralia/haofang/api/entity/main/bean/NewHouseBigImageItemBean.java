/*
 * Holds one new-house entry shown as a large image and carries it across an Android Parcel. The
 * entry has a link, a picture, video and 3D flags, sales state, location, price, area, tags and a
 * corner flag. The no-argument constructor passes 100 to BaseItemBean. writeToParcel lets the
 * superclass write its part first and then writes each field in declaration order. The Parcel
 * constructor reads the superclass part and then the fields in that same order, and CREATOR is
 * what Android calls to rebuild instances and arrays from a Parcel.
 */
package com.fenralia.haofang.api.entity.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.base.PaNotProgeard;

import java.util.ArrayList;
import java.util.List;

@PaNotProgeard
public class NewHouseBigImageItemBean extends BaseItemBean implements Parcelable{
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
    /**单价字符串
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
    public NewHouseBigImageItemBean(){
        super(100);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part must come first because the Parcel constructor calls super(in)
        // before reading any field here. A new field has to be added at the same position in both
        // methods, or every later value is read into the wrong field.
        super.writeToParcel(dest, flags);
        dest.writeInt(id);
        dest.writeString(url);
        dest.writeString(picUrl);
        dest.writeString(label);
        dest.writeInt(hasVideo);
        dest.writeInt(hasPano);
        dest.writeString(title);
        dest.writeInt(salesState);
        dest.writeString(salesStateName);
        dest.writeString(region);
        dest.writeString(section);
        dest.writeString(estateType);
        dest.writeString(unitPrice);
        dest.writeString(area);
        // A null tags list is written as a negative-length marker and comes back as null, not as
        // the empty default list.
        dest.writeStringList(tags);
        dest.writeString(team);
        dest.writeInt(cornerFlag);
    }

    protected NewHouseBigImageItemBean(Parcel in) {
        // Reads are positional, so this sequence must match writeToParcel line for line.
        super(in);
        id = in.readInt();
        url = in.readString();
        picUrl = in.readString();
        label = in.readString();
        hasVideo = in.readInt();
        hasPano = in.readInt();
        title = in.readString();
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

    public static final Creator<NewHouseBigImageItemBean> CREATOR = new Creator<NewHouseBigImageItemBean>() {
        @Override
        public NewHouseBigImageItemBean createFromParcel(Parcel in) {
            return new NewHouseBigImageItemBean(in);
        }

        @Override
        public NewHouseBigImageItemBean[] newArray(int size) {
            return new NewHouseBigImageItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }
}
