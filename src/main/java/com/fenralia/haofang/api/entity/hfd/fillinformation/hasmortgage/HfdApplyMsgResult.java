/*
 * Carries an application result as a BaseEntity whose single payload, DataEntity, can pass between
 * Android components inside a Parcel. The outer writeToParcel nests the DataEntity with
 * writeParcelable. The Parcel constructor reads it back using DataEntity's class loader, so both
 * CREATOR objects are needed to rebuild the pair. DataEntity flattens its nine fields into the
 * Parcel in a fixed order, and its own Parcel constructor replays that order exactly.
 */
package com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;

public class HfdApplyMsgResult extends BaseEntity implements Parcelable {

    /**
     * Stays null until setData or unparcelling fills it; writeParcelable records a null marker in
     * that case, and readParcelable returns null again.
     */
    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only data is written here, so fields inherited from BaseEntity do not survive a round
        // trip; after one they hold whatever BaseEntity's no-argument constructor gives them.
        dest.writeParcelable(this.data, 0);
    }

    public HfdApplyMsgResult() {
    }

    public HfdApplyMsgResult(String s) {
    }

    protected HfdApplyMsgResult(Parcel in) {
        // DataEntity's class loader lets the Parcel find DataEntity.CREATOR. This read must stay
        // the counterpart of the single write in writeToParcel.
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
    }

    /**
     * Android finds this field by name when rebuilding the object, so it must stay public static
     * final and be called CREATOR.
     */
    public static final Creator<HfdApplyMsgResult> CREATOR = new Creator<HfdApplyMsgResult>() {
        @Override
        public HfdApplyMsgResult createFromParcel(Parcel source) {
            return new HfdApplyMsgResult(source);
        }

        @Override
        public HfdApplyMsgResult[] newArray(int size) {
            return new HfdApplyMsgResult[size];
        }
    };

    /**
     * Nine result values, two of them strings that may be null. iCanLoanMoney is a double and
     * keeps fractions, while iTopLineMoney is an int and holds whole numbers only.
     */
    public static class DataEntity implements Parcelable {

        private String sApplicationId;
        private int iClientType;
        private double iCanLoanMoney;
        private String sServiceTel;
        private int iTopLineMoney;
        private String sApproveFailReason;
        private int iLoanType;
        private int iMarriage;
        private int iNeedCreditCheck;

        public int getiNeedCreditCheck() {
            return iNeedCreditCheck;
        }

        public void setiNeedCreditCheck(int iNeedCreditCheck) {
            this.iNeedCreditCheck = iNeedCreditCheck;
        }

        public String getsApproveFailReason() {
            return sApproveFailReason;
        }

        public void setsApproveFailReason(String sApproveFailReason) {
            this.sApproveFailReason = sApproveFailReason;
        }

        public int getiLoanType() {
            return iLoanType;
        }

        public void setiLoanType(int iLoanType) {
            this.iLoanType = iLoanType;
        }

        public int getiMarriage() {
            return iMarriage;
        }

        public void setiMarriage(int iMarriage) {
            this.iMarriage = iMarriage;
        }

        public String getsApplicationId() {
            return sApplicationId;
        }

        public void setsApplicationId(String sApplicationId) {
            this.sApplicationId = sApplicationId;
        }

        public int getiClientType() {
            return iClientType;
        }

        public void setiClientType(int iClientType) {
            this.iClientType = iClientType;
        }

        public double getiCanLoanMoney() {
            return iCanLoanMoney;
        }

        public void setiCanLoanMoney(double iCanLoanMoney) {
            this.iCanLoanMoney = iCanLoanMoney;
        }

        public String getsServiceTel() {
            return sServiceTel;
        }

        public void setsServiceTel(String sServiceTel) {
            this.sServiceTel = sServiceTel;
        }

        public int getiTopLineMoney() {
            return iTopLineMoney;
        }

        public void setiTopLineMoney(int iTopLineMoney) {
            this.iTopLineMoney = iTopLineMoney;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order differs from the declaration order and must match the Parcel
            // constructor read for read. For example, swapping iLoanType and iMarriage here alone
            // would hand each the other's value with no error, because both are ints.
            dest.writeInt(this.iNeedCreditCheck);
            dest.writeInt(this.iLoanType);
            dest.writeInt(this.iMarriage);
            dest.writeString(this.sApplicationId);
            dest.writeInt(this.iClientType);
            dest.writeDouble(this.iCanLoanMoney);
            dest.writeString(this.sServiceTel);
            dest.writeInt(this.iTopLineMoney);
            dest.writeString(this.sApproveFailReason);
        }

        public DataEntity() {
        }

        protected DataEntity(Parcel in) {
            // Reads follow writeToParcel's order exactly. A field added to one method needs a
            // write or read at the same position in the other.
            this.iNeedCreditCheck = in.readInt();
            this.iLoanType = in.readInt();
            this.iMarriage = in.readInt();
            this.sApplicationId = in.readString();
            this.iClientType = in.readInt();
            this.iCanLoanMoney = in.readDouble();
            this.sServiceTel = in.readString();
            this.iTopLineMoney = in.readInt();
            this.sApproveFailReason = in.readString();
        }

        /**
         * Used by the outer readParcelable call and by any other code that rebuilds a DataEntity
         * or an array of them.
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
