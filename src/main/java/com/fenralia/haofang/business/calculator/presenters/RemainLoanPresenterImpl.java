/*
 * Keeps the inputs of a remaining-loan calculation for fund (0), commercial (1) and combined (2)
 * loans and turns them into two results through CalculatorUtils. Setting a term fetches the
 * benchmark rate from PaCalculatorUtil and, when that rate changes, rebuilds the discount rate
 * list shown by the view; selectDiscount then picks either a discounted rate or the typed rate.
 * The date setters validate the repayment range and derive termMonths, which calculate requires to
 * be nonzero. calculate reads and checks the amount text from the view, and when two results come
 * back the show methods hand out entries 0 and 1.
 */
package com.fenralia.haofang.business.calculator.presenters;

import android.text.TextUtils;
import android.util.Log;

import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.calculator.Discount;
import com.fenralia.haofang.api.entity.calculator.LoanResult;
import com.fenralia.haofang.api.entity.calculator.RemainLoanResultBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.calculator.PaCalculatorUtil;
import com.fenralia.haofang.business.calculator.utils.CalculatorUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RemainLoanPresenterImpl implements RemainLoanPresenter {
    RemainLoanPresenter.View view;
    /**
     * The same object as view; the constructor casts it so that resources and the application
     * object can be reached.
     */
    BaseActivity activity;
    private final String tag = getClass().getSimpleName();

    private PaCalculatorUtil calculator;

    /**
     * Benchmark rates for the current term, fetched from the calculator; they start at 0.0, so the
     * first nonzero rate fetched triggers a discount list rebuild.
     */
    private double benchmarkCommercialRate;
    private double benchmarkFundRate;
    /**
     * Rates typed by the user, which selectDiscount uses when the position is -1.
     */
    private double inputCommercialRate;
    private double inputFundRate;
    /**
     * The rates actually passed to the calculation; each stays 0.0 until selectDiscount is called
     * for its loan type.
     */
    private double selectedFundRate;
    private double selectedCommercialRate;

    /**
     * Single-loan amounts (types 0 and 1) are kept apart from the two parts of a combined loan
     * (type 2), so entering one type does not overwrite the other's input.
     */
    private int commercialAmount;
    private int fundAmount;
    private int commercialYears;
    private int fundYears;
    private int combinedCommercialAmount;
    private int combinedFundAmount;
    private int loanType;
    /**
     * Number of repayment periods between the start and end dates; 0 marks an unset or invalid
     * range and makes calculate refuse to run.
     */
    private int termMonths = 0;

    /**
     * Filled by refreshDiscountList; calculate passes its first entry, so a term must have been
     * set through setLoanYears before calculating.
     */
    private List<Discount> discounts;
    /**
     * Parallel lists: the label at index i describes the rate at index i, and selectDiscount
     * relies on this alignment.
     */
    private ArrayList<String> commercialDiscountDescs;
    private ArrayList<Double> commercialDiscountAmounts;
    private ArrayList<String> fundDiscountDescs;
    private ArrayList<Double> fundDiscountAmounts;
    private List<RemainLoanResultBean> results;

    int startYear, startMonth, startDay, endYear, endMonth, endDay;

    public RemainLoanPresenterImpl(RemainLoanPresenter.View view) {
        this.view = view;
        // The view must itself be a BaseActivity; any other view makes this cast throw
        // ClassCastException.
        activity = (BaseActivity) view;
        calculator = new PaCalculatorUtil(activity.app);
        commercialDiscountDescs = new ArrayList<>();
        commercialDiscountAmounts = new ArrayList<>();
        fundDiscountDescs = new ArrayList<>();
        fundDiscountAmounts = new ArrayList<>();
    }

    @Override
    public void setInputRate(int loanType, double rate) {
        // Only types 0 and 1 keep a typed rate; any other type is ignored.
        switch (loanType) {
            case 1:
                inputCommercialRate = rate;
                break;
            case 0:
                inputFundRate = rate;
                break;
        }
    }

    @Override
    public void selectDiscount(int loanType, int position) {
        switch (loanType) {
            case 1:
                // Position -1 means no discount; any other position indexes the list built by
                // refreshDiscountList, so that list must already hold entries for this loan type.
                selectedCommercialRate = position == -1 ? inputCommercialRate : commercialDiscountAmounts.get(position);
                break;
            case 0:
                selectedFundRate = position == -1 ? inputFundRate : fundDiscountAmounts.get(position);
                break;
        }
    }

    @Override
    public void showInterestResult() {
        // The interest result is entry 1 of the list calculate built; nothing is shown unless a
        // calculation returned two entries.
        if (null != results && results.size() == 2) {
            view.showInterestResult(results.get(1));
        }
    }

    @Override
    public void showPrincipalResult() {
        // Entry 0 of the results, so this depends on calculate having produced them.
        view.showPrincipalResult(results.get(0));
    }

    private void refreshDiscountList(int loanType) {
        // One set of discount factors serves both loan types; each factor scales that type's
        // current benchmark rate.
        discounts = calculator.getDiscounts();
        // Labels carry the discounted rate as a percentage with two decimals, e.g. benchmark 0.049
        // times factor 0.9 gives 0.0441, shown as (4.41%).
        DecimalFormat df = new DecimalFormat("######0.00");
        StringBuilder sb = new StringBuilder();
        switch (loanType) {
            case 0:
                if (null == fundDiscountAmounts) {
                    return;
                }
                // Both lists are cleared together so they stay aligned through the rebuild.
                if (fundDiscountDescs.size() > 0) {
                    fundDiscountAmounts.clear();
                    fundDiscountDescs.clear();
                }
                for (int i = 0; i < discounts.size(); i++) {
                    Discount discount = discounts.get(i);
                    double amount = benchmarkFundRate * discount.getfValue();
                    fundDiscountAmounts.add(amount);
                    sb.append(discount.getsDescription()).append("(")
                            .append(df.format(amount * 100))
                            .append("%)");
                    fundDiscountDescs.add(sb.toString());
                    // The builder is reused, so it is emptied after each label.
                    sb.delete(0, sb.length());
                }
                // The view receives this list object itself, which later rebuilds clear and refill
                // in place.
                view.showRateList(loanType, fundDiscountDescs);
                break;
            case 1:
                if (null == commercialDiscountDescs) {
                    return;
                }
                if (commercialDiscountDescs.size() > 0) {
                    commercialDiscountAmounts.clear();
                    commercialDiscountDescs.clear();
                }
                for (int i = 0; i < discounts.size(); i++) {
                    Discount discount = discounts.get(i);
                    double amount = benchmarkCommercialRate * discount.getfValue();
                    commercialDiscountAmounts.add(amount);
                    sb.append(discount.getsDescription()).append("(")
                            .append(df.format(amount * 100))
                            .append("%)");
                    commercialDiscountDescs.add(sb.toString());
                    sb.delete(0, sb.length());
                }
                view.showRateList(loanType, commercialDiscountDescs);
                break;
        }
    }

    @Override
    public void setCommercialAmount(int loanType, CharSequence text) {
        // Type 1 stores the commercial-only amount and type 2 the commercial part of a combined
        // loan; type 0 is ignored, and text that is not an int keeps the previous value.
        switch (loanType) {
            case 1:
                try {
                    commercialAmount = Integer.parseInt(text.toString());
                    DevUtil.e("商业贷款输入：", commercialAmount + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    combinedCommercialAmount = Integer.parseInt(text.toString());
                    DevUtil.e("组合贷款商业输入：", combinedCommercialAmount + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void setLoanType(int loanType) {
        this.loanType = loanType;
    }

    @Override
    public void setFundAmount(int loanType, CharSequence text) {
        // Type 0 stores the fund-only amount and type 2 the fund part of a combined loan; type 1
        // is ignored, and text that is not an int keeps the previous value.
        switch (loanType) {
            case 0:
                try {
                    fundAmount = Integer.parseInt(text.toString());
                    DevUtil.e("公积金贷款输入：", fundAmount + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    combinedFundAmount = Integer.parseInt(text.toString());
                    DevUtil.e("组合贷款公积金输入：", combinedFundAmount + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void updateTotal() {
        // For types 0 and 1 this shows the larger of the single amount and the sum of both
        // combined parts, e.g. fund 50 with parts 30 and 40 shows 70; type 2 shows the two parts
        // separately.
        int total = 0;
        total = combinedFundAmount + combinedCommercialAmount;
        switch (loanType) {
            case 0:
                view.showSplitAmounts(0, String.valueOf(total <= fundAmount ? fundAmount : total));
                break;
            case 1:
                view.showSplitAmounts(1, String.valueOf(total <= commercialAmount ? commercialAmount : total));
                break;
            case 2:
                view.showSplitAmounts(loanType, String.valueOf(combinedFundAmount), String.valueOf(combinedCommercialAmount));
                break;
        }
    }

    @Override
    public void setLoanYears(int loanType, int years) {
        // a term of 0 years stands for six months
        int m = years == 0 ? 6 : years * 12;
        // The month count m picks the benchmark rate, e.g. 20 years asks for the 240-month rate;
        // the list is rebuilt only when that rate differs from the stored one.
        switch (loanType) {
            case 1:
                commercialYears = years;
                double rate = calculator.getBaseRate(m, LoanResult.LoanType.COMMERCIAL);
                if (rate != benchmarkCommercialRate) {
                    benchmarkCommercialRate = rate;
                    refreshDiscountList(loanType);
                }
                break;
            case 0:
                fundYears = years;
                double rate2 = calculator.getBaseRate(m, LoanResult.LoanType.FUND);
                if (rate2 != benchmarkFundRate) {
                    benchmarkFundRate = rate2;
                    refreshDiscountList(loanType);
                }
                break;
        }
    }

    @Override
    public void setStartDate(int... dates) {
        // Expects year, month and day in that order, and fewer than three values throws
        // ArrayIndexOutOfBoundsException; the view is enabled only while the range is valid.
        startYear = dates[0];
        startMonth = dates[1];
        startDay = dates[2];
        view.setEnabled(validateDate(true));
    }

    @Override
    public void setEndDate(int... dates) {
        // Same layout as setStartDate, checked against the stored start date.
        endYear = dates[0];
        endMonth = dates[1];
        endDay = dates[2];
        view.setEnabled(validateDate(true));
    }

    @Override
    public void setDateRange(int... dates) {
        // Both ends get the same date, so validateDate takes its equal-dates branch, sets
        // termMonths to 1 and shows nothing.
        startYear = dates[0];
        startMonth = dates[1];
        startDay = dates[2];
        endYear = dates[0];
        endMonth = dates[1];
        endDay = dates[2];
        validateDate(false);
    }


    /**
     * Checks in order: identical dates, then an earlier end year, then an earlier end month in the
     * same year, then an earlier end day in the same month. Each failure sets termMonths to 0 and
     * shows the error only when notify is true. A later end year accepts any month, e.g. month 11
     * to month 2.
     */
    private boolean validateDate(boolean notify) {
        if (endYear == startYear && endMonth == startMonth && endDay == startDay) {
            // Identical dates count as one period.
            termMonths = 1;
            return true;
        } else if (endYear < startYear) {
            Log.e("异常：", "所选年份非法");
            if (notify) {
                view.showError("所选年份非法");
            }
            termMonths = 0;
            return false;
        } else if (endYear == startYear && startMonth > endMonth) {
            Log.e("异常：", "所选月份非法");
            if (notify) {
                view.showError("所选月份非法");
            }
            termMonths = 0;
            return false;
        } else if (endYear == startYear && endMonth == startMonth && endDay < startDay) {
            Log.e("异常：", "所选日期非法");
            if (notify) {
                view.showError("所选日期非法");
            }
            termMonths = 0;
            return false;
        }
        // a started month past the start day counts as one more term
        termMonths = (endYear - startYear) * 12;
        // E.g. start month 1 day 15 and end month 3 day 20 one year later gives 12 + 2 + 1 = 15;
        // with end day 15 it is 14, and month 11 day 5 to month 2 day 5 of the next year gives 12
        // - 9 = 3.
        termMonths += (endDay > startDay) ? (endMonth - startMonth) + 1 : (endMonth - startMonth);
        Log.e("期数:", String.format("一共%d期", termMonths));

        return true;
    }


    @Override
    public void calculate() {
        // termMonths stays 0 until a date setter accepts a range, so nothing is calculated without
        // valid dates.
        if (termMonths == 0) {
            view.showToast(activity.getResources().getString(R.string.please_sure_repayment_time));
            return;
        }
        // Results are reset first, so an early return leaves an empty list instead of the previous
        // calculation.
        results = new ArrayList<>();
        switch (loanType) {
            case 0:
                DevUtil.e(tag, "公积金贷款");
                // The amount comes from the view text, not from setFundAmount. Empty text, text
                // that is not an int and zero are each rejected with their own toast.
                if (TextUtils.isEmpty(view.getFundAmountText())) {
                    view.showToast(activity.getResources().getString(R.string.please_input_accumulation_fund_loan));
                    return;
                }
                int fundMoney = 0;
                try {
                    Integer.parseInt(view.getFundAmountText());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    view.showToast(activity.getResources().getString(R.string.illegal_input));
                    return;
                }
                if (Integer.parseInt(view.getFundAmountText()) == 0) {
                    view.showToast(activity.getResources().getString(R.string.loan_money_more));
                    return;
                } else {
                    try {
                        fundMoney = Integer.parseInt(view.getFundAmountText());
                        // The parsed amount is written back so that updateTotal reflects what was
                        // calculated.
                        fundAmount = fundMoney;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        view.showToast(activity.getResources().getString(R.string.illegal_input));
                    }
                    // In the fund-only call the commercial amount and rate are 0, while the
                    // selected fund rate, fundYears and termMonths drive the result.
                    results = CalculatorUtils.getInstance().calculate(calculator, false, 0, fundMoney, fundYears, LoanResult.LoanType.FUND, discounts.get(0), 0.0, selectedFundRate, termMonths);

                }

                break;
            case 1:
                DevUtil.e(tag, "商业贷款");
                if (TextUtils.isEmpty(view.getCommercialAmountText())) {
                    view.showToast(activity.getResources().getString(R.string.please_input_commercial_loan));
                    return;
                }
                int commercialMoney = 0;
                try {
                    Integer.parseInt(view.getCommercialAmountText());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    view.showToast(activity.getResources().getString(R.string.illegal_input));
                    return;
                }
                if (Integer.parseInt(view.getCommercialAmountText()) == 0) {
                    view.showToast(activity.getResources().getString(R.string.loan_money_more));
                    return;
                } else {
                    try {
                        commercialMoney = Integer.parseInt(view.getCommercialAmountText());
                        commercialAmount = commercialMoney;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        view.showToast(activity.getResources().getString(R.string.illegal_input));
                    }
                    // Mirrors the fund call with the two amounts and the two rates swapped.
                    results = CalculatorUtils.getInstance().calculate(calculator, false, commercialMoney, 0, commercialYears, LoanResult.LoanType.COMMERCIAL, discounts.get(0), selectedCommercialRate, 0.0, termMonths);

                }
                break;
            case 2:
                DevUtil.e(tag, "组合贷款");

                // A combined loan needs both texts non-empty, parseable and nonzero; the
                // commercial check runs first, so only the first failure is reported.
                if (TextUtils.isEmpty(view.getCommercialAmountText())) {
                    view.showToast(activity.getResources().getString(R.string.please_input_commercial_loan));
                    return;
                }
                if (TextUtils.isEmpty(view.getFundAmountText())) {
                    view.showToast(activity.getResources().getString(R.string.please_input_accumulation_fund_loan));
                    return;
                }
                try {
                    Integer.parseInt(view.getCommercialAmountText());
                    Integer.parseInt(view.getFundAmountText());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    view.showToast(activity.getResources().getString(R.string.illegal_input));
                    return;
                }
                if (Integer.parseInt(view.getCommercialAmountText()) == 0) {
                    view.showToast(activity.getResources().getString(R.string.commercial_loan_more));
                    return;
                }
                if (Integer.parseInt(view.getFundAmountText()) == 0) {
                    view.showToast(activity.getResources().getString(R.string.accumulation_fund_loan_more));
                    return;
                }
                int commercialMoney2 = 0;
                int fundMoney2 = 0;
                try {
                    commercialMoney2 = Integer.parseInt(view.getCommercialAmountText());
                    combinedCommercialAmount = commercialMoney2;
                    fundMoney2 = Integer.parseInt(view.getFundAmountText());
                    combinedFundAmount = fundMoney2;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    view.showToast(activity.getResources().getString(R.string.illegal_input));
                }
                // Passes both amounts, both year terms and both selected rates, with the first
                // discount entry for each part.
                results = CalculatorUtils.getInstance().calculate(calculator, false, commercialMoney2, fundMoney2,
                        commercialYears, fundYears, LoanResult.LoanType.COMBINED, discounts.get(0), discounts.get(0),
                        selectedCommercialRate, selectedFundRate, termMonths);


                break;
        }

        // The view is told to show results only when exactly two entries came back, which
        // showPrincipalResult and showInterestResult read as entries 0 and 1.
        if (null != results && results.size() == 2) {
            DevUtil.e("等额本金：", results.get(0).toString());
            DevUtil.e("等额本息", results.get(1).toString());
            view.showResult();
        }
    }
}
