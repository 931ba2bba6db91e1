/*
 * Holds one second-hand-house entry and moves it through an Android Parcel. It has several picture
 * URLs, layout, total and unit price text, area, house and agent counts, location, category,
 * corner flag and houseType. The no-argument constructor passes 151 to BaseItemBean. The parcel
 * order differs from the field declaration order, and the Parcel constructor follows the write
 * order, not the declarations.
 */
package com.fenralia.haofang.api.entity.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.base.PaNotProgeard;

import java.util.ArrayList;
import java.util.List;

@PaNotProgeard
public class OldHouseSmallImageItemBean extends BaseItemBean implements Parcelable {
    /**二手房ID
     */
    public int id;
    /**动作链接url
     */
    public String url;
    /**图片url组
     */
    public List<String> picUrls = new ArrayList<String>();
    /**标题
     */
    public String title;
    /**户型
     */
    public String layout;
    /**总价，已封装单位，单位为万
     */
    public String price;
    /**单价，单位已封装
     */
    public String unitPrice;
    /**面积，已封装单位，单位为㎡
     */
    public String area;
    /**房源数量
     */
    public String houseCount;
    /**经纪人数量
     */
    public String agentCount;
    /**位置，以商圈名为主
     */
    public String location;
    /**分类：房源，经纪人，为空
     */
    public String category;
    /**角标类型：1-Hot、2-New（注意与信息流类型无关哈）
     */
    public int cornerFlag;
    /**houseType, 6代表馆藏
     */
    public int houseType;

    /**
     * Leaves every field at its default except picUrls, which starts as an empty list.
     */
    public OldHouseSmallImageItemBean(){
        super(151);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(id);
        dest.writeString(url);
        // A null picUrls list is written as a marker and read back as null instead of the empty
        // default.
        dest.writeStringList(picUrls);
        dest.writeString(title);
        dest.writeString(layout);
        dest.writeString(price);
        dest.writeString(area);
        dest.writeString(houseCount);
        dest.writeString(agentCount);
        // cornerFlag and houseType are written before location, unitPrice and category even though
        // they are declared after them. The reader follows this order, so a new field is best
        // appended at the end of both methods.
        dest.writeInt(cornerFlag);
        dest.writeInt(houseType);
        dest.writeString(location);
        dest.writeString(unitPrice);
        dest.writeString(category);
    }

    protected OldHouseSmallImageItemBean(Parcel in) {
        // Reads the superclass part, then the fields in writeToParcel's order rather than
        // declaration order. For example, location is read twelfth, after houseType.
        super(in);
        id = in.readInt();
        url = in.readString();
        picUrls = in.createStringArrayList();
        title = in.readString();
        layout = in.readString();
        price = in.readString();
        area = in.readString();
        houseCount = in.readString();
        agentCount = in.readString();
        cornerFlag = in.readInt();
        houseType = in.readInt();
        location = in.readString();
        unitPrice = in.readString();
        category=in.readString();
    }

    public static final Creator<OldHouseSmallImageItemBean> CREATOR = new Creator<OldHouseSmallImageItemBean>() {
        @Override
        public OldHouseSmallImageItemBean createFromParcel(Parcel in) {
            return new OldHouseSmallImageItemBean(in);
        }

        @Override
        public OldHouseSmallImageItemBean[] newArray(int size) {
            return new OldHouseSmallImageItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
