/*
 * Holds the outcome of a mortgage calculation (amounts, periods, rates, discounts, loan type,
 * repayment pattern and a per-month repayment schedule) and carries it across Android Parcels.
 * Most members are plain accessors. The logic sits in setRepayList, which either adopts a schedule
 * or adds a new one into the existing one month by month, and in the first-month and last-month
 * helpers that read the two ends of that schedule. writeToParcel and the protected Parcel
 * constructor mirror each other field for field. Both enums are parcelled by ordinal, so their
 * declaration order is part of the parcel format.
 */
package com.fenralia.haofang.api.entity.calculator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 贷款计算结果信息实体类
 */
public class LoanResult implements Parcelable {

    private int loanTotalAmount; // 贷款总额
    private int commercialLoanAmount; // 商业贷款额
    private int fundLoanAmount; // 公积金贷款额

    private double interestAmount; // 利息总额
    private double repayPerMonth; // 月还款额
    private double repayTotalAmount; // 总还款额
    private double downPayment; // 首付

    private int repayMonths; // 贷款期数(月)
    private int businessRepayMonths; // 商贷贷款期数

    private float mortgageYear; // 贷款年限
    private float businessMortgageYear; // 商贷贷款年限
    private float commercialLoanMortgageYear; // 商业贷款年限
    private float accumulationFundMortgageYear; // 公积金贷款年限

    private double aRepayPerMonth; // 公积金月还款额
    private double cRepayPerMonth; // 商业月还款额


    /**
     * Starts as an empty list, so the first setRepayList call adopts the given schedule; from then
     * on the field may be the caller's own list object.
     */
    private List<Double> repayList = new ArrayList<Double>(); // 每月还款额
    private LoanType loanType; // 贷款类型
    private LoanPattern loanPattern; // 还款方式
    private Discount rateDiscount; // 利率折扣
    /**
     * Second discount, parcelled directly after rateDiscount in both directions.
     */
    private Discount rateAumDiscount;

    private double fundRate; // 公积金利率
    private double commercialRate; // 商业贷款利率

    public double getcRepayPerMonth() {
        return cRepayPerMonth;
    }

    public void setcRepayPerMonth(double cRepayPerMonth) {
        this.cRepayPerMonth = cRepayPerMonth;
    }

    public double getaRepayPerMonth() {
        return aRepayPerMonth;
    }

    public void setaRepayPerMonth(double aRepayPerMonth) {
        this.aRepayPerMonth = aRepayPerMonth;
    }

    public int getBusinessRepayMonths() {
        return businessRepayMonths;
    }

    public void setBusinessRepayMonths(int businessRepayMonths) {
        this.businessRepayMonths = businessRepayMonths;
    }

    public float getBusinessMortgageYear() {
        return businessMortgageYear;
    }

    public void setBusinessMortgageYear(float businessMortgageYear) {
        this.businessMortgageYear = businessMortgageYear;
    }

    /**
     * Static accessor returning the same shared CREATOR instance.
     */
    public static Creator<LoanResult> getCREATOR() {
        return CREATOR;
    }

    public LoanResult() {

    }

    /**
     * Field order here must match writeToParcel exactly: three ints, four doubles, two ints, four
     * floats, the list, two doubles, two enum ordinals, two discounts, then two doubles.
     */
    protected LoanResult(Parcel in) {

        loanTotalAmount = in.readInt();
        commercialLoanAmount = in.readInt();
        fundLoanAmount = in.readInt();
        interestAmount = in.readDouble();
        repayPerMonth = in.readDouble();
        repayTotalAmount = in.readDouble();
        downPayment = in.readDouble();
        repayMonths = in.readInt();
        businessRepayMonths = in.readInt();
        mortgageYear = in.readFloat();
        businessMortgageYear = in.readFloat();
        commercialLoanMortgageYear = in.readFloat();
        accumulationFundMortgageYear = in.readFloat();
        // A new list is always created before readList fills it, so after unparcelling repayList
        // is never null and is not shared with anything else; boxed Double values need no special
        // class loader.
        repayList = new ArrayList<Double>();
        in.readList(repayList, List.class.getClassLoader());
        cRepayPerMonth = in.readDouble();
        aRepayPerMonth = in.readDouble();
        int tmpLoanType = in.readInt();
        // -1 marks a null type; any other value indexes values(), so it must be an ordinal written
        // against the same constant order (for example, 2 gives COMBINED).
        loanType = tmpLoanType == -1 ? null : LoanType.values()[tmpLoanType];
        int tmpLoanPattern = in.readInt();
        loanPattern = tmpLoanPattern == -1 ? null : LoanPattern.values()[tmpLoanPattern];
        // Each discount was written with its class name, so it is rebuilt through Discount's class
        // loader; a null discount comes back as null.
        rateDiscount = in.readParcelable(Discount.class.getClassLoader());
        rateAumDiscount = in.readParcelable(Discount.class.getClassLoader());

        fundRate = in.readDouble();
        commercialRate = in.readDouble();

    }

    public Discount getRateAumDiscount() {
        return rateAumDiscount;
    }

    public void setRateAumDiscount(Discount rateAumDiscount) {
        this.rateAumDiscount = rateAumDiscount;
    }

    /**
     * 贷款类型
     */
    public enum LoanType {
        /**
         * Parcelling uses ordinal(), not id, so inserting or reordering constants changes what
         * existing parcels decode to; here each id happens to equal its ordinal.
         */
        COMMERCIAL(0, "商业贷款"),
        FUND(1, "公积金贷款"),
        COMBINED(2, "组合贷款");

        private int id;
        private String name;

        private LoanType(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        /**
         * Enum setters change the single shared constant for the whole process; the parcel format
         * is unaffected because it stores the ordinal.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 还款方式
     */
    public enum LoanPattern {
        /**
         * Also parcelled by ordinal, so declaration order matters here just as for LoanType.
         */
        AVERAGE_CAPITAL_PLUS_INTEREST(0, "等额本息"),
        AVERAGE_CAPITAL(1, "等额本金");

        private int id;
        private String name;

        private LoanPattern(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the display name, unlike LoanType, whose toString still gives the constant's
         * identifier.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    public int getLoanTotalAmount() {
        return loanTotalAmount;
    }

    public void setLoanTotalAmount(int loanTotalAmount) {
        this.loanTotalAmount = loanTotalAmount;
    }

    public int getCommercialLoanAmount() {
        return commercialLoanAmount;
    }

    public void setCommercialLoanAmount(int commercialLoanAmount) {
        this.commercialLoanAmount = commercialLoanAmount;
    }

    public int getFundLoanAmount() {
        return fundLoanAmount;
    }

    public void setFundLoanAmount(int fundLoanAmount) {
        this.fundLoanAmount = fundLoanAmount;
    }

    public double getInterestAmount() {
        return interestAmount;
    }

    public void setInterestAmount(double interestAmount) {
        this.interestAmount = interestAmount;
    }

    public double getRepayPerMonth() {
        return repayPerMonth;
    }

    public void setRepayPerMonth(double repayPerMonth) {
        this.repayPerMonth = repayPerMonth;
    }

    public double getRepayTotalAmount() {
        return repayTotalAmount;
    }

    public void setRepayTotalAmount(double repayTotalAmount) {
        this.repayTotalAmount = repayTotalAmount;
    }

    public double getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(double downPayment) {
        this.downPayment = downPayment;
    }

    public int getRepayMonths() {
        return repayMonths;
    }

    public void setRepayMonths(int repayMonths) {
        this.repayMonths = repayMonths;
    }

    public float getMortgageYear() {
        return mortgageYear;
    }

    public void setMortgageYear(float mortgageYear) {
        this.mortgageYear = mortgageYear;
    }

    public float getCommercialLoanMortgageYear() {
        return commercialLoanMortgageYear;
    }

    public void setCommercialLoanMortgageYear(float commercialLoanMortgageYear) {
        this.commercialLoanMortgageYear = commercialLoanMortgageYear;
    }

    public float getAccumulationFundMortgageYear() {
        return accumulationFundMortgageYear;
    }

    public void setAccumulationFundMortgageYear(float accumulationFundMortgageYear) {
        this.accumulationFundMortgageYear = accumulationFundMortgageYear;
    }

    public List<Double> getRepayList() {
        return repayList;
    }

    public LoanType getLoanType() {
        return loanType;
    }

    public void setLoanType(LoanType loanType) {
        this.loanType = loanType;
    }

    public LoanPattern getLoanPattern() {
        return loanPattern;
    }

    public void setLoanPattern(LoanPattern loanPattern) {
        this.loanPattern = loanPattern;
    }

    public Discount getRateDiscount() {
        return rateDiscount;
    }

    public void setRateDiscount(Discount rateDiscount) {
        this.rateDiscount = rateDiscount;
    }

    public double getFundRate() {
        return fundRate;
    }

    public void setFundRate(double fundRate) {
        this.fundRate = fundRate;
    }

    public double getCommercialRate() {
        return commercialRate;
    }

    public void setCommercialRate(double commercialRate) {
        this.commercialRate = commercialRate;
    }

    /**
     * Precondition: when a schedule already exists, arrayList must be non-null. The first
     * non-empty call stores the caller's list itself, so later calls add into that same object.
     */
    public void setRepayList(List<Double> arrayList) {
        // 已有数据时按月累加，否则直接替换
        if (repayList == null || repayList.size() == 0) {
            repayList = arrayList;
        } else {
            // Sums only over the shorter length, so months beyond it either keep their existing
            // values or are ignored from the new list. For example, existing [100, 100, 100] plus
            // [50, 50] gives [150, 150, 100], while existing [100, 100] plus [50, 50, 50] gives
            // [150, 150].
            int num = 0;
            if (arrayList.size() > repayList.size()) {
                num = repayList.size();
            } else {
                num = arrayList.size();
            }
            for (int i = 0; i < num; i++) {
                double m = repayList.get(i);
                repayList.set(i, m + arrayList.get(i));
            }
        }
    }

    /**
     * Returns 0.0 rather than throwing when the schedule is null or empty.
     */
    public double getRepayFirstMonth() {
        double repayFirstMonth = 0.0;
        if (repayList != null && repayList.size() > 0) {
            repayFirstMonth = repayList.get(0);
        }
        return repayFirstMonth;
    }

    /**
     * Reads the final month of the schedule, or 0.0 when there is none; after merging lists of
     * different lengths this is the last month of the first list stored.
     */
    public double getRepayLastMonth() {
        double repayLastMonth = 0.0;
        if (repayList != null && repayList.size() > 0) {
            repayLastMonth = repayList.get(repayList.size() - 1);
        }
        return repayLastMonth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(loanTotalAmount);
        dest.writeInt(commercialLoanAmount);
        dest.writeInt(fundLoanAmount);
        dest.writeDouble(interestAmount);
        dest.writeDouble(repayPerMonth);
        dest.writeDouble(repayTotalAmount);
        dest.writeDouble(downPayment);
        dest.writeInt(repayMonths);
        dest.writeInt(businessRepayMonths);
        dest.writeFloat(mortgageYear);
        dest.writeFloat(businessMortgageYear);
        dest.writeFloat(commercialLoanMortgageYear);
        dest.writeFloat(accumulationFundMortgageYear);
        dest.writeList(repayList);
        dest.writeDouble(cRepayPerMonth);
        dest.writeDouble(aRepayPerMonth);
        // A null enum is written as -1 so the constructor can tell it apart from ordinal 0.
        dest.writeInt(loanType == null ? -1 : loanType.ordinal());
        dest.writeInt(loanPattern != null ? loanPattern.ordinal() : -1);
        // Both discounts are written with flags 0 instead of the flags passed in.
        dest.writeParcelable(rateDiscount, 0);
        dest.writeParcelable(rateAumDiscount, 0);

        dest.writeDouble(fundRate);
        dest.writeDouble(commercialRate);

    }

    public static final Parcelable.Creator<LoanResult> CREATOR = new Parcelable.Creator<LoanResult>() {
        @Override
        public LoanResult createFromParcel(Parcel in) {
            return new LoanResult(in);
        }

        @Override
        public LoanResult[] newArray(int size) {
            return new LoanResult[size];
        }
    };

}
