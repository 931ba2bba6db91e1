/*
 * Computes mortgage repayments for a commercial loan, a housing fund loan or both, under
 * equal-principal (AVERAGE_CAPITAL) or equal-installment (AVERAGE_CAPITAL_PLUS_INTEREST)
 * repayment. The constructor loads the rate tables through ProfitCacheOperateUtils and throws
 * NullPointerException when they are missing. Each public calculate method records amounts, types
 * and terms in a new LoanResult, then hands it to fillSingleRepay or fillDualRepay. Those two
 * build the month-by-month list and the totals from the private formula helpers. getBaseRate
 * returns an annual rate by term in months from the loaded tables, and the calculate methods take
 * annual rates and divide them by 12.
 */
package com.fenralia.haofang.business.calculator;

import android.text.TextUtils;

import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.calculator.CommercialRate;
import com.fenralia.haofang.api.entity.calculator.Discount;
import com.fenralia.haofang.api.entity.calculator.FunderRate;
import com.fenralia.haofang.api.entity.calculator.LoanResult;
import com.fenralia.haofang.api.entity.calculator.LoanResult.LoanPattern;
import com.fenralia.haofang.api.entity.calculator.LoanResult.LoanType;
import com.fenralia.haofang.api.entity.calculator.RateBean;
import com.fenralia.haofang.api.entity.calculator.RateEntity;

import java.util.ArrayList;
import java.util.List;

public class PaCalculatorUtil {

    /**
     * Only passed to ProfitCacheOperateUtils when the rates are loaded.
     */
    private App app;

    /**
     * Rate tables taken from the loaded RateBean; each entry covers an inclusive range of months.
     */
    private List<FunderRate> funderRates;
    private List<CommercialRate> commercialRates;
    private List<Discount> discounts;

    /**
     * Null only until initRates runs; loadRateBean throws rather than return null, so after
     * construction it is always set.
     */
    private RateBean rateBean = null;

    public PaCalculatorUtil(App app) {
        this.app = app;
        // Must run here so that the rate lookups never meet null funder or commercial lists.
        initRates();
    }

    public List<Discount> getDiscounts() {
        return discounts;
    }

    /**
     * Loads the RateBean only when none is held, then requires the funder and commercial lists;
     * discounts is not checked here, so getDiscounts may return null.
     */
    private void initRates() {

        if (rateBean == null) {
            rateBean = loadRateBean();
            funderRates = rateBean.getFunderrate();
            commercialRates = rateBean.getCommercialrate();
            discounts = rateBean.getDiscount();
        }

        // 利率信息异常
        if (funderRates == null || commercialRates == null) {
            throw new NullPointerException("Cannot get rate, because fund rates is null or commercial rates is null!");
        }
    }

    /**
     * <pre>
     * 按同一年限计算贷款
     * </pre>
     *
     * @param commercialAmount
     * @param accFundAmount
     * @param mortgageYear
     * @param loanType
     * @param loanPattern
     * @param rateDiscount
     * @param commercialLoanRate
     * @param funderLoanRate
     * @param isBase
     * @return
     */
    public LoanResult calculateLoan(int commercialAmount, int accFundAmount, float mortgageYear,
            LoanType loanType, LoanPattern loanPattern, Discount rateDiscount, double commercialLoanRate,
            double funderLoanRate, boolean isBase) {

        // Fields are set before the repay step so that they are present even when both amounts are
        // zero and no repay step runs.
        LoanResult result = new LoanResult();
        result.setCommercialLoanAmount(commercialAmount);
        result.setFundLoanAmount(accFundAmount);
        result.setLoanType(loanType);
        result.setLoanPattern(loanPattern);
        result.setRateDiscount(rateDiscount);
        result.setLoanTotalAmount(commercialAmount + accFundAmount);

        // Fractional years round up to whole months, e.g. 1.25 years gives 15 and 1.3 years gives
        // ceil(15.6) = 16.
        final int repayMonths = (int) Math.ceil(mortgageYear * 12);
        result.setRepayMonths(repayMonths);
        result.setMortgageYear(mortgageYear);
        // Only the term field of the chosen type is filled; for any other LoanType only
        // mortgageYear records the term.
        if (loanType.equals(LoanType.COMMERCIAL)) {
            result.setCommercialLoanMortgageYear(mortgageYear);
        } else if (loanType.equals(LoanType.FUND)) {
            result.setAccumulationFundMortgageYear(mortgageYear);
        }

        // fillSingleRepay fills one part's repay list and totals; when both amounts are nonzero,
        // fillDualRepay sums both parts over the one term.
        if (commercialAmount != 0 && accFundAmount != 0) {
            result = fillDualRepay(result, commercialAmount, accFundAmount, repayMonths, repayMonths,
                    commercialLoanRate, funderLoanRate, loanPattern);
        } else if (commercialAmount != 0) {
            result = fillSingleRepay(result, commercialAmount, repayMonths, commercialLoanRate, loanPattern);
        } else if (accFundAmount != 0) {
            result = fillSingleRepay(result, accFundAmount, repayMonths, funderLoanRate, loanPattern);
        }
        // With both amounts zero the result carries amounts and term but no repay list, per-month
        // amount or totals.
        return result;
    }

    /**
     * <pre>
     * 商贷和公积金贷款分别按各自年限计算
     * </pre>
     *
     * @param commercialAmount
     * @param accFundAmount
     * @param commercialYear
     * @param funderYear
     * @param loanType
     * @param loanPattern
     * @param rateDiscount
     * @param rateAumDiscount
     * @param commercialLoanRate
     * @param funderLoanRate
     * @param isBase
     * @return
     */
    public LoanResult calculateLoanWithRateAum(int commercialAmount, int accFundAmount, float commercialYear,
            float funderYear, LoanType loanType, LoanPattern loanPattern, Discount rateDiscount,
            Discount rateAumDiscount, double commercialLoanRate, double funderLoanRate, boolean isBase) {

        // Unlike calculateLoan, each part keeps its own term, and both parts always go through
        // fillDualRepay.
        LoanResult result = new LoanResult();
        result.setCommercialLoanAmount(commercialAmount);
        result.setFundLoanAmount(accFundAmount);
        result.setLoanType(loanType);
        result.setLoanPattern(loanPattern);
        result.setLoanTotalAmount(commercialAmount + accFundAmount);

        // 贷款类型为混合型时，也按照完成的时间周期来计算
        final int cRepayMonths = (int) Math.ceil(commercialYear * 12);
        final int fRepayMonths = (int) Math.ceil(funderYear * 12);
        // The overall term is the longer one, e.g. a 20-year commercial part (240) and a 15-year
        // fund part (180) give 240, which is also the length of the repay list.
        result.setRepayMonths(cRepayMonths > fRepayMonths ? cRepayMonths : fRepayMonths);
        result.setCommercialLoanMortgageYear(commercialYear);
        result.setAccumulationFundMortgageYear(funderYear);

        // A zero amount with a positive term and rate adds 0 to every month, so this one dual path
        // also covers a single loan.
        if (commercialAmount != 0 || accFundAmount != 0) {

            // Discounts are stored only when at least one amount is nonzero.
            result.setRateDiscount(rateDiscount);
            result.setRateAumDiscount(rateAumDiscount);

            result = fillDualRepay(result, commercialAmount, accFundAmount, cRepayMonths, fRepayMonths,
                    commercialLoanRate, funderLoanRate, loanPattern);
        }

        return result;
    }

    /**
     * <pre>
     * 按同一年限计算贷款
     * </pre>
     *
     * @param commercialAmount
     * @param accFundAmount
     * @param mortgageYear
     * @param loanType
     * @param loanPattern
     * @param rateDiscount
     * @param commercialLoanRate
     * @param funderLoanRate
     * @return
     */
    public LoanResult calculateLoanBasic(int commercialAmount, int accFundAmount, float mortgageYear,
            LoanType loanType, LoanPattern loanPattern, Discount rateDiscount, double commercialLoanRate,
            double funderLoanRate) {

        // Same steps as calculateLoan, minus the isBase parameter; mortgageYear is set after the
        // type branch here, which gives the same result.
        LoanResult result = new LoanResult();
        result.setCommercialLoanAmount(commercialAmount);
        result.setFundLoanAmount(accFundAmount);
        result.setLoanType(loanType);
        result.setLoanPattern(loanPattern);
        result.setRateDiscount(rateDiscount);
        result.setLoanTotalAmount(commercialAmount + accFundAmount);

        final int repayMonths = (int) Math.ceil(mortgageYear * 12);
        result.setRepayMonths(repayMonths);

        if (loanType.equals(LoanType.COMMERCIAL)) {
            result.setCommercialLoanMortgageYear(mortgageYear);
        } else if (loanType.equals(LoanType.FUND)) {
            result.setAccumulationFundMortgageYear(mortgageYear);
        }

        result.setMortgageYear(mortgageYear);
        if (commercialAmount != 0 && accFundAmount != 0) {
            result = fillDualRepay(result, commercialAmount, accFundAmount, repayMonths, repayMonths,
                    commercialLoanRate, funderLoanRate, loanPattern);
        } else if (commercialAmount != 0) {
            result = fillSingleRepay(result, commercialAmount, repayMonths, commercialLoanRate, loanPattern);
        } else if (accFundAmount != 0) {
            result = fillSingleRepay(result, accFundAmount, repayMonths, funderLoanRate, loanPattern);
        }
        return result;
    }

    /**
     * <pre>
     * 商贷和公积金贷款分别按各自年限计算
     * </pre>
     *
     * @param commercialAmount
     * @param accFundAmount
     * @param commercialYear
     * @param funderYear
     * @param loanType
     * @param loanPattern
     * @param rateDiscount
     * @param rateAumDiscount
     * @param commercialLoanRate
     * @param funderLoanRate
     * @return
     */
    public LoanResult calculateLoanWithRateAumBasic(int commercialAmount, int accFundAmount, float commercialYear,
            float funderYear, LoanType loanType, LoanPattern loanPattern, Discount rateDiscount,
            Discount rateAumDiscount, double commercialLoanRate, double funderLoanRate) {

        // Same steps as calculateLoanWithRateAum, minus the isBase parameter.
        LoanResult result = new LoanResult();
        result.setCommercialLoanAmount(commercialAmount);
        result.setFundLoanAmount(accFundAmount);
        result.setLoanType(loanType);
        result.setLoanPattern(loanPattern);
        result.setLoanTotalAmount(commercialAmount + accFundAmount);

        // 贷款类型为混合型时，也按照完成的时间周期来计算
        final int cRepayMonths = (int) Math.ceil(commercialYear * 12);
        final int fRepayMonths = (int) Math.ceil(funderYear * 12);
        result.setRepayMonths(cRepayMonths > fRepayMonths ? cRepayMonths : fRepayMonths);

        result.setCommercialLoanMortgageYear(commercialYear);
        result.setAccumulationFundMortgageYear(funderYear);

        if (commercialAmount != 0 || accFundAmount != 0) {

            result.setRateDiscount(rateDiscount);
            result.setRateAumDiscount(rateAumDiscount);

            result = fillDualRepay(result, commercialAmount, accFundAmount, cRepayMonths, fRepayMonths,
                    commercialLoanRate, funderLoanRate, loanPattern);
        }

        return result;
    }

    /**
     * 计算单贷款月还款额
     */
    private LoanResult fillSingleRepay(LoanResult result, int loanAmount, int repayMonths, double yearRate,
            LoanPattern loanPattern) {

        // The annual rate is split evenly into months, e.g. 0.06 a year gives 0.005 a month.
        final double monthRate = yearRate / 12;
        // repayPerMonth stays 0 for AVERAGE_CAPITAL because that payment changes each month; only
        // the list carries it.
        double repayPerMonth = 0, interestAmount = 0, repayTotalAmount = 0;

        // If loanPattern matches neither case, no list is set and all three totals are stored as
        // 0.
        switch (loanPattern) {
        case AVERAGE_CAPITAL:
            List<Double> capitalValues = buildLinearPaymentList(loanAmount, monthRate, repayMonths);
            result.setRepayList(capitalValues);
            // calculateTotalLinearInterest returns principal plus interest, so subtracting the
            // principal leaves the interest, e.g. 120000 at 0.005 for 120 months gives a total of
            // 156300 and interest of 36300.
            repayTotalAmount = calculateTotalLinearInterest(loanAmount, monthRate, repayMonths);
            interestAmount = subtractInt(repayTotalAmount, loanAmount);
            break;
        case AVERAGE_CAPITAL_PLUS_INTEREST:
            DevUtil.v("贷款金额:",loanAmount+"");
            DevUtil.v("贷款利率:",monthRate+"");
            DevUtil.v("按揭月数:",repayMonths+"");
            List<Double> capitalInterestValues = buildEqualInstallmentList(loanAmount, monthRate, repayMonths);
            // Unlike the AVERAGE_CAPITAL branch, this list holds the principal share of each
            // installment, which grows every month; the full fixed installment is repayPerMonth.
            result.setRepayList(capitalInterestValues);
            repayPerMonth = calculateEqualInstallment(loanAmount, monthRate, repayMonths);
            // Interest is every installment paid minus the principal, e.g. 1332.24 × 120 − 120000
            // ≈ 39869.
            interestAmount = repayPerMonth * repayMonths - loanAmount;
            repayTotalAmount = interestAmount + loanAmount;
            break;
        }

        result.setRepayPerMonth(repayPerMonth);
        result.setInterestAmount(interestAmount);
        result.setRepayTotalAmount(repayTotalAmount);
        return result;
    }

    /**
     * 计算混合贷款月还款额
     */
    private LoanResult fillDualRepay(LoanResult result, int cLoanAmount, int fLoanAmount, int cRepayMonths,
            int fRepayMonths, double cYearRate, double fYearRate, LoanPattern loanPattern) {

        // Each part gets its own monthly rate and term, so the two parts are computed
        // independently and then added together.
        final double cMonthRate = cYearRate / 12;
        final double fMonthRate = fYearRate / 12;

        double cRepayPerMonth = 0, fRepayPerMonth = 0, interestAmount = 0, repayTotalAmount = 0;

        switch (loanPattern) {
        case AVERAGE_CAPITAL:
            List<Double> capitalValues = buildLinearPaymentDualList(cLoanAmount, fLoanAmount, cMonthRate, fMonthRate,
                    cRepayMonths, fRepayMonths);
            result.setRepayList(capitalValues);
            // Despite the variable names, both values are principal plus interest, so their sum is
            // the grand total.
            double cInterest = calculateTotalLinearInterest(cLoanAmount, cMonthRate, cRepayMonths);
            double fInterest = calculateTotalLinearInterest(fLoanAmount, fMonthRate, fRepayMonths);
            repayTotalAmount = cInterest + fInterest;
            interestAmount = subtractInt(repayTotalAmount, cLoanAmount + fLoanAmount);
            break;
        case AVERAGE_CAPITAL_PLUS_INTEREST:
            List<Double> capitalInterestValues = buildEqualInstallmentDualList(cLoanAmount, fLoanAmount, cMonthRate,
                    fMonthRate, cRepayMonths, fRepayMonths);
            result.setRepayList(capitalInterestValues);
            cRepayPerMonth = calculateEqualInstallment(cLoanAmount, cMonthRate, cRepayMonths);
            fRepayPerMonth = calculateEqualInstallment(fLoanAmount, fMonthRate, fRepayMonths);
            // Each part's interest is its own installment times its own term minus its principal,
            // so different terms are handled correctly.
            interestAmount = cRepayPerMonth * cRepayMonths - cLoanAmount + (fRepayPerMonth * fRepayMonths - fLoanAmount);
            repayTotalAmount = cLoanAmount + fLoanAmount + interestAmount;
            // setaRepayPerMonth receives the fund part and setcRepayPerMonth the commercial part;
            // when the terms differ, the combined amount is paid only until the shorter one ends.
            result.setaRepayPerMonth(fRepayPerMonth);
            result.setcRepayPerMonth(cRepayPerMonth);
            break;
        }

        // Both per-part values stay 0 for AVERAGE_CAPITAL, so repayPerMonth is 0 there, as in
        // fillSingleRepay.
        result.setRepayPerMonth(fRepayPerMonth + cRepayPerMonth);
        result.setInterestAmount(interestAmount);
        result.setRepayTotalAmount(repayTotalAmount);

        return result;
    }

    /**
     * Picks the table by loanType and parses the matching rate text; a term outside every range,
     * or a type other than FUND or COMMERCIAL, leaves the text empty and throws RuntimeException,
     * and non-numeric text makes Double.parseDouble throw NumberFormatException.
     */
    public double getBaseRate(int months, LoanType loanType) {

        String rate = "";
        switch (loanType) {
        case FUND:
            rate = getFunderRateText(months);
            break;
        case COMMERCIAL:
            rate = getCommercialRateText(months);
            break;
        }

        if (TextUtils.isEmpty(rate)) {
            throw new RuntimeException("Cannot get base rate, because rate is empty!");
        }

        return Double.parseDouble(rate);
    }

    /**
     * 商业贷款年利率（基准利率乘以折扣）
     */
    public double getYearRate(int months, float discount) {
        // Always reads the commercial table, e.g. a base of 0.049 with a discount of 0.85 gives
        // 0.04165, and a discount of 1 keeps the base rate.
        return getBaseRate(months, LoanType.COMMERCIAL) * discount;
    }

    /**
     * 等额本息总利息
     */
    public double getTotalInterest(int loanAmount, double monthRate, int repayMonths) {
        // Same interest as the equal-installment branch of fillSingleRepay; monthRate must already
        // be monthly.
        return calculateEqualInstallment(loanAmount, monthRate, repayMonths) * repayMonths - loanAmount;
    }

    private String getCommercialRateText(int months) {

        // Entries are scanned in order and the first range containing months wins, so where ranges
        // overlap the earlier entry decides.
        for (CommercialRate item : commercialRates) {
            if (months >= item.getiMinMonth() && months <= item.getiMaxMonth()) {
                return item.getsRate();
            }
        }
        return "";
    }

    private String getFunderRateText(int months) {

        // Same first-match scan as getCommercialRateText, over the funder table.
        for (FunderRate item : funderRates) {
            if (months >= item.getiMinMonth() && months <= item.getiMaxMonth()) {
                return item.getsRate();
            }
        }
        return "";
    }

    private RateBean loadRateBean() {

        // Each nested level is checked in turn, and each throws with its own message naming the
        // object that was null.
        RateEntity rateEntity = ProfitCacheOperateUtils.loadRateEntity(app);

        if (rateEntity == null) {
            throw new NullPointerException("Cannot get rate, because RateEntity is null!");
        }

        if (rateEntity.getData() == null) {
            throw new NullPointerException("Cannot get rate, because RateInfo is null!");
        }

        RateBean bean = rateEntity.getData().getRate();
        if (bean == null) {
            throw new NullPointerException("Cannot get rate, because RateBean is null!");
        }

        return bean;
    }

    /**
     * 等额本息月还款额的计算公式
     *
     * @param loanAmount
     *            贷款金额（元）
     * @param monthRate
     *            月利率
     * @param repayMonths
     *            还款月数
     */
    private double calculateEqualInstallment(int loanAmount, double monthRate, int repayMonths) {

        // A zero rate would make the formula below 0/0, so the principal is simply divided evenly,
        // e.g. 120000 over 120 months gives 1000.
        if (monthRate == 0) {
            return (double) loanAmount / repayMonths;
        }
        // Annuity payment P·r·(1+r)^n / ((1+r)^n − 1), e.g. 120000 at 0.005 for 120 months:
        // (1.005)^120 ≈ 1.8194, so 600 × 1.8194 / 0.8194 ≈ 1332.24.
        return loanAmount * monthRate * Math.pow(1 + monthRate, repayMonths) / (Math.pow(1 + monthRate, repayMonths) - 1);
    }

    /**
     * 等额本金月还款额列表
     */
    private List<Double> buildLinearPaymentList(int loanAmount, double monthRate, int months) {

        // One entry per month, from 1 to months; each entry is lower than the one before it by
        // mPrincipal × monthRate.
        List<Double> result = new ArrayList<>();
        for (int i = 1; i <= months; i++) {
            result.add(calculateLinearPayment(loanAmount, monthRate, months, i));
        }
        return result;
    }

    /**
     * 组合贷款等额本金月还款额列表
     */
    private List<Double> buildLinearPaymentDualList(int cLoanAmount, int fLoanAmount, double cMonthRate,
            double fMonthRate, int cRepayMonths, int fRepayMonths) {

        List<Double> result = new ArrayList<>();

        // 取时间最长的周期，较长的期限算完后，较短的期限归零
        final int longIndex = cRepayMonths > fRepayMonths ? cRepayMonths : fRepayMonths;
        final int shortIndex = cRepayMonths > fRepayMonths ? fRepayMonths : cRepayMonths;
        // Once the shorter term ends only the longer part is paid, e.g. terms of 240 and 180 give
        // 240 entries, with months 181 to 240 holding only the longer loan.
        for (int i = 1; i <= longIndex; i++) {
            double monthPayment = 0;
            if (i <= shortIndex) {
                monthPayment += calculateLinearPayment(cLoanAmount, cMonthRate, cRepayMonths, i);
                monthPayment += calculateLinearPayment(fLoanAmount, fMonthRate, fRepayMonths, i);
            } else {
                // Equal terms never reach this branch, because i then never exceeds shortIndex.
                if (cRepayMonths > fRepayMonths) {
                    monthPayment = calculateLinearPayment(cLoanAmount, cMonthRate, cRepayMonths, i);
                } else {
                    monthPayment = calculateLinearPayment(fLoanAmount, fMonthRate, fRepayMonths, i);
                }
            }
            result.add(monthPayment);
        }

        return result;
    }

    /**
     * 等额本息每期所还本金列表
     */
    private List<Double> buildEqualInstallmentList(int loanAmount, double monthRate, int repayMonths) {
        // Entries form a geometric series with ratio 1 + monthRate and add up to loanAmount.
        List<Double> result = new ArrayList<>();
        for (int i = 1; i <= repayMonths; i++) {
            result.add(calculateEqualInstallmentPayment(loanAmount, monthRate, repayMonths, i));
        }
        return result;
    }

    /**
     * 等额本息还款每期所还本金的计算公式
     *
     * @param loanAmount
     *            贷款金额（元）
     * @param monthRate
     *            月利率
     * @param repayMonths
     *            还款月数
     * @param periodNum
     *            第几期
     */
    private double calculateEqualInstallmentPayment(int loanAmount, double monthRate, int repayMonths, int periodNum) {
        // Principal share of installment k, e.g. 120000 at 0.005 over 120 months: month 1 ≈ 600 /
        // 0.8194 ≈ 732.24, and the other 600 of the 1332.24 installment is interest.
        return loanAmount * monthRate * Math.pow(1 + monthRate, periodNum - 1)
                / (Math.pow(1 + monthRate, repayMonths) - 1);
    }

    /**
     * 组合贷款等额本息每期所还本金列表
     */
    private List<Double> buildEqualInstallmentDualList(int cLoanAmount, int fLoanAmount, double cMonthRate,
            double fMonthRate, int cRepayMonths, int fRepayMonths) {

        List<Double> result = new ArrayList<>();

        // 取时间最长的周期，较长的期限算完后，较短的期限归零
        final int longIndex = cRepayMonths > fRepayMonths ? cRepayMonths : fRepayMonths;
        final int shortIndex = cRepayMonths > fRepayMonths ? fRepayMonths : cRepayMonths;
        // Same layout as buildLinearPaymentDualList, but each entry adds principal shares rather
        // than full payments.
        for (int i = 1; i <= longIndex; i++) {
            double monthPayment = 0;
            if (i <= shortIndex) {
                monthPayment += calculateEqualInstallmentPayment(cLoanAmount, cMonthRate, cRepayMonths, i);
                monthPayment += calculateEqualInstallmentPayment(fLoanAmount, fMonthRate, fRepayMonths, i);
            } else {
                if (cRepayMonths > fRepayMonths) {
                    monthPayment = calculateEqualInstallmentPayment(cLoanAmount, cMonthRate, cRepayMonths, i);
                } else {
                    monthPayment = calculateEqualInstallmentPayment(fLoanAmount, fMonthRate, fRepayMonths, i);
                }
            }
            result.add(monthPayment);
        }

        return result;
    }

    /**
     * 每月还款额的计算公式（等额本金还款）
     *
     * @param loanAmount
     *            贷款金额（元）
     * @param monthRate
     *            月利率
     * @param repayMonths
     *            还款月数
     * @param periodNum
     *            第几期
     */
    private double calculateLinearPayment(int loanAmount, double monthRate, int repayMonths, int periodNum) {
        // The principal share is fixed, and interest is charged on the balance left before period
        // periodNum.
        double mPrincipal = loanAmount / (double) repayMonths;
        // e.g. 120000 at 0.005 over 120 months: month 1 = 1000 + 600 = 1600, month 2 = 1000 + 595
        // = 1595, month 120 = 1000 + 5 = 1005.
        return mPrincipal + (loanAmount - (periodNum - 1) * mPrincipal) * monthRate;
    }

    /**
     * 计算等额本金的还款总额（本金加利息）
     * <p/>
     * 利息部分使用等差数列前n项和的公式
     */
    private double calculateTotalLinearInterest(int amount, double monthRate, int months) {
        // Interest on balances P, P − P/n, …, P/n sums to r·P·(n+1)/2, e.g. 120000, 0.005 and 120
        // months give 120000 + 36300 = 156300.
        return amount + monthRate * amount * (months + 1) / 2;
    }

    public double subtractInt(double amount, int value) {

        // Turns a principal-plus-interest total into interest by removing the principal.
        return amount - value;
    }
}
