/*
 * Shows a month-by-month repayment schedule for a mortgage in two repayment modes, switched by two
 * tabs. Two LoanResult objects arrive as Intent extras. Their amounts, terms, rates and discounts
 * are copied into shared fields, and those fields are fed back through PaCalculatorUtil once per
 * mode to rebuild each result. Each rebuilt result becomes a list of year groups holding monthly
 * child rows, which MonthPayAdapter shows in an ExpandableListView. Reading, recalculating and
 * list building must all finish before the title and adapter are wired. The chosen tab then swaps
 * the adapter's groups and the summary texts.
 */
package com.fenralia.haofang.business.calculator;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.calculator.Discount;
import com.fenralia.haofang.api.entity.calculator.LoanResult;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.calculator.adapter.MonthPayAdapter;
import com.fenralia.haofang.business.calculator.entity.PayChildItem;
import com.fenralia.haofang.business.calculator.entity.PayGroupItem;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_calculator_month_pay)
public class MonthPayDetailActivity extends BaseActivity {

    /**
     * Row showing how much the monthly payment drops; it is visible only while the principal tab
     * is selected.
     */
    @ViewById(R.id.ll_month_pay_decline)
    LinearLayout declineLayout;
    /**
     * Selects the schedule built from principalResult; interestTab selects the one built from
     * matchingResult.
     */
    @ViewById(R.id.month_pay_debj)
    TextView principalTab;
    @ViewById(R.id.month_pay_divider1)
    View divider;
    @ViewById(R.id.month_pay_debx)
    TextView interestTab;
    @ViewById(R.id.month_pay_interest)
    TextView interestText;
    /**
     * In the principal tab this shows the first month's payment, and in the other tab the fixed
     * monthly payment; both are whole numbers after scaling by 10000.
     */
    @ViewById(R.id.month_pay_average)
    TextView averageText;
    @ViewById(R.id.month_pay_decline)
    TextView declineText;
    @ViewById(R.id.month_pay_taotal_loan)
    TextView totalLoanText;
    @ViewById(R.id.month_pay_taotal_repayment)
    TextView totalRepaymentText;
    @ViewById(R.id.month_pay_taotal_period)
    TextView totalPeriodText;
    @ViewById(R.id.month_pay_list)
    ExpandableListView monthPayList;
    /**
     * Label switched between the first_month_pay and average_month_pay strings by the two tab
     * handlers.
     */
    @ViewById(R.id.month_pay_average_tittle)
    TextView averageTitle;

    /**
     * Longer of the commercial and fund terms, in years; calculateLoanResult uses it only when
     * just one of the two loan amounts is non-zero.
     */
    private float mortgageYear;
    /**
     * 商业贷款期限
     */
    private float commercialMortgageYear;
    /**
     * 公积金贷款期限
     */
    private float fundMortgageYear;

    /**
     * Shared inputs for calculateLoanResult, copied from the Intent extras by the read methods;
     * each build method overwrites loanPattern before it calculates.
     */
    private LoanResult.LoanType loanType;
    private LoanResult.LoanPattern loanPattern;
    /**
     * Both first hold the Intent extras and are then replaced by the recalculated results in
     * buildAverageGroups and buildPrincipalGroups.
     */
    private LoanResult matchingResult;
    private LoanResult principalResult;
    private Discount rateDiscount;
    private Discount rateAumDiscount;
    /**
     * Both read methods set this to false and nothing else here assigns it, so calculateLoanResult
     * takes its non-Basic branches.
     */
    private boolean isDualLoan;
    private double commercialRate;
    private double fundRate;
    private int commercialAmount;
    private int fundAmount;
    private int loanTypeCode;
    /**
     * Fixed monthly payment scaled by 10000 and truncated to int, e.g. 0.45678 becomes 4567.
     */
    private int averagePayment;

    private MonthPayAdapter adapter;
    /**
     * Year groups for each tab, filled once in initData. The adapter is pointed at one list or the
     * other, so both must be built before any tab is shown.
     */
    private List<PayGroupItem> averageItems = new ArrayList<>();
    private List<PayGroupItem> principalItems = new ArrayList<>();
    private PaCalculatorUtil calculator;
    /**
     * Formats money with two decimals and at least one integer digit, e.g. 12.3456 gives 12.35;
     * only showSummary uses it.
     */
    private DecimalFormat decimalFormat;
    /**
     * 已计入的月数，用于判断期限较短的贷款是否已还清
     */
    int monthIndex = 0;


    /**
     * Runs once the views are bound. initData must come before initTitle, which hands the adapter
     * to the list. A loan_type extra of 1 opens the principal tab, while any other value,
     * including the default 0, opens the other tab.
     */
    @AfterViews
    void setupViews() {
        mContext = this;
        initData();
        initTitle();
        if (loanTypeCode == 1) {
            showFirstMonthPay();
        } else {
            showAverageMonthPay();
        }
    }


    /**
     * readMatchingResult runs second, so the shared fields end up holding the matching result's
     * values. Both build methods then recalculate from those same fields, changing only
     * loanPattern.
     */
    private void initData() {
        readPrincipalResult();
        readMatchingResult();
        adapter = new MonthPayAdapter(this);
        calculator = new PaCalculatorUtil(app);
        buildAverageGroups();
        buildPrincipalGroups();
        decimalFormat = new DecimalFormat("######0.00");

    }


    /**
     * The back icon on the left finishes the page; the right-side and title clicks do nothing.
     */
    private void initTitle() {
        initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.month_pay_detail, null, -1);

        initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View view) {
                onUiFinish();
            }

            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });

        // Removes the default expand arrow and starts the list on the matching groups; setupViews
        // switches the groups straight after.
        monthPayList.setGroupIndicator(null);
        adapter.setGroups(averageItems);
        monthPayList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Fills the four summary texts from one result. The total loan amount is passed to the format
     * as is, while interest and total repayment go through decimalFormat.
     */
    private void showSummary(LoanResult result) {
        interestText.setText(String.format(getString(R.string.month_pay_interesrt), decimalFormat.format(result.getInterestAmount())));
        totalLoanText.setText(String.format(getString(R.string.month_pay_wan), result.getLoanTotalAmount()));
        totalRepaymentText.setText(String.format(getString(R.string.month_pay_wan), decimalFormat.format(result.getRepayTotalAmount())));
        totalPeriodText.setText(String.format(getString(R.string.month_pay_period), result.getRepayMonths()));
    }

    @Click(R.id.month_pay_debj)
    void showFirstMonthPay() {
        principalTab.setSelected(true);
        interestTab.setSelected(false);
        declineLayout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        averageTitle.setText(getString(R.string.first_month_pay));
        adapter.setGroups(principalItems);
        adapter.notifyDataSetChanged();
        showSummary(principalResult);
        try {
            averageText.setText(String.format(getString(R.string.month_pay_yuan)
                    , (int) (principalResult.getRepayList().get(0) * 10000)));

            declineText.setText(String.format(getString(R.string.month_pay_yuan)
                    , (int) (principalResult.getRepayList().get(0) * 10000
                            - principalResult.getRepayList().get(1) * 10000)));

            monthPayList.expandGroup(0);
        } catch (Exception e) {

        }


    }

    @Click(R.id.month_pay_debx)
    void showAverageMonthPay() {
        principalTab.setSelected(false);
        interestTab.setSelected(true);
        declineLayout.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        averageTitle.setText(getString(R.string.average_month_pay));
        adapter.setGroups(averageItems);
        adapter.notifyDataSetChanged();
        averageText.setText(String.format(getString(R.string.month_pay_yuan), averagePayment));
        showSummary(matchingResult);
        try {
            monthPayList.expandGroup(0);
        } catch (Exception e) {

        }
    }

    /**
     * Chooses the calculator call by which amounts are non-zero. With both amounts, each loan
     * keeps its own term; with one, the longer term mortgageYear is used, e.g. commercial 50 and
     * fund 0 takes the single-loan branch. Returns null when both amounts are zero.
     */
    private LoanResult calculateLoanResult() {
        LoanResult loanResult = null;
        if (commercialAmount != 0 && fundAmount != 0) {
            if (isDualLoan) {
                loanResult = calculator.calculateLoanWithRateAumBasic(commercialAmount, fundAmount,
                        commercialMortgageYear, fundMortgageYear, loanType, loanPattern, rateDiscount,
                        rateAumDiscount, commercialRate, fundRate);
            } else {
                loanResult = calculator.calculateLoanWithRateAum(commercialAmount, fundAmount,
                        commercialMortgageYear, fundMortgageYear, loanType, loanPattern, rateDiscount,
                        rateAumDiscount, commercialRate, fundRate, false);
            }
        } else if (commercialAmount != 0 || fundAmount != 0) {
            if (isDualLoan) {
                loanResult = calculator.calculateLoanBasic(commercialAmount, fundAmount, mortgageYear,
                        loanType, loanPattern, rateDiscount, commercialRate, fundRate);
            } else {
                loanResult = calculator.calculateLoan(commercialAmount, fundAmount, mortgageYear,
                        loanType, loanPattern, rateDiscount, commercialRate, fundRate, false);
            }
        }
        return loanResult;
    }

    /**
     * 等额本息模式
     */
    private void buildAverageGroups() {
        // Index 0 of LoanPattern selects this mode, and the recalculated result replaces the
        // Intent extra.
        loanPattern = LoanResult.LoanPattern.values()[0];
        matchingResult = calculateLoanResult();

        float commercialY = matchingResult.getCommercialLoanMortgageYear();
        float housingFundY = matchingResult.getAccumulationFundMortgageYear();

        // Terms are float years rounded up to whole months: 2.5 years gives 30 and 2.01 gives 25.
        int commercialMonths = (int) Math.ceil(commercialY * 12);
        int fundMonths = (int) Math.ceil(housingFundY * 12);

        averagePayment = (int) (matchingResult.getRepayPerMonth() * 10000);

        // Years to list are totalMonths rounded up to whole years: 30 months gives 3 groups and 24
        // gives 2.
        int totalMonths = matchingResult.getRepayMonths();
        int years = 0;
        if (totalMonths % 12 == 0) {
            years = totalMonths / 12;
        } else {
            years = totalMonths / 12 + 1;
        }
        // r is the sum of the group totals of all earlier years, and temp below is the running sum
        // within the current year, so a month's remaining amount is the total minus both.
        double r = 0;
        int monthCount = 0;
        // monthCount is the shorter of the two terms in months; with a single loan the other term
        // is 0, so monthCount is 0.
        if (commercialMonths < fundMonths) {
            monthCount = commercialMonths;
        } else {
            monthCount = fundMonths;
        }
        for (int i = 0; i < years; i++) {
            PayGroupItem payGroupItem = new PayGroupItem();
            List<PayChildItem> payChildItems = new ArrayList<>();
            double temp = 0;
            // Each year walks twelve month indexes. Indexes past totalMonths - 1 add no row, but
            // with two loans they still advance monthIndex.
            for (int j = i * 12; j <= (i + 1) * 12 - 1; j++) {
                // With both loans, monthIndex counts months from 1. With one loan it is forced
                // past monthCount, so the single-loan branch below is always taken.
                if (commercialMonths != 0 && fundMonths != 0) {
                    monthIndex++;
                } else {
                    monthIndex = monthCount + 1;
                }
                if (j <= totalMonths - 1) {
                    PayChildItem payChildItem = new PayChildItem();
                    payChildItem.setPeriod(j + 1);
                    // Balancing month: its payment is the previous row's remaining amount, and it
                    // leaves 0. This fires on the twelfth month of the last year, which is reached
                    // only when totalMonths is a multiple of 12 (e.g. 120 months at j = 119), or
                    // on the last month of a one-year schedule. Otherwise the final month is
                    // computed like any other.
                    if ((i == years - 1 && j == (i + 1) * 12 - 1) || (years == 1 && j == totalMonths - 1)) {
                        payChildItem.setNum(payChildItems.get(payChildItems.size() - 1).getRemain());
                        payChildItem.setRemain(0);
                        payChildItems.add(payChildItem);
                    } else {
                        // Marks months after the shorter term. E.g. commercial 5 years and fund 10
                        // years give monthCount 60: j = 59 makes monthIndex 60 and still uses the
                        // combined payment, while j = 60 makes it 61 and switches.
                        if (monthIndex > monthCount) {
                            if (commercialMonths == 0 || fundMonths == 0) {
                                payChildItem.setNum(matchingResult.getRepayPerMonth() * 10000);
                                temp += matchingResult.getRepayPerMonth() * 10000;
                                payChildItem.setRemain(matchingResult.getRepayTotalAmount() * 10000 - temp - r);
                                payChildItems.add(payChildItem);
                            } else {
                                // Once the shorter loan ends, the row uses getaRepayPerMonth when
                                // fundMonths is larger and getcRepayPerMonth otherwise.
                                if (fundMonths > commercialMonths) {
                                    // 先结商贷
                                    payChildItem.setNum(matchingResult.getaRepayPerMonth() * 10000);
                                    temp += matchingResult.getaRepayPerMonth() * 10000;
                                    payChildItem.setRemain(matchingResult.getRepayTotalAmount() * 10000 - temp - r);
                                    payChildItems.add(payChildItem);
                                } else {
                                    // 先结公积金
                                    payChildItem.setNum(matchingResult.getcRepayPerMonth() * 10000);
                                    temp += matchingResult.getcRepayPerMonth() * 10000;
                                    payChildItem.setRemain(matchingResult.getRepayTotalAmount() * 10000 - temp - r);
                                    payChildItems.add(payChildItem);
                                }
                            }
                        } else {
                            // Months within the shorter term, or any month when that term is 0,
                            // use the combined monthly payment.
                            payChildItem.setNum(matchingResult.getRepayPerMonth() * 10000);
                            temp += matchingResult.getRepayPerMonth() * 10000;
                            payChildItem.setRemain(matchingResult.getRepayTotalAmount() * 10000 - temp - r);
                            payChildItems.add(payChildItem);
                        }
                    }
                }
            }
            // A one-year schedule's group takes the whole repayment. The last of several years
            // takes what earlier years left (total minus r). Every other year takes its month sum,
            // which is then added to r.
            if (years == 1) {
                payGroupItem.setNum(matchingResult.getRepayTotalAmount() * 10000);
                payGroupItem.setRemain(0);
            } else {
                if (i == years - 1) {
                    payGroupItem.setNum(matchingResult.getRepayTotalAmount() * 10000 - r);
                    payGroupItem.setRemain(0);
                } else {
                    payGroupItem.setNum(temp);
                    r += temp;
                    payGroupItem.setRemain(matchingResult.getRepayTotalAmount() * 10000 - r);
                }
            }
            payGroupItem.setYear(i + 1);
            payGroupItem.setChildItems(payChildItems);
            averageItems.add(payGroupItem);
        }
    }

    /**
     * 等额本金模式
     */
    private void buildPrincipalGroups() {
        // Index 1 of LoanPattern selects this mode; the recalculated result replaces the Intent
        // extra and gives one amount per month in getRepayList.
        loanPattern = LoanResult.LoanPattern.values()[1];
        principalResult = calculateLoanResult();
        double totalRepaymentAmount = principalResult.getRepayTotalAmount() * 10000;
        List<Double> monthPays = principalResult.getRepayList();
        int monthPayCount = monthPays.size();
        int count = 0;
        // Year groups are the list size rounded up to twelves: 30 entries give 3.
        if (monthPayCount % 12 == 0) {
            count = monthPayCount / 12;
        } else {
            count = monthPayCount / 12 + 1;
        }
        // Unlike in buildAverageGroups, r here is the running sum of every month so far across all
        // years, so a row's remaining amount is simply the total minus r.
        double r = 0;
        DevUtil.v("还款年数：", count + "");

        for (int i = 0; i < count; i++) {
            double temp = 0;
            PayGroupItem payGroupItem = new PayGroupItem();
            List<PayChildItem> items = new ArrayList<>();
            for (int j = i * 12; j <= (i + 1) * 12 - 1; j++) {
                if (j <= monthPayCount - 1) {
                    PayChildItem payChildItem = new PayChildItem();
                    // Balancing row under the same condition as in buildAverageGroups. Its shown
                    // payment is the previous row's remaining amount, while r and temp still add
                    // the list's own value for that month.
                    if ((i == (count - 1) && j == (i + 1) * 12 - 1) || (count == 1 && j == monthPayCount - 1)) {
                        payChildItem.setNum(items.get(items.size() - 1).getRemain());
                        payChildItem.setRemain(0);
                        r += monthPays.get(j) * 10000;
                    } else {
                        r += monthPays.get(j) * 10000;
                        payChildItem.setNum(monthPays.get(j) * 10000);
                        payChildItem.setRemain(totalRepaymentAmount - r);
                    }
                    temp += monthPays.get(j) * 10000;
                    payChildItem.setPeriod(j + 1);
                    DevUtil.v("当月剩余：", "\n" + (totalRepaymentAmount - r) + "\n" + monthPays.get(j));
                    items.add(payChildItem);
                }
            }
            // The last of several groups takes the previous group's remaining amount rather than
            // its own month sum; a single group takes the whole total.
            if (count == 1) {
                payGroupItem.setNum(totalRepaymentAmount);
                payGroupItem.setRemain(0);
            } else {
                if (i == count - 1) {
                    payGroupItem.setNum(principalItems.get(i - 1).getRemain());
                    payGroupItem.setRemain(0);
                } else {
                    payGroupItem.setNum(temp);
                    payGroupItem.setRemain(totalRepaymentAmount - r);
                }
            }
            payGroupItem.setChildItems(items);
            payGroupItem.setYear(i + 1);
            principalItems.add(payGroupItem);
        }
    }

    /**
     * Copies the loan inputs from the mEqualPrincipalResult extra and reads loan_type, defaulting
     * to 0. The extra must be present, because its getters are called right away.
     */
    public void readPrincipalResult() {
        principalResult = getIntent().getParcelableExtra("mEqualPrincipalResult");
        isDualLoan = false;
        commercialAmount = principalResult.getCommercialLoanAmount();
        fundAmount = principalResult.getFundLoanAmount();

        commercialMortgageYear = principalResult.getCommercialLoanMortgageYear();
        fundMortgageYear = principalResult.getAccumulationFundMortgageYear();

        // Takes the longer of the two terms, e.g. 20 and 15 give 20.
        mortgageYear = commercialMortgageYear > fundMortgageYear
                ? commercialMortgageYear : fundMortgageYear;

        loanType = principalResult.getLoanType();
        loanPattern = principalResult.getLoanPattern();
        rateDiscount = principalResult.getRateDiscount();
        rateAumDiscount = principalResult.getRateAumDiscount();
        commercialRate = principalResult.getCommercialRate();
        fundRate = principalResult.getFundRate();
        loanTypeCode = getIntent().getIntExtra("loan_type", 0);
    }


    /**
     * Overwrites the same shared fields from the mMatchingServiceResult extra. rateAumDiscount is
     * read from principalResult, so readPrincipalResult must run first.
     */
    public void readMatchingResult() {
        matchingResult = getIntent().getParcelableExtra("mMatchingServiceResult");
        isDualLoan = false;
        commercialAmount = matchingResult.getCommercialLoanAmount();
        fundAmount = matchingResult.getFundLoanAmount();

        commercialMortgageYear = matchingResult.getCommercialLoanMortgageYear();
        fundMortgageYear = matchingResult.getAccumulationFundMortgageYear();
        mortgageYear = commercialMortgageYear > fundMortgageYear
                ? commercialMortgageYear : fundMortgageYear;
        loanType = matchingResult.getLoanType();
        loanPattern = matchingResult.getLoanPattern();
        rateDiscount = matchingResult.getRateDiscount();
        rateAumDiscount = principalResult.getRateAumDiscount();
        commercialRate = matchingResult.getCommercialRate();
        fundRate = matchingResult.getFundRate();

    }
}
