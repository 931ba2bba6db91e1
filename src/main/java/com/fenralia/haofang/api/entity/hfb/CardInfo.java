/*
 * Parcelable record for one card: the tail number, the card's own iId, the bank's iBankId,
 * sBankName and sBankTitle, a state code iState and an integer iMoneyLimit. writeToParcel and the
 * protected Parcel constructor walk the fields in one fixed order. CREATOR is the public way to
 * rebuild a CardInfo, for example when HFBInfo reads its cards list.
 */
package com.fenralia.haofang.api.entity.hfb;

import android.os.Parcel;
import android.os.Parcelable;

public class CardInfo implements Parcelable {
    private String sCardTailNumber;//卡尾号
    private int iId;    // 卡id
    private int iBankId;    // 银行id
    private String sBankName;   // 银行名称
    private int iState; // 绑卡状态
    private String sBankTitle;
    private int iMoneyLimit;

    public CardInfo() {
    }

    public String getsBankTitle() {
        return sBankTitle;
    }

    public void setsBankTitle(String sBankTitle) {
        this.sBankTitle = sBankTitle;
    }

    public int getiMoneyLimit() {
        return iMoneyLimit;
    }

    public void setiMoneyLimit(int iMoneyLimit) {
        this.iMoneyLimit = iMoneyLimit;
    }

    public String getsCardTailNumber() {
        return sCardTailNumber;
    }

    public void setsCardTailNumber(String sCardTailNumber) {
        this.sCardTailNumber = sCardTailNumber;
    }

    public int getiId() {
        return iId;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public int getiBankId() {
        return iBankId;
    }

    public void setiBankId(int iBankId) {
        this.iBankId = iBankId;
    }

    public String getsBankName() {
        return sBankName;
    }

    public void setsBankName(String sBankName) {
        this.sBankName = sBankName;
    }

    public int getiState() {
        return iState;
    }

    public void setiState(int iState) {
        this.iState = iState;
    }

    /**
     * Protected, so outside this package and subclasses, instances are rebuilt through CREATOR.
     * The reads follow writeToParcel exactly: string, int, int, string, int, string, int. A new
     * field must be added at the same position in both methods, or every later value shifts.
     */
    protected CardInfo(Parcel in) {
        sCardTailNumber = in.readString();
        iId = in.readInt();
        iBankId = in.readInt();
        sBankName = in.readString();
        iState = in.readInt();
        sBankTitle = in.readString();
        iMoneyLimit = in.readInt();
    }

    /**
     * Returns 0 because the flattened data holds only ints and strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sCardTailNumber);
        dest.writeInt(iId);
        dest.writeInt(iBankId);
        dest.writeString(sBankName);
        dest.writeInt(iState);
        dest.writeString(sBankTitle);
        dest.writeInt(iMoneyLimit);
    }

    public static final Creator<CardInfo> CREATOR = new Creator<CardInfo>() {
        @Override
        public CardInfo createFromParcel(Parcel in) {
            return new CardInfo(in);
        }

        @Override
        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }
    };
}
