/*
 * Wraps a bank card list response: BankInfoEntity holds one DataEntity, which carries amount
 * values, a count, a name and a list of AListEntity card rows. DataEntity and AListEntity are
 * Parcelable, so their data can be passed through an Android Parcel. Each writeToParcel writes its
 * fields in a fixed order, and the matching Parcel constructor reads them back in that same order.
 * DataEntity's list is rebuilt through AListEntity.CREATOR. The outer wrapper is not Parcelable,
 * so only the DataEntity part can travel that way.
 */
package com.fenralia.haofang.api.entity.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.List;

/**
 * 功能：银行卡列表数据
 */

public class BankInfoEntity extends BaseEntity {

    /**
     * Payload of the response; it stays null until setData is called, for example on an entity
     * built with the error-message constructor.
     */
    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    public BankInfoEntity(){
        super();
    }

    /**
     * Builds an error result: the message goes to the base class and data is left null.
     */
    public BankInfoEntity(String errMsg){
        super(errMsg);
    }

    /**
     * Parcelable payload. The field order in writeToParcel and in the Parcel constructor must stay
     * identical, because a Parcel is read by position and a mismatch shifts every later value.
     */
    public static class DataEntity implements Parcelable {

        /**
         * The amount is kept both as a string and as an int, with a separate unit string. Nothing
         * here keeps the two forms in step, so each setter changes only its own field.
         */
        private String sMoney;
        private int iMoney;
        private String sMoneyUnit;
        private int iTotal;
        private String sName;
        private List<AListEntity> aList;

        public int getiMoney() {
            return iMoney;
        }

        public void setiMoney(int iMoney) {
            this.iMoney = iMoney;
        }

        public void setSMoney(String sMoney) {
            this.sMoney = sMoney;
        }

        public void setSMoneyUnit(String sMoneyUnit) {
            this.sMoneyUnit = sMoneyUnit;
        }

        public void setITotal(int iTotal) {
            this.iTotal = iTotal;
        }

        public void setSName(String sName) {
            this.sName = sName;
        }

        public void setAList(List<AListEntity> aList) {
            this.aList = aList;
        }

        public String getSMoney() {
            return sMoney;
        }

        public String getSMoneyUnit() {
            return sMoneyUnit;
        }

        public int getITotal() {
            return iTotal;
        }

        public String getSName() {
            return sName;
        }

        public List<AListEntity> getAList() {
            return aList;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.sMoney);
            dest.writeInt(this.iMoney);
            dest.writeString(this.sMoneyUnit);
            dest.writeInt(this.iTotal);
            dest.writeString(this.sName);
            // writeTypedList writes a count and then each element through its own writeToParcel; a
            // null list is written as a -1 count.
            dest.writeTypedList(this.aList);
        }

        public DataEntity() {
        }

        /**
         * Reads the fields back in exactly the order writeToParcel wrote them. It is protected, so
         * outside CREATOR only this package and subclasses can build from a Parcel.
         */
        protected DataEntity(Parcel in) {
            this.sMoney = in.readString();
            this.iMoney = in.readInt();
            this.sMoneyUnit = in.readString();
            this.iTotal = in.readInt();
            this.sName = in.readString();
            // createTypedArrayList returns null when the list was written as null, so getAList can
            // return null after a round trip.
            this.aList = in.createTypedArrayList(AListEntity.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * One bank card row. Its nine fields are written and read in the same fixed order, with
         * iBindTime as a long and the rest as ints or strings.
         */
        public static class AListEntity implements Parcelable {

            private int iBankID;
            private int iCardID;
            private String sBankName;
            private String sBankcardNumber;
            private String sURL;
            private int iState;
            private String sReservePhone;
            private long iBindTime;
            /**
             * Starts at 0 for a row built with the no-arg constructor; a row read from a Parcel
             * takes whatever int was written last.
             */
            private int is_bindhfb = 0;

            public int getIs_bindhfb() {
                return is_bindhfb;
            }

            public void setIs_bindhfb(int is_bindhfb) {
                this.is_bindhfb = is_bindhfb;
            }

            public void setIBankID(int iBankID) {
                this.iBankID = iBankID;
            }

            public void setICardID(int iCardID) {
                this.iCardID = iCardID;
            }

            public void setSBankName(String sBankName) {
                this.sBankName = sBankName;
            }

            public void setSBankcardNumber(String sBankcardNumber) {
                this.sBankcardNumber = sBankcardNumber;
            }

            public void setSURL(String sURL) {
                this.sURL = sURL;
            }

            public void setIState(int iState) {
                this.iState = iState;
            }

            public void setSReservePhone(String sReservePhone) {
                this.sReservePhone = sReservePhone;
            }

            public void setIBindTime(long iBindTime) {
                this.iBindTime = iBindTime;
            }

            public int getIBankID() {
                return iBankID;
            }

            public int getICardID() {
                return iCardID;
            }

            public String getSBankName() {
                return sBankName;
            }

            public String getSBankcardNumber() {
                return sBankcardNumber;
            }

            public String getSURL() {
                return sURL;
            }

            public int getIState() {
                return iState;
            }

            public String getSReservePhone() {
                return sReservePhone;
            }

            public long getIBindTime() {
                return iBindTime;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.iBankID);
                dest.writeInt(this.iCardID);
                dest.writeString(this.sBankName);
                dest.writeString(this.sBankcardNumber);
                dest.writeString(this.sURL);
                dest.writeInt(this.iState);
                dest.writeString(this.sReservePhone);
                // iBindTime is written with writeLong, so the constructor must use readLong to
                // consume the same 8 bytes, or every later read shifts.
                dest.writeLong(this.iBindTime);
                // is_bindhfb comes last; any field appended here must also be read last in the
                // constructor.
                dest.writeInt(this.is_bindhfb);
            }

            public AListEntity() {
            }

            protected AListEntity(Parcel in) {
                this.iBankID = in.readInt();
                this.iCardID = in.readInt();
                this.sBankName = in.readString();
                this.sBankcardNumber = in.readString();
                this.sURL = in.readString();
                this.iState = in.readInt();
                this.sReservePhone = in.readString();
                this.iBindTime = in.readLong();
                this.is_bindhfb = in.readInt();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * DataEntity's createTypedArrayList uses this CREATOR to rebuild each row; newArray
             * only allocates an array of nulls of the given size.
             */
            public static final Creator<AListEntity> CREATOR = new Creator<AListEntity>() {
                @Override
                public AListEntity createFromParcel(Parcel source) {
                    return new AListEntity(source);
                }

                @Override
                public AListEntity[] newArray(int size) {
                    return new AListEntity[size];
                }
            };
        }

        /**
         * Lets Android rebuild a DataEntity from a Parcel; createFromParcel hands the Parcel to
         * the protected constructor.
         */
        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };
    }
}
