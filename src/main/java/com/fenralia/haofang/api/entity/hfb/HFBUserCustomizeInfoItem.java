/*
 * Describes one item with twelve fields, three int and nine String, and moves it across Android
 * Parcels. writeToParcel and the Parcel constructor handle the fields in one shared sequence. That
 * sequence follows the field declaration order, not the order of the getters and setters, so
 * anyone adding a field must place its write and its read at the same position in both methods.
 */
package com.fenralia.haofang.api.entity.hfb;

import android.os.Parcel;
import android.os.Parcelable;

public class HFBUserCustomizeInfoItem implements Parcelable {
    //产品id
    private int ihfbID;
    //产品标题
    private String shfbTitle;
    //产品描述
    private String shfbDes;
    //产品子描述
    private String shfbSubDes;
    //产品特定说明文字，预约的时候要显示
    private String shfbSpec;
    //数新背景图片
    private String hfbimgUrl;
    //房源id
    private int ihfbLpID;
    //房源名称
    private String shfbLpName;
    //数新背景颜色
    private String dxbgColor;
    //产品介绍的标题
    private String shfbIntroTitle;
    //产品介绍的URL
    private String shfbIntroURL;

    /**
     * Written and read last in the Parcel, after shfbIntroURL. It holds 0 in a fresh instance
     * until set.
     */
    private int status;

    public int getIhfbID() {
        return ihfbID;
    }

    public void setIhfbID(int ihfbID) {
        this.ihfbID = ihfbID;
    }

    public String getShfbTitle() {
        return shfbTitle;
    }

    public void setShfbTitle(String shfbTitle) {
        this.shfbTitle = shfbTitle;
    }

    public String getShfbDes() {
        return shfbDes;
    }

    public void setShfbDes(String shfbDes) {
        this.shfbDes = shfbDes;
    }

    public String getShfbSubDes() {
        return shfbSubDes;
    }

    public void setShfbSubDes(String shfbSubDes) {
        this.shfbSubDes = shfbSubDes;
    }

    public String getShfbSpec() {
        return shfbSpec;
    }

    public void setShfbSpec(String shfbSpec) {
        this.shfbSpec = shfbSpec;
    }

    public String getHfbimgUrl() {
        return hfbimgUrl;
    }

    public void setHfbimgUrl(String hfbimgUrl) {
        this.hfbimgUrl = hfbimgUrl;
    }

    public String getShfbLpName() {
        return shfbLpName;
    }

    public void setShfbLpName(String shfbLpName) {
        this.shfbLpName = shfbLpName;
    }

    public String getDxbgColor() {
        return dxbgColor;
    }

    public void setDxbgColor(String dxbgColor) {
        this.dxbgColor = dxbgColor;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIhfbLpID() {
        return ihfbLpID;
    }

    public void setIhfbLpID(int ihfbLpID) {
        this.ihfbLpID = ihfbLpID;
    }

    public String getShfbIntroTitle() {
        return shfbIntroTitle;
    }

    public void setShfbIntroTitle(String shfbIntroTitle) {
        this.shfbIntroTitle = shfbIntroTitle;
    }

    public String getShfbIntroURL() {
        return shfbIntroURL;
    }

    public void setShfbIntroURL(String shfbIntroURL) {
        this.shfbIntroURL = shfbIntroURL;
    }

    public HFBUserCustomizeInfoItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mixes writeInt and writeString, so the read calls must match both the order and the kind
        // of each value. For example, ihfbLpID is the seventh value and an int; reading it with
        // readString would throw every later field out of step.
        dest.writeInt(this.ihfbID);
        dest.writeString(this.shfbTitle);
        dest.writeString(this.shfbDes);
        dest.writeString(this.shfbSubDes);
        dest.writeString(this.shfbSpec);
        dest.writeString(this.hfbimgUrl);
        dest.writeInt(this.ihfbLpID);
        dest.writeString(this.shfbLpName);
        dest.writeString(this.dxbgColor);
        dest.writeString(this.shfbIntroTitle);
        dest.writeString(this.shfbIntroURL);
        dest.writeInt(this.status);
    }

    /**
     * Reads exactly twelve values in the order writeToParcel wrote them. Because this constructor
     * is public, other code can build an item from any Parcel that is positioned at such a record.
     */
    public HFBUserCustomizeInfoItem(Parcel in) {
        this.ihfbID = in.readInt();
        this.shfbTitle = in.readString();
        this.shfbDes = in.readString();
        this.shfbSubDes = in.readString();
        this.shfbSpec = in.readString();
        this.hfbimgUrl = in.readString();
        this.ihfbLpID = in.readInt();
        this.shfbLpName = in.readString();
        this.dxbgColor = in.readString();
        this.shfbIntroTitle = in.readString();
        this.shfbIntroURL = in.readString();
        this.status = in.readInt();
    }

    /**
     * Android references this field by name when it rebuilds an item from a Parcel, including when
     * the item is an element of a parcelled list or array.
     */
    public static final Creator<HFBUserCustomizeInfoItem> CREATOR = new Creator<HFBUserCustomizeInfoItem>() {
        @Override
        public HFBUserCustomizeInfoItem createFromParcel(Parcel source) {
            return new HFBUserCustomizeInfoItem(source);
        }

        @Override
        public HFBUserCustomizeInfoItem[] newArray(int size) {
            return new HFBUserCustomizeInfoItem[size];
        }
    };
}
