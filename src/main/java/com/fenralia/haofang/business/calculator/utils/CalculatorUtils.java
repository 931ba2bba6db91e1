/*
 * Turns loan schedules produced by PaCalculatorUtil into remaining-repayment summaries, and
 * supplies small helpers for the calculator screens: a numeral lookup, keyboard hiding, date
 * strings, money formatting and a year/month/day wheel model. Each calculate overload runs the
 * same loan twice, once per repayment pattern. It overwrites the down payment and rates on both
 * results, then passes them to an equal-principal builder and an equal principal-and-interest
 * builder, which split paid and remaining principal and interest at the given period. The builders
 * read the per-period repay list, scale every amount by 10000 and pass it through format, so the
 * beans hold display strings. The numeral map is the only instance state, filled once in the
 * private constructor of the lazily created singleton.
 */
package com.fenralia.haofang.business.calculator.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.api.entity.calculator.Discount;
import com.fenralia.haofang.api.entity.calculator.LoanResult;
import com.fenralia.haofang.api.entity.calculator.RemainLoanResultBean;
import com.fenralia.haofang.business.calculator.PaCalculatorUtil;
import com.fenralia.haofang.widget.WheelViewDialog;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 计算工具类
 */

public class CalculatorUtils {
    /**
     * Single shared instance, created on the first getInstance call; the numeral lookup below is
     * its only per-instance data.
     */
    private static CalculatorUtils instance;

    /**
     * Maps 1 through 10 to their Chinese numerals; the constructor fills it once and mathToChinese
     * only reads it afterwards.
     */
    HashMap<Integer, String> hashMap = new HashMap<>();

    private CalculatorUtils() {
        hashMap.put(1, "一");
        hashMap.put(2, "二");
        hashMap.put(3, "三");
        hashMap.put(4, "四");
        hashMap.put(5, "五");
        hashMap.put(6, "六");
        hashMap.put(7, "七");
        hashMap.put(8, "八");
        hashMap.put(9, "九");
        hashMap.put(10, "十");
    }

    /**
     * The second null check runs while holding the class lock, so a thread that waited on the lock
     * does not build another instance after a different thread already has.
     */
    public static CalculatorUtils getInstance() {
        if (instance == null) {
            synchronized (CalculatorUtils.class) {
                if (instance == null) {
                    instance = new CalculatorUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 数字转中文
     */
    public String mathToChinese(int num) {
        String chinese = "";
        // Values above 10 or below 0 return an empty string, and 1 to 10 return their numeral, for
        // example 3 gives 三. 0 passes the range check but has no map entry, so HashMap.get returns
        // null for it.
        if (num > 10 || num < 0) {
            return "";
        } else {
            chinese = hashMap.get(num);
        }
        return chinese;
    }

    /**
     * 隐藏键盘
     */
    public void hideKb(View view) {
        // The system input method service hides the soft keyboard tied to this view's window
        // token. Focus is cleared only when that service was obtained, so with a null manager the
        // view keeps its focus.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
            view.clearFocus();
        }
    }


    /**
     * 获取当前年月日
     */
    @SuppressLint("SimpleDateFormat")
    public static String getCurrentDate() {
        Calendar cal = Calendar.getInstance();
        // Formats today's date, from the device clock and default time zone, as a four-digit year,
        // two-digit month and two-digit day joined by hyphens; a new formatter is built on each
        // call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(cal.getTime());
    }

    /**
     * 计算1
     */
    public List<RemainLoanResultBean> calculate(PaCalculatorUtil paCalculatorUtil, boolean anotherFormula, int commercialLoanAmount, int providentLoanAmount,
                                                float commercialLoanYears, float providentLoanYears, LoanResult.LoanType loanType, Discount commercialDiscount,
                                                Discount providentDiscount, double commercialBaseRate,
                                                double providentBaseRate, int currenyPeriod) {
        //----按照折扣计算开始----
        DevUtil.e("组合，参数：", "商业利率：" + commercialBaseRate + ";公积金：" + providentBaseRate);

        // Both results come from the same inputs and differ only in the repayment pattern: index 0
        // of the returned list is built from the AVERAGE_CAPITAL result and index 1 from
        // AVERAGE_CAPITAL_PLUS_INTEREST.
        LoanResult aveCapitalResult, aveCapitalRepayInterestResult;
        // A zero term with a nonzero amount is treated as half a year, which the builders later
        // turn into Math.ceil(0.5 × 12) = 6 periods; a zero term with a zero amount stays zero.
        // These defaults run before the empty check below, so they have no effect when both
        // amounts are zero.
        if (commercialLoanYears == 0f && commercialLoanAmount != 0) {
            commercialLoanYears = (float) 0.5;
        }
        if (providentLoanYears == 0f && providentLoanAmount != 0) {
            providentLoanYears = (float) 0.5;
        }
        // With no commercial and no provident amount there is nothing to compute, and the caller
        // gets null rather than an empty list.
        if (commercialLoanAmount == 0 && providentLoanAmount == 0) {
            return null;
        }
        // The flag only picks which PaCalculatorUtil method produces the two results. Both
        // branches take the same amounts, separate terms, separate discounts and base rates, and
        // the non-basic method is also passed true.
        if (anotherFormula == true) {
            aveCapitalResult = paCalculatorUtil.calculateLoanWithRateAumBasic(commercialLoanAmount, providentLoanAmount,
                    commercialLoanYears, providentLoanYears, loanType, LoanResult.LoanPattern.AVERAGE_CAPITAL, commercialDiscount,
                    providentDiscount, commercialBaseRate, providentBaseRate);
            aveCapitalRepayInterestResult = paCalculatorUtil.calculateLoanWithRateAumBasic(commercialLoanAmount, providentLoanAmount,
                    commercialLoanYears, providentLoanYears, loanType, LoanResult.LoanPattern.AVERAGE_CAPITAL_PLUS_INTEREST,
                    commercialDiscount, providentDiscount, commercialBaseRate, providentBaseRate);
        } else {
            aveCapitalResult = paCalculatorUtil.calculateLoanWithRateAum(commercialLoanAmount, providentLoanAmount,
                    commercialLoanYears, providentLoanYears, loanType, LoanResult.LoanPattern.AVERAGE_CAPITAL, commercialDiscount,
                    providentDiscount, commercialBaseRate, providentBaseRate, true);
            aveCapitalRepayInterestResult = paCalculatorUtil.calculateLoanWithRateAum(commercialLoanAmount, providentLoanAmount,
                    commercialLoanYears, providentLoanYears, loanType, LoanResult.LoanPattern.AVERAGE_CAPITAL_PLUS_INTEREST,
                    commercialDiscount, providentDiscount, commercialBaseRate, providentBaseRate, true);
        }
        //----按照折扣计算结束----

        aveCapitalResult.setDownPayment(0);
        // The caller's base rates replace the rates stored on both results, and the down payment
        // is set to zero, before any bean is built from them.
        aveCapitalResult.setCommercialRate(commercialBaseRate);
        aveCapitalResult.setFundRate(providentBaseRate);
        aveCapitalRepayInterestResult.setDownPayment(0);
        aveCapitalRepayInterestResult.setCommercialRate(commercialBaseRate);
        aveCapitalRepayInterestResult.setFundRate(providentBaseRate);

        // The combined builders also need the two separate terms, because they switch formulas
        // once the current period passes the shorter loan's period count.
        RemainLoanResultBean aveCapitalBean = initEqualPrincipal(aveCapitalResult, currenyPeriod, commercialLoanYears,
                providentLoanYears);//返回等额本金bean
        RemainLoanResultBean aveCapitalInterestBean = initPrincipalInterestBean(aveCapitalRepayInterestResult,
                currenyPeriod, commercialLoanYears, providentLoanYears);//返回等额本息bean

        // When the method does not return null, the list holds exactly two entries in a fixed
        // order: equal principal first, then equal principal-and-interest.
        ArrayList<RemainLoanResultBean> list = new ArrayList<RemainLoanResultBean>();
        list.add(aveCapitalBean);
        list.add(aveCapitalInterestBean);

        return list;

    }

    /**
     * 计算2
     */
    public ArrayList<RemainLoanResultBean> calculate(PaCalculatorUtil paCalculatorUtil, boolean anotherFormula, int commercialLoanAmount, int providentLoanAmount,
                                                     float loanYears, LoanResult.LoanType loanType, Discount discount,
                                                     double commercialBaseRate, double providentBaseRate, int currenyPeriod) {
        //----按照折扣计算开始----

        DevUtil.e("单个参数：", "商业利率：" + commercialBaseRate + ";公积金：" + providentBaseRate);
        // Single-term variant: one loan term and one discount apply to both amounts, and the
        // builders it calls use one schedule with no split between commercial and provident
        // periods.
        LoanResult aveCapitalResult, aveCapitalRepayInterestResult;
        // Unlike the combined overload, a zero term becomes half a year whatever the amounts are;
        // if both amounts are zero, null is returned right after.
        if (loanYears == 0f) {
            loanYears = (float) 0.5;
        }
        if (commercialLoanAmount == 0 && providentLoanAmount == 0) {
            return null;
        }

        // As in the combined overload, the flag only chooses the PaCalculatorUtil method; here the
        // non-basic calculateLoan is passed false, while the combined calculateLoanWithRateAum
        // gets true.
        if (anotherFormula == true) {
            aveCapitalResult = paCalculatorUtil.calculateLoanBasic(commercialLoanAmount, providentLoanAmount, loanYears,
                    loanType, LoanResult.LoanPattern.AVERAGE_CAPITAL, discount, commercialBaseRate, providentBaseRate);

            aveCapitalRepayInterestResult = paCalculatorUtil.calculateLoanBasic(commercialLoanAmount, providentLoanAmount,
                    loanYears, loanType, LoanResult.LoanPattern.AVERAGE_CAPITAL_PLUS_INTEREST, discount, commercialBaseRate,
                    providentBaseRate);
        } else {
            aveCapitalResult = paCalculatorUtil.calculateLoan(commercialLoanAmount, providentLoanAmount, loanYears,
                    loanType, LoanResult.LoanPattern.AVERAGE_CAPITAL, discount, commercialBaseRate, providentBaseRate,
                    false);
            aveCapitalRepayInterestResult = paCalculatorUtil.calculateLoan(commercialLoanAmount, providentLoanAmount,
                    loanYears, loanType, LoanResult.LoanPattern.AVERAGE_CAPITAL_PLUS_INTEREST,
                    discount, commercialBaseRate, providentBaseRate, false);
        }
        //----按照折扣计算结束----

        aveCapitalResult.setDownPayment(0);
        // The same overrides as in the combined overload: caller rates replace the stored ones and
        // the down payment becomes zero on both results.
        aveCapitalResult.setCommercialRate(commercialBaseRate);
        aveCapitalResult.setFundRate(providentBaseRate);
        aveCapitalRepayInterestResult.setDownPayment(0);
        aveCapitalRepayInterestResult.setCommercialRate(commercialBaseRate);
        aveCapitalRepayInterestResult.setFundRate(providentBaseRate);

        // The two-argument builders treat the whole loan as one schedule of totalMonths periods.
        RemainLoanResultBean aveCapitalBean = initEqualPrincipal(aveCapitalResult, currenyPeriod);//返回等额本金bean
        RemainLoanResultBean aveCapitalInterestBean = initPrincipalInterestBean(aveCapitalRepayInterestResult, currenyPeriod);//返回等额本息bean

        // Returned in the same order as the combined overload: equal principal first, equal
        // principal-and-interest second.
        ArrayList<RemainLoanResultBean> list = new ArrayList<RemainLoanResultBean>();
        list.add(aveCapitalBean);
        list.add(aveCapitalInterestBean);
        return list;

    }


    /**
     * @param :LoanResult loanResult:计算结果;
     * @param :int currenyPeriod: 当前周期
     * @category 等额本金，单个计算
     */
    private RemainLoanResultBean initEqualPrincipal(LoanResult loanResult, int currenyPeriod) {
        // Builds the equal-principal summary for a single-term loan, counting currenyPeriod
        // periods as already paid. Paid principal grows linearly, while total paid is the sum of
        // the actual scheduled repayments, so paid interest is the difference between them.
        RemainLoanResultBean bean = new RemainLoanResultBean();
        // Every amount read from the LoanResult is multiplied by 10000 before it is used or
        // formatted; the period count is not scaled.
        int totalMonths = loanResult.getRepayMonths();//贷款期数
        double totalInterestMONEY = loanResult.getInterestAmount() * 10000;// 总利息
        double repayAmount = loanResult.getLoanTotalAmount() * 10000;// 总本金
        //--------------------还剩多少期---------------
        int remainMonths = totalMonths - currenyPeriod;
        //--------------------还剩多少期---------------
        //-----------------已还本金-----------------------
        double totalPayedMONY = currenyPeriod * (repayAmount / totalMonths);
        //-----------------已还本金-----------------------
        //-----------------------已还总额-----------------------
        double totalPayedINTEREST = getPayedTotal(loanResult.getRepayList(), currenyPeriod);
        //-----------------------已还总额-----------------------
        //--------------------总还月供----------------------
        double totalRepayMoney = repayAmount + totalInterestMONEY;
        //--------------------总还月供----------------------
        double remainingPrincipalMoeny = totalRepayMoney - totalPayedINTEREST;
        // Paid principal is currenyPeriod equal slices of the total. For example, a total of 12
        // scaled to 120000 over 12 periods with currenyPeriod 3 gives 3 × 10000 = 30000 paid and
        // 90000 remaining principal.
        double remianingPrinciMONEY = repayAmount - totalPayedMONY;
        // Remaining interest is the part of the remaining total that is not remaining principal.
        // Continuing the example, if the first three repayments summed to 31500 and 126000 was
        // repayable in all, the remaining total is 94500 and the remaining interest is 4500.
        double remianingInterestMONEY = remainingPrincipalMoeny - remianingPrinciMONEY;

        bean.setRemainingPayments(format(remainingPrincipalMoeny));
        bean.setFirstTimeRepay(format(loanResult.getRepayFirstMonth() * 10000));
        //---------------每期递减金额-----------------
        double firstMoney = loanResult.getRepayFirstMonth();
        // The per-period decrease is the gap between the first two scheduled repayments, and
        // Math.abs keeps it positive whichever of the two is larger. The repay list must hold at
        // least two entries for this read.
        double secondMoney = loanResult.getRepayList().get(1);
        double changeMONEY = Math.abs(firstMoney - secondMoney) * 10000;
        bean.setDiminishingRepay(format(changeMONEY));
        //---------------每期递减金额-----------------
        if (currenyPeriod >= totalMonths) {
            //已经结清
            bean.setPaymentedTotal(format(totalRepayMoney));
            // In this settled branch, reached once currenyPeriod is at or past totalMonths, full
            // totals are shown as paid and the remaining figures as zero, so remainMonths, which
            // would be zero or negative, is not shown.
            bean.setPaymentedPrincipal(format(repayAmount));
            bean.setPaymentedInterest(format(totalInterestMONEY));
            bean.setRemainingTime("0");//剩余期数
            bean.setRemainingPrincipal(format(0));//剩余本金
            bean.setRemainingInterest(format(0));//剩余利息
        } else {
            bean.setTotalInterest(format(totalInterestMONEY));
            bean.setTotalPrincipal(format(repayAmount));
            bean.setPaymentedTotal(format(totalPayedINTEREST));//已经还了的钱
            bean.setPaymentedPrincipal(format(totalPayedMONY));//已经还了的本金
            bean.setPaymentedInterest(format(totalPayedINTEREST - totalPayedMONY));//已经还了的 利息

            // Remaining periods are stored as a plain integer string, while the amounts go through
            // format.
            bean.setRemainingTime(remainMonths + "");//剩余期数
            bean.setRemainingPrincipal(format(remianingPrinciMONEY));//剩余本金
            bean.setRemainingInterest(format(remianingInterestMONEY));//剩余利息
        }
        return bean;
    }

    /**
     * @param :LoanResult   loanResult: 计算结果
     * @param :int currenyPeriod: 当前期数
     * @param :float commercialLoanYears: 商业贷款年限
     * @param :float providentLoanYears: 公积金贷款年限
     * @category 等额本金
     */
    private RemainLoanResultBean initEqualPrincipal(LoanResult loanResult, int currenyPeriod,
                                                    float commercialLoanYears, float providentLoanYears) {
        // Builds the equal-principal summary when the commercial and provident parts can have
        // different terms. While currenyPeriod is within the shorter term, each period repays a
        // slice of both parts; after that, the shorter part counts as fully repaid and only slices
        // of the longer part accumulate.
        RemainLoanResultBean bean = new RemainLoanResultBean();
        int totalMonths = loanResult.getRepayMonths();//贷款期数
        double totalInterestMONEY = loanResult.getInterestAmount() * 10000;// 总利息
        double repayAmount = loanResult.getLoanTotalAmount() * 10000;// 总本金
        double commercialLoanAmount = loanResult.getCommercialLoanAmount() * 10000;//商业贷款总本金
        double providentLoanAmount = loanResult.getFundLoanAmount() * 10000;//公积金贷款总本金
        // Terms in years become period counts rounded up, for example 0.5 years gives 6 and 1.25
        // years gives 15.
        int commercialLoanPeriod = (int) Math.ceil(commercialLoanYears * 12);//商业贷款总期数
        //--------------------还剩多少期---------------
        int remainMonths = totalMonths - currenyPeriod;
        //--------------------还剩多少期---------------
        int providentLoanPeriod = (int) Math.ceil(providentLoanYears * 12);//公积金贷款总期数
        int maxAccumulatPeriod = commercialLoanPeriod > providentLoanPeriod ? commercialLoanPeriod : providentLoanPeriod;//最大贷款期数
        // When both terms are equal, the max is the commercial count, so the min is the provident
        // count, which is the same number.
        int miniAccumulatPeriod = maxAccumulatPeriod == commercialLoanPeriod ? providentLoanPeriod : commercialLoanPeriod;//最小贷款期数
        //-----------------已还本金-----------------------
        double payedMONEY;
        // A currenyPeriod equal to the shorter term still takes this branch, so at that exact
        // period both parts are charged their full slices.
        if (currenyPeriod <= miniAccumulatPeriod) {//当前周期小于最小贷款周期计算方式
            DevUtil.e("等额本金计算：", "选择周期小于等于最小值");
            //--------每期还款总额----------
            double repayMONEY;
            //--------每期还款总额----------
            if (commercialLoanPeriod < providentLoanPeriod) {//商业贷款周期最短
                // The shorter part is divided by its own period count and the longer part by
                // totalMonths from the result. For example, commercial 600000 over 120 periods and
                // provident 480000 with totalMonths 240 give 5000 + 2000 = 7000 principal per
                // period, so currenyPeriod 12 gives 84000 paid.
                repayMONEY = (commercialLoanAmount / miniAccumulatPeriod) + providentLoanAmount / totalMonths;
            } else {//公积金贷款周期最短
                // The mirror case, where provident is shorter. Equal terms also land here,
                // dividing the commercial part by totalMonths and the provident part by the shared
                // term.
                repayMONEY = (commercialLoanAmount / totalMonths) + providentLoanAmount / miniAccumulatPeriod;
            }
            DevUtil.e("等额本金每期还本金：", repayMONEY + "");
            payedMONEY = repayMONEY * currenyPeriod;
            //-----------------已还本金-----------------------
            //--------------------总还月供----------------------
            double totalRepayMoney = repayAmount + totalInterestMONEY;
            //--------------------总还月供----------------------
            double payedInterestMoeny = getPayedTotal(loanResult.getRepayList(), currenyPeriod);//已还总额
            // The remaining total is the full repayable amount less the sum of the first
            // currenyPeriod scheduled repayments; remaining interest is that figure minus
            // remaining principal.
            double remainingPrincipalMoeny = totalRepayMoney - payedInterestMoeny;
            double remianingPrinciMONEY = repayAmount - payedMONEY;

            bean.setRemainingPayments(format(remainingPrincipalMoeny));
            bean.setFirstTimeRepay(format(loanResult.getRepayFirstMonth() * 10000));
            //--------每期递减金额-----------------
            double firstMoney = loanResult.getRepayFirstMonth();
            // As in the single-term builder, the decrease per period is taken from the first two
            // entries of the schedule.
            double secondMoney = loanResult.getRepayList().get(1);
            double changeMONEY = Math.abs(firstMoney - secondMoney) * 10000;
            bean.setDiminishingRepay(format(changeMONEY));
            //--------每期递减金额-----------------

            bean.setTotalInterest(format(totalInterestMONEY));
            bean.setTotalPrincipal(format(repayAmount));


            //---------已还---------------
            bean.setPaymentedTotal(format(payedInterestMoeny));//已经还了的钱
            bean.setPaymentedPrincipal(format(payedMONEY));//已经还了的本金
            bean.setPaymentedInterest(format(payedInterestMoeny - payedMONEY));//已经还了的利息
            //---------已还---------------
            //---------剩余---------------
            bean.setRemainingTime(remainMonths + "");//剩余期数
            bean.setRemainingPrincipal(format(remianingPrinciMONEY));//剩余本金
            bean.setRemainingInterest(format(remainingPrincipalMoeny - remianingPrinciMONEY));//剩余利息
            //---------剩余---------------

        } else {//当前期数大于最小贷款周期计算方式
            // Past the shorter term, the decrease is read from the last two entries of the repay
            // list instead of the first two, so the list needs at least two entries.
            DevUtil.e("等额本金计算：", "选择周期大于了最小值");
            //--------每期递减金额-----------------
            double totalRepayMoney;
            double changeMONEY;
            // The per-period principal is the longer part divided by totalMonths. Equal terms fall
            // to the provident side here because the test is strict.
            if (commercialLoanPeriod > providentLoanPeriod) {//商业贷款周期最长
                totalRepayMoney = commercialLoanAmount / totalMonths;//总额
                //------------------每期递减金额-------------------------
                int lastIndex = loanResult.getRepayList().size() - 1;
                // No Math.abs is applied here, so the sign of the decrease follows the order of
                // the last two entries.
                changeMONEY = (loanResult.getRepayList().get(lastIndex - 1) - loanResult.getRepayList().get(lastIndex)) * 10000;
                //------------------每期递减金额-------------------------
            } else {//公积金贷款周期最长
                totalRepayMoney = providentLoanAmount / totalMonths;//总额
                //------------------每期递减金额-------------------------
                int lastIndex = loanResult.getRepayList().size() - 1;
                changeMONEY = (loanResult.getRepayList().get(lastIndex - 1) - loanResult.getRepayList().get(lastIndex)) * 10000;
                //------------------每期递减金额-------------------------
            }
            bean.setDiminishingRepay(format(changeMONEY));
            DevUtil.i("等额本金大于最小期数后每期递减金额", changeMONEY + "");
            //--------每期递减金额-----------------
            //---------------每期要付款金额是多少-----------------------------------
            //--------每期还款总额----------
            DevUtil.e("等额本金大于之后的每期还本金：", totalRepayMoney + "");
            //--------每期还款总额----------
            double payedAllPeriodMONEY_BIG = totalRepayMoney * currenyPeriod;//大的已还本金
            DevUtil.e("等额本金大于之后>大的每期的本金：", payedAllPeriodMONEY_BIG + "");
            // The shorter part is added in full as repaid, and with equal terms the >= test picks
            // the provident amount. For example, commercial 480000 over 240 periods with
            // totalMonths 240 and currenyPeriod 150 gives 2000 × 150 = 300000, plus the whole
            // provident amount.
            double payedAllPeriodMONEY_SMALL = commercialLoanPeriod >= providentLoanPeriod ?
                    providentLoanAmount : commercialLoanAmount;//小的已经还完的总额部分
            DevUtil.e("等额本金大于之后的已经还完的总额部分：", payedAllPeriodMONEY_SMALL + "");
            payedMONEY = payedAllPeriodMONEY_BIG + payedAllPeriodMONEY_SMALL;//已经还的本金
            DevUtil.e("等额本金大于之后的已还本金：", payedMONEY + "");

            //---------------每期要付款金额是多少-----------------------------------
            //--------------------总还月供----------------------
            double totalPayAmount = repayAmount + totalInterestMONEY;
            //--------------------总还月供----------------------
            //-----------------------已还总额-----------------------
            double payedInterestMoeny = getPayedTotal(loanResult.getRepayList(), currenyPeriod);
            //-----------------------已还总额-----------------------
            double remainingPrincipalMoeny = totalPayAmount - payedInterestMoeny;
            // Remaining principal and interest use the same subtractions as the earlier branch,
            // applied to the mixed paid principal from above.
            double remianingPrinciMONEY = repayAmount - payedMONEY;
            double remianingInterestMONEY = remainingPrincipalMoeny - remianingPrinciMONEY;
            bean.setRemainingPayments(format(remainingPrincipalMoeny));
            bean.setFirstTimeRepay(format(loanResult.getRepayFirstMonth() * 10000));//首期还款额
            // Only this branch of the combined builder checks for a settled loan; at or past
            // totalMonths, full totals are reported as paid and the remaining figures as zero.
            if (currenyPeriod >= totalMonths) {
                //已经结清
                bean.setPaymentedTotal(format(totalPayAmount));
                bean.setPaymentedPrincipal(format(repayAmount));
                bean.setPaymentedInterest(format(totalInterestMONEY));
                bean.setRemainingTime("0");//剩余期数
                bean.setRemainingPrincipal(format(0));//剩余本金
                bean.setRemainingInterest(format(0));//剩余利息
            } else {
                //未结清
                bean.setTotalInterest(format(totalInterestMONEY));
                bean.setTotalPrincipal(format(repayAmount));
                bean.setPaymentedTotal(format(payedInterestMoeny));//已经还了的钱
                bean.setPaymentedPrincipal(format(payedMONEY));//已经还了的本金
                bean.setPaymentedInterest(format(payedInterestMoeny - payedMONEY));//已经还了的 利息
                bean.setRemainingTime(remainMonths + "");//剩余期数
                bean.setRemainingPrincipal(format(remianingPrinciMONEY));//剩余本金
                bean.setRemainingInterest(format(remianingInterestMONEY));//剩余利息
            }
        }
        return bean;
    }


    /**
     * Sums the first currenyPeriod entries of the repay list, each scaled by 10000. The size bound
     * stops the loop at the end of the list, so a period beyond the schedule sums the whole list.
     * For example, entries 0.70, 0.69 and 0.68 with currenyPeriod 3 give 20700, and currenyPeriod
     * 0 gives 0.
     */
    private double getPayedTotal(List<Double> alRepayList, int currenyPeriod) {
        double totalINTEREST = 0;
        for (int i = 0; i < currenyPeriod && i < alRepayList.size(); i++) {
            Double Moeny = alRepayList.get(i);
            DevUtil.e("第" + (i + 1) + "期利息：", Moeny * 10000 + "");
            totalINTEREST = totalINTEREST + alRepayList.get(i) * 10000;
        }
        return totalINTEREST;
    }


    /**
     * @param :LoanResult loanResult: 计算结果
     * @param :int currenyPeriod: 当前周期
     * @param :float commercialLoanYears: 商业贷款年限
     * @param :float providentLoanYears: 公积金贷款年限
     * @category 等额本息，组合计算
     */
    private RemainLoanResultBean initPrincipalInterestBean(LoanResult loanResult, int currenyPeriod,
                                                           float commercialLoanYears, float providentLoanYears) {
        // Builds the equal principal-and-interest summary for a combined loan. Paid principal is
        // the sum of the first currenyPeriod repay-list entries, while total paid is rebuilt
        // period by period from fixed payments that change once the shorter term ends; paid
        // interest is the gap between the two.
        RemainLoanResultBean bean = new RemainLoanResultBean();
        loanResult.getRepayPerMonth();
        int totalMonths = loanResult.getRepayMonths();//贷款期数
        double totalMoney = loanResult.getLoanTotalAmount() * 10000;//总贷款额
        double totalInterestMONEY = loanResult.getInterestAmount() * 10000;//总利息
        // Period counts and the shorter term are derived exactly as in the combined
        // equal-principal builder.
        int commercialLoanPeriod = (int) Math.ceil(commercialLoanYears * 12);//商业贷款总期数
        int providentLoanPeriod = (int) Math.ceil(providentLoanYears * 12);//公积金贷款总期数
        int maxAccumulatPeriod = commercialLoanPeriod > providentLoanPeriod ? commercialLoanPeriod : providentLoanPeriod;//最大贷款期数
        int miniAccumulatPeriod = maxAccumulatPeriod == commercialLoanPeriod ? providentLoanPeriod : commercialLoanPeriod;//最小贷款期数
        //--------------------已经付了多少钱
        double allPayPrincipalMoeny = 0;
        // Here the repay list entries are summed as principal, capped at the list size the same
        // way getPayedTotal caps its sum.
        for (int i = 0; i < currenyPeriod && i < loanResult.getRepayList().size(); i++) {
            Double moeny = loanResult.getRepayList().get(i);
            DevUtil.e("等额本息已还第" + (i + 1) + "期本金：", moeny * 10000 + "");
            allPayPrincipalMoeny = allPayPrincipalMoeny + loanResult.getRepayList().get(i) * 10000;
        }
        double allPayMoeny = 0;
        // Periods are counted from 1 so that i compares directly with the shorter term's period
        // count; a period i equal to that count still uses the combined payment.
        for (int i = 1; i <= currenyPeriod; i++) {
            double everyRepayMONEY;
            if (i <= miniAccumulatPeriod) {//在最小期数内每期还多少钱
                everyRepayMONEY = loanResult.getRepayPerMonth() * 10000;
                // eachRepay is overwritten on every pass, so the bean keeps the payment of period
                // currenyPeriod. With currenyPeriod 0 the loop does not run and eachRepay is never
                // set.
                bean.setEachRepay(format(everyRepayMONEY));
                DevUtil.e("等额前期第" + i + "期月供：", everyRepayMONEY + "");
            } else {//大于最小期数后每期还多少钱
                // After the shorter term, only the longer part's own per-period payment is
                // charged: the commercial one when its term is strictly longer, otherwise the
                // provident one. For example, a combined 7000 for 120 periods and then 4000 gives
                // 7000 × 120 + 4000 × 30 = 960000 paid by period 150.
                everyRepayMONEY = commercialLoanPeriod > providentLoanPeriod ? loanResult.getcRepayPerMonth() * 10000 : loanResult.getaRepayPerMonth() * 10000;
                bean.setEachRepay(format(everyRepayMONEY));
                DevUtil.e("等额后期第" + i + "期月供：", everyRepayMONEY + "");
            }
            //--------------------还钱相关----------------------
            //------------已还-------------
            allPayMoeny = allPayMoeny + everyRepayMONEY;
        }
        double allPayInterestMoeny = allPayMoeny - allPayPrincipalMoeny;//已还利息

        double totalRepayMoney = totalMoney + totalInterestMONEY;//总共要还的钱
        int remainMonths = totalMonths - currenyPeriod;//剩余期数
        // Remaining figures subtract what was paid from the full totals. The remaining-payments
        // value set just below is replaced with zero in the settled branch.
        double remainingInterestMoney = totalInterestMONEY - allPayInterestMoeny;//剩余利息
        double remianingPrinciMONEY = totalMoney - allPayPrincipalMoeny;//剩余本金

        bean.setRemainingPayments(format(totalRepayMoney - allPayMoeny));
        // At or past totalMonths, the loan is shown as settled with full totals paid and nothing
        // remaining.
        if (currenyPeriod >= totalMonths) {
            //已经结清
            bean.setPaymentedTotal(format(totalRepayMoney));
            bean.setPaymentedPrincipal(format(totalMoney));
            bean.setPaymentedInterest(format(totalInterestMONEY));
            bean.setRemainingTime("0");//剩余期数
            bean.setRemainingPrincipal(format(0));//剩余本金
            bean.setRemainingInterest(format(0));//剩余利息
            bean.setRemainingPayments(format(0));
        } else {
            bean.setTotalInterest(format(totalInterestMONEY));
            bean.setTotalPrincipal(format(totalMoney));
            bean.setPaymentedTotal(format(allPayMoeny));
            bean.setPaymentedPrincipal(format(allPayPrincipalMoeny));
            bean.setPaymentedInterest(format(allPayInterestMoeny));

            bean.setRemainingTime(remainMonths + "");
            bean.setRemainingPrincipal(format(remianingPrinciMONEY));
            bean.setRemainingInterest(format(remainingInterestMoney));
        }

        return bean;

    }

    /**
     * @param :LoanResult loanResult:  计算结果
     * @param :int currenyPeriod: 当前期数
     * @category 等额本息，单个计算
     */
    private RemainLoanResultBean initPrincipalInterestBean(LoanResult loanResult, int currenyPeriod) {
        // Single-term equal principal-and-interest summary. Every period costs the same repayment,
        // so total paid is that payment times currenyPeriod, for example 5000 × 24 = 120000, and
        // paid interest is that total minus the summed principal entries of the repay list.
        RemainLoanResultBean bean = new RemainLoanResultBean();
        double everyRepayMONEY = loanResult.getRepayPerMonth() * 10000;
        int totalMonths = loanResult.getRepayMonths();//贷款期数
        double totalMoney = loanResult.getLoanTotalAmount() * 10000;//总贷款额
        double totalInterestMONEY = loanResult.getInterestAmount() * 10000;//总利息
        //--------------------已经付了多少钱
        double allPayPrincipalMoeny = 0;
        for (int i = 0; i < currenyPeriod && i < loanResult.getRepayList().size(); i++) {
            Double moeny = loanResult.getRepayList().get(i);
            DevUtil.e("第" + (i + 1) + "期本金：", moeny * 10000 + "");
            allPayPrincipalMoeny = allPayPrincipalMoeny + loanResult.getRepayList().get(i) * 10000;
        }
        //--------------------已经付了多少钱
        //剩余金额
        double allPayMoeny = everyRepayMONEY * currenyPeriod;//已还
        double allPayInterestMoeny = allPayMoeny - allPayPrincipalMoeny;//已还利息
        double totalRepayMoney = totalMoney + totalInterestMONEY;//总共要还的钱
        int remainMonths = totalMonths - currenyPeriod;//剩余期数
        // Remaining interest is total interest less paid interest, and remaining principal is the
        // loan total less summed principal; both are only stored in the unsettled branch.
        double remainingInterestMoney = totalInterestMONEY - allPayInterestMoeny;//剩余利息
        double remianingPrinciMONEY = totalMoney - allPayPrincipalMoeny;//剩余本金
        //剩余金额
        bean.setRemainingPayments(format(totalRepayMoney - allPayMoeny));
        // Unlike the combined builder, eachRepay is set whatever currenyPeriod is, including
        // period 0.
        bean.setEachRepay(format(everyRepayMONEY));//每期还款额

        // At or past totalMonths, the loan is shown as settled and the remaining payments set
        // above are replaced with zero.
        if (currenyPeriod >= totalMonths) {
            //已经结清
            bean.setPaymentedTotal(format(totalRepayMoney));
            bean.setPaymentedPrincipal(format(totalMoney));
            bean.setPaymentedInterest(format(totalInterestMONEY));
            bean.setRemainingTime("0");//剩余期数
            bean.setRemainingPrincipal(format(0));//剩余本金
            bean.setRemainingInterest(format(0));//剩余利息
            bean.setRemainingPayments(format(0));//应还款总额
        } else {
            bean.setTotalInterest(format(totalInterestMONEY));
            bean.setTotalPrincipal(format(totalMoney));
            bean.setPaymentedTotal(format(allPayMoeny));
            bean.setPaymentedPrincipal(format(allPayPrincipalMoeny));
            bean.setPaymentedInterest(format(allPayInterestMoeny));

            bean.setRemainingTime(remainMonths + "");
            bean.setRemainingPrincipal(format(remianingPrinciMONEY));
            bean.setRemainingInterest(format(remainingInterestMoney));
        }
        return bean;
    }


    /**
     * 格式化金额
     */
    public static String format(Object number) {
        // Accepts any Number that DecimalFormat can format; any other type makes format throw
        // IllegalArgumentException.
        NumberFormat format = DecimalFormat.getCurrencyInstance(Locale.CHINA);
        DecimalFormat formatter = (DecimalFormat) format;
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);
        formatter.setDecimalSeparatorAlwaysShown(true);
        // The applied pattern decides the output: thousands grouping, at least one integer digit,
        // exactly two decimals and no currency symbol. For example, 1234567.891 becomes
        // 1,234,567.89 and 0 becomes 0.00; rounding uses DecimalFormat's default half-even mode.
        formatter.applyPattern("###,##0.00");
        return formatter.format(number);
    }


    /**
     * 创建时间选择器
     */
    public static ArrayList<WheelViewDialog.WheelItemBean> createWheelDataList(int startYear, int endYear) {
        // Builds a three-level tree for a cascading wheel: each year item holds twelve month
        // items, and each month item holds one item per day of that month. Item text carries the
        // 年, 月 or 日 suffix, while the value is the bare number.
        ArrayList<WheelViewDialog.WheelItemBean> list = new ArrayList<WheelViewDialog.WheelItemBean>();
        // endYear is exclusive, so (Y, Y + 2) yields Y and Y + 1 only; a startYear that is not
        // below endYear yields an empty list.
        for (int i = startYear; i < endYear; i++) {
            ArrayList<WheelViewDialog.WheelItemBean> tempList2 = new ArrayList<WheelViewDialog.WheelItemBean>();

            WheelViewDialog.WheelItemBean item2 = new WheelViewDialog.WheelItemBean();
            item2.setText(String.format("%d年", i));
            item2.setValue(String.valueOf(i));
            for (int j = 1; j <= 12; j++) {

                ArrayList<WheelViewDialog.WheelItemBean> tempList3 = new ArrayList<WheelViewDialog.WheelItemBean>();

                WheelViewDialog.WheelItemBean item3 = new WheelViewDialog.WheelItemBean();
                item3.setText(String.format("%d月", j));
                item3.setValue(String.format("%d", j));
                // Day counts come from the calendar, so February gets 29 items in leap years and
                // 28 in other years.
                int mmaxDay = getMaxDayByYearMonth(i, j);
                for (int k = 1; k <= mmaxDay; k++) {
                    WheelViewDialog.WheelItemBean item4 = new WheelViewDialog.WheelItemBean();
                    item4.setText(String.format("%d日", k));
                    item4.setValue(String.format("%d", k));
                    tempList3.add(item4);
                }
                item3.setChildList(tempList3);
                tempList2.add(item3);
            }
            item2.setChildList(tempList2);
            list.add(item2);
        }

        return list;
    }

    /**
     * Takes a 1-based month and returns how many days it has in that year, using the device's
     * default calendar.
     */
    public static int getMaxDayByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Setting the day to 1 before changing the year and month stops a current day such as 31
        // from rolling a short month into the next one, which would report the wrong month's
        // length.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        // Calendar months are 0-based, hence month - 1, so month 2 maps to February.
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns wheel indices [year, month, day] for today that match the list built by
     * createWheelDataList with the same startYear. The year index is the offset from startYear,
     * the month index is Calendar's 0-based month, which equals that month's position in the
     * 1-to-12 list, and the day index is the day minus one.
     */
    public static int[] getInitPosition(int startYear) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        int position1 = 0;
        int position2 = 0;
        int position3 = 0;
        // If the current year is before startYear, all three indices stay 0, which selects the
        // first item at each level.
        if (year >= startYear) {
            position1 = year - startYear;
            position2 = month;
            position3 = day - 1;
        }

        int[] selectPosition = new int[3];
        selectPosition[0] = position1;
        selectPosition[1] = position2;
        selectPosition[2] = position3;
        return selectPosition;
    }
}
