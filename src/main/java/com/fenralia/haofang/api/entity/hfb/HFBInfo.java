/*
 * Parcelable holder for a user's id, the iIsSetPwd flag, a list of HFBInfoIncome entries and a
 * list of CardInfo cards. writeToParcel writes the two ints, then for each list a flag byte
 * followed by the list when it is non-null. The protected constructor reads the same sequence back
 * through CREATOR. isSetPwd turns the integer flag into a boolean.
 */
package com.fenralia.haofang.api.entity.hfb;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HFBInfo implements Parcelable{
    private int iUserId;    // 用户id
    private int iIsSetPwd;
    // 投资信息
    private ArrayList<HFBInfoIncome> finances;
    // 银行卡
    private ArrayList<CardInfo> cards;


    public int getiUserId() {
        return iUserId;
    }

    public void setiUserId(int iUserId) {
        this.iUserId = iUserId;
    }

    public int getiIsSetPwd() {
        return iIsSetPwd;
    }

    public void setiIsSetPwd(int iIsSetPwd) {
        this.iIsSetPwd = iIsSetPwd;
    }

    /**
     * Returns true only for the value 1; 0, 2 or any other value reads as not set.
     */
    public boolean isSetPwd() {
        return iIsSetPwd == 1;
    }

    public ArrayList<HFBInfoIncome> getFinances() {
        return finances;
    }

    public void setFinances(ArrayList<HFBInfoIncome> finances) {
        this.finances = finances;
    }

    public ArrayList<CardInfo> getCards() {
        return cards;
    }

    public void setCards(ArrayList<CardInfo> cards) {
        this.cards = cards;
    }

    public HFBInfo() {
    }

    protected HFBInfo(Parcel in) {
        iUserId = in.readInt();
        iIsSetPwd = in.readInt();
        // Each list is preceded by a flag byte: 0x01 means a list follows, and anything else
        // yields null, so a null list stays null instead of becoming empty. The finances block
        // must come before the cards block, as it does in writeToParcel.
        if (in.readByte() == 0x01) {
            finances = new ArrayList<HFBInfoIncome>();
            in.readList(finances, HFBInfoIncome.class.getClassLoader());
        } else {
            finances = null;
        }
        if (in.readByte() == 0x01) {
            cards = new ArrayList<CardInfo>();
            in.readList(cards, CardInfo.class.getClassLoader());
        } else {
            cards = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iUserId);
        dest.writeInt(iIsSetPwd);
        if (finances == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(finances);
        }
        if (cards == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(cards);
        }
    }

    public static final Creator<HFBInfo> CREATOR = new Creator<HFBInfo>() {
        @Override
        public HFBInfo createFromParcel(Parcel in) {
            return new HFBInfo(in);
        }

        @Override
        public HFBInfo[] newArray(int size) {
            return new HFBInfo[size];
        }
    };

}
