/*
 * Bundles help content: a Q&A title, a list of HfbQAItem entries and eight title and URL strings,
 * and parcels them. The strings go through writeString and readString in declaration order. A
 * one-byte flag is written before the Q&A list so the reader can tell a null list from a present
 * one. The writer and reader must agree on the positions of the flag, the list and the strings,
 * because the Parcel carries no field names.
 */
package com.fenralia.haofang.api.entity.hfb;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 功能:房水率帮助
 */
public class HfbHelpInfo implements Parcelable {

    /**
     * hfbQATitle : Q&A标题
     * hfbClaimTitle : 理赔介绍标题
     * hfbClaimURL : 理赔介绍跳转地址
     * hfbFundIntroTitle : 资金安全托管标题
     * hfbFundIntroURL : 资金安全托管
     * hfbDepositDescTitle : 保证金说明标题
     * hfbDepositDescURL : 保证金说明图片
     * hfbHomeTabTitle : 房水贷tab标题
     * hfbHomeTabURL : 房水贷tab图标
     */

    private String hfbQATitle;
    /**
     * May be null. writeToParcel records a null list with a 0x00 flag and writes no list data, and
     * the Parcel constructor then restores null.
     */
    private ArrayList<HfbQAItem> hfbQAList;
    private String hfbClaimTitle;
    private String hfbClaimURL;
    private String hfbFundIntroTitle;
    private String hfbFundIntroURL;
    private String hfbDepositDescTitle;
    private String hfbDepositDescURL;
    private String hfbHomeTabTitle;
    private String hfbHomeTabURL;

    public HfbHelpInfo() {
    }

    public HfbHelpInfo(Parcel in) {
        this.hfbQATitle = in.readString();
        // A flag byte of 0x01 means a list follows. Any other byte value, including 0x00, leaves
        // the list null and moves straight on to reading hfbClaimTitle.
        if (in.readByte() == 0x01) {
            hfbQAList = new ArrayList<HfbQAItem>();
            // readList appends each element into the new list, using HfbQAItem's class loader so
            // the element class can be found. An empty list written with the 0x01 flag comes back
            // as an empty list, not as null.
            in.readList(hfbQAList, HfbQAItem.class.getClassLoader());
        } else {
            hfbQAList = null;
        }
        this.hfbClaimTitle = in.readString();
        this.hfbClaimURL = in.readString();
        this.hfbFundIntroTitle = in.readString();
        this.hfbFundIntroURL = in.readString();
        this.hfbDepositDescTitle = in.readString();
        this.hfbDepositDescURL = in.readString();
        this.hfbHomeTabTitle = in.readString();
        this.hfbHomeTabURL = in.readString();
    }

    public String getHfbQATitle() {
        return hfbQATitle;
    }

    public void setHfbQATitle(String hfbQATitle) {
        this.hfbQATitle = hfbQATitle;
    }

    public ArrayList<HfbQAItem> getHfbQAList() {
        return hfbQAList;
    }

    public void setHfbQAList(ArrayList<HfbQAItem> hfbQAList) {
        this.hfbQAList = hfbQAList;
    }

    public String getHfbClaimTitle() {
        return hfbClaimTitle;
    }

    public void setHfbClaimTitle(String hfbClaimTitle) {
        this.hfbClaimTitle = hfbClaimTitle;
    }

    public String getHfbClaimURL() {
        return hfbClaimURL;
    }

    public void setHfbClaimURL(String hfbClaimURL) {
        this.hfbClaimURL = hfbClaimURL;
    }

    public String getHfbFundIntroTitle() {
        return hfbFundIntroTitle;
    }

    public void setHfbFundIntroTitle(String hfbFundIntroTitle) {
        this.hfbFundIntroTitle = hfbFundIntroTitle;
    }

    public String getHfbFundIntroURL() {
        return hfbFundIntroURL;
    }

    public void setHfbFundIntroURL(String hfbFundIntroURL) {
        this.hfbFundIntroURL = hfbFundIntroURL;
    }

    public String getHfbDepositDescTitle() {
        return hfbDepositDescTitle;
    }

    public void setHfbDepositDescTitle(String hfbDepositDescTitle) {
        this.hfbDepositDescTitle = hfbDepositDescTitle;
    }

    public String getHfbDepositDescURL() {
        return hfbDepositDescURL;
    }

    public void setHfbDepositDescURL(String hfbDepositDescURL) {
        this.hfbDepositDescURL = hfbDepositDescURL;
    }

    public String getHfbHomeTabTitle() {
        return hfbHomeTabTitle;
    }

    public void setHfbHomeTabTitle(String hfbHomeTabTitle) {
        this.hfbHomeTabTitle = hfbHomeTabTitle;
    }

    public String getHfbHomeTabURL() {
        return hfbHomeTabURL;
    }

    public void setHfbHomeTabURL(String hfbHomeTabURL) {
        this.hfbHomeTabURL = hfbHomeTabURL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hfbQATitle);
        // A null list writes only the 0x00 flag. Otherwise 0x01 is followed by writeList, which
        // stores each element together with its class name so that readList can rebuild HfbQAItem
        // objects.
        if (hfbQAList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(hfbQAList);
        }
        dest.writeString(this.hfbClaimTitle);
        dest.writeString(this.hfbClaimURL);
        dest.writeString(this.hfbFundIntroTitle);
        dest.writeString(this.hfbFundIntroURL);
        dest.writeString(this.hfbDepositDescTitle);
        dest.writeString(this.hfbDepositDescURL);
        dest.writeString(this.hfbHomeTabTitle);
        dest.writeString(this.hfbHomeTabURL);
    }

    /**
     * Android finds this field by name. createFromParcel delegates to the Parcel constructor, and
     * newArray allocates a typed array.
     */
    public static final Creator<HfbHelpInfo> CREATOR = new Creator<HfbHelpInfo>() {
        @Override
        public HfbHelpInfo createFromParcel(Parcel in) {
            return new HfbHelpInfo(in);
        }

        @Override
        public HfbHelpInfo[] newArray(int size) {
            return new HfbHelpInfo[size];
        }
    };
}
