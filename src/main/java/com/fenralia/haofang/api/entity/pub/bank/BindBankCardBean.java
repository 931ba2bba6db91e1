/*
 * A data holder for bound bank cards: a list of PubBankInfo cards, a status code with its title,
 * and a money amount both as an int and as a String with a unit String. It is flattened into a
 * Parcel and rebuilt from one. The card list is preceded by a presence byte, so the reading
 * constructor can tell a null list apart from a present one. Every later field must be read in the
 * same order it is written.
 */
package com.fenralia.haofang.api.entity.pub.bank;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BindBankCardBean implements Parcelable {

    private ArrayList<PubBankInfo> cards;
    private int iStatus;
    private String sStatusTitle;
    private int iMoney;
    private String sMoney;
    private String sMoneyUnit;

    public String getsMoneyUnit() {
        return sMoneyUnit;
    }

    public void setsMoneyUnit(String sMoneyUnit) {
        this.sMoneyUnit = sMoneyUnit;
    }

    public ArrayList<PubBankInfo> getCards() {
        return cards;
    }

    public void setCards(ArrayList<PubBankInfo> cards) {
        this.cards = cards;
    }

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public String getsStatusTitle() {
        return sStatusTitle;
    }

    public void setsStatusTitle(String sStatusTitle) {
        this.sStatusTitle = sStatusTitle;
    }

    public int getiMoney() {
        return iMoney;
    }

    public void setiMoney(int iMoney) {
        this.iMoney = iMoney;
    }

    public String getsMoney() {
        return sMoney;
    }

    public void setsMoney(String sMoney) {
        this.sMoney = sMoney;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The 0x00/0x01 byte records whether the list exists. Without it, the reader could not
        // tell whether list data follows. writeList can store each PubBankInfo because it is
        // Parcelable.
        if (cards == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(cards);
        }
        // Scalars follow the list in a fixed order: status, title, money int, money text, unit.
        // The protected constructor reads them back in the same order.
        dest.writeInt(this.iStatus);
        dest.writeString(this.sStatusTitle);
        dest.writeInt(this.iMoney);
        dest.writeString(this.sMoney);
        dest.writeString(this.sMoneyUnit);
    }

    /**
     * Leaves cards null and numbers at 0 until set.
     */
    public BindBankCardBean() {
    }

    /**
     * Mirrors writeToParcel. A 0x01 byte creates a fresh list and fills it with readList, using
     * PubBankInfo's class loader to find the element type. Any other byte leaves cards null, so a
     * null list comes back as null rather than as an empty list.
     */
    protected BindBankCardBean(Parcel in) {
        if (in.readByte() == 0x01) {
            cards = new ArrayList<PubBankInfo>();
            in.readList(cards, PubBankInfo.class.getClassLoader());
        } else {
            cards = null;
        }
        this.iStatus = in.readInt();
        this.sStatusTitle = in.readString();
        this.iMoney = in.readInt();
        this.sMoney = in.readString();
        this.sMoneyUnit = in.readString();
    }

    public static final Creator<BindBankCardBean> CREATOR = new Creator<BindBankCardBean>() {
        @Override
        public BindBankCardBean createFromParcel(Parcel source) {
            return new BindBankCardBean(source);
        }

        @Override
        public BindBankCardBean[] newArray(int size) {
            return new BindBankCardBean[size];
        }
    };
}
