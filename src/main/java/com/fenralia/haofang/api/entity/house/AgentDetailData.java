/*
 * Parcelable holder of an agent profile: identity, contact, level and company text, two counters,
 * two lists of AgentDetailListBean entries and three comment counts. writeToParcel flattens the
 * fields in a fixed sequence. The private Parcel constructor, reached only through CREATOR, reads
 * them back in that same sequence. Each nested list is written and rebuilt through
 * AgentDetailListBean's own Parcelable code.
 */
package com.fenralia.haofang.api.entity.house;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AgentDetailData implements Parcelable {

    private int iUserID;
    private String sName;
    private int iApproveStatus;
    private String sMobile;
    private String sImgUrl;
    private String sLevel;
    private String sMainArea;
    private int iTakeConut;
    private int iAgreeCount;
    private String sCompany;
    private String sSafeTips;
    /**
     * Both lists may be null. Because they go through writeTypedList, a null list comes back as
     * null, and any List implementation comes back as an ArrayList.
     */
    private List<AgentDetailListBean> aRentList;
    private List<AgentDetailListBean> shList;

    /**
     * The three comment counts are kept separately; nothing here sums them or checks that they are
     * non-negative.
     */
    private int iGoodComment;
    private int iMiddleComment;
    private int iBadComment;

    public int getiUserID() {
        return iUserID;
    }

    public void setiUserID(int iUserID) {
        this.iUserID = iUserID;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public int getiApproveStatus() {
        return iApproveStatus;
    }

    public void setiApproveStatus(int iApproveStatus) {
        this.iApproveStatus = iApproveStatus;
    }

    public String getsMobile() {
        return sMobile;
    }

    public void setsMobile(String sMobile) {
        this.sMobile = sMobile;
    }

    public String getsImgUrl() {
        return sImgUrl;
    }

    public void setsImgUrl(String sImgUrl) {
        this.sImgUrl = sImgUrl;
    }

    public String getsLevel() {
        return sLevel;
    }

    public void setsLevel(String sLevel) {
        this.sLevel = sLevel;
    }

    public String getsMainArea() {
        return sMainArea;
    }

    public void setsMainArea(String sMainArea) {
        this.sMainArea = sMainArea;
    }

    public int getiTakeConut() {
        return iTakeConut;
    }

    public void setiTakeConut(int iTakeConut) {
        this.iTakeConut = iTakeConut;
    }

    public int getiAgreeCount() {
        return iAgreeCount;
    }

    public void setiAgreeCount(int iAgreeCount) {
        this.iAgreeCount = iAgreeCount;
    }

    public String getsCompany() {
        return sCompany;
    }

    public void setsCompany(String sCompany) {
        this.sCompany = sCompany;
    }

    public String getsSafeTips() {
        return sSafeTips;
    }

    public void setsSafeTips(String sSafeTips) {
        this.sSafeTips = sSafeTips;
    }

    public List<AgentDetailListBean> getaRentList() {
        return aRentList;
    }

    public void setaRentList(List<AgentDetailListBean> aRentList) {
        this.aRentList = aRentList;
    }

    public List<AgentDetailListBean> getShList() {
        return shList;
    }

    public void setShList(List<AgentDetailListBean> shList) {
        this.shList = shList;
    }

    public int getiGoodComment() {
        return iGoodComment;
    }

    public void setiGoodComment(int iGoodComment) {
        this.iGoodComment = iGoodComment;
    }

    public int getiMiddleComment() {
        return iMiddleComment;
    }

    public void setiMiddleComment(int iMiddleComment) {
        this.iMiddleComment = iMiddleComment;
    }

    public int getiBadComment() {
        return iBadComment;
    }

    public void setiBadComment(int iBadComment) {
        this.iBadComment = iBadComment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format, and each call pairs with the read at the same position
        // in the Parcel constructor. Swapping two ints such as iGoodComment and iBadComment would
        // silently swap their values. Inserting a string before an int would shift every later
        // read.
        dest.writeInt(this.iUserID);
        dest.writeString(this.sName);
        dest.writeInt(this.iApproveStatus);
        dest.writeString(this.sMobile);
        dest.writeString(this.sImgUrl);
        dest.writeString(this.sLevel);
        dest.writeString(this.sMainArea);
        dest.writeInt(this.iTakeConut);
        dest.writeInt(this.iAgreeCount);
        dest.writeString(this.sCompany);
        dest.writeString(this.sSafeTips);
        // Each typed list is written as a length, or -1 for null, followed by each element through
        // AgentDetailListBean.writeToParcel. That class's own field order is therefore also part
        // of this format.
        dest.writeTypedList(aRentList);
        dest.writeTypedList(shList);
        dest.writeInt(this.iGoodComment);
        dest.writeInt(this.iMiddleComment);
        dest.writeInt(this.iBadComment);
    }

    public AgentDetailData() {
    }

    /**
     * Private, so instances come from a Parcel only through CREATOR. It must read exactly what
     * writeToParcel wrote, field for field.
     */
    private AgentDetailData(Parcel in) {
        this.iUserID = in.readInt();
        this.sName = in.readString();
        this.iApproveStatus = in.readInt();
        this.sMobile = in.readString();
        this.sImgUrl = in.readString();
        this.sLevel = in.readString();
        this.sMainArea = in.readString();
        this.iTakeConut = in.readInt();
        this.iAgreeCount = in.readInt();
        this.sCompany = in.readString();
        this.sSafeTips = in.readString();
        // createTypedArrayList rebuilds each element with AgentDetailListBean.CREATOR and returns
        // null when a null list was written.
        this.aRentList = in.createTypedArrayList(AgentDetailListBean.CREATOR);
        this.shList = in.createTypedArrayList(AgentDetailListBean.CREATOR);
        this.iGoodComment = in.readInt();
        this.iMiddleComment = in.readInt();
        this.iBadComment = in.readInt();
    }

    /**
     * Android finds this public static CREATOR field by name when it unparcels the class, so it
     * must keep that name and stay public static final.
     */
    public static final Parcelable.Creator<AgentDetailData> CREATOR = new Parcelable.Creator<AgentDetailData>() {
        @Override
        public AgentDetailData createFromParcel(Parcel source) {
            return new AgentDetailData(source);
        }

        @Override
        public AgentDetailData[] newArray(int size) {
            return new AgentDetailData[size];
        }
    };
}
