/*
 * Mortgage calculator screen that reads cached rate data and launch extras, then lets the user set
 * commercial and fund loan amounts, term, repayment pattern and either a rate discount or custom
 * rates. initViews runs the setup steps in a fixed order, and parseIntentParams loads the rate
 * data before anything reads it. Slider, popup and rate-field listeners write the shared fields
 * (amounts, term, loan type, pattern, discount, isCustomRate, custom rates). Most of them then
 * call refreshResult. refreshResult asks PaCalculatorUtil for a LoanResult and shows the payment,
 * the rate hint and a pie chart of loan, interest and down payment.
 */
package com.fenralia.haofang.business.calculator;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.piechart.ChartDataBean;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.calculator.Discount;
import com.fenralia.haofang.api.entity.calculator.LoanResult;
import com.fenralia.haofang.api.entity.calculator.RateBean;
import com.fenralia.haofang.api.entity.calculator.RateEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Activity built by AndroidAnnotations from this layout; it listens to all three LabelSeekBars
 * through the interface it implements.
 */
@EActivity(R.layout.activity_hf_calculator)
public class HfCalculatorActivity extends BaseActivity implements LabelSeekBar.OnLabelSeekBarChangeListener {
    /**
     * title
     */
    @ViewById(R.id.title_pagelabel_tv)
    TextView titleText;
    @ViewById(R.id.title_back_tv)
    TextView backText;
    @ViewById(R.id.right_tv)
    TextView rightText;

    /**
     * loan amount
     */
    @ViewById(R.id.calculator_loan_type_text_view)
    TextView loanTypeText;
    @ViewById(R.id.calculator_seek_bar_commercial_loan_amount)
    LabelSeekBar commercialAmountSeekBar;
    @ViewById(R.id.calculator_seek_bar_fund_loan_amount)
    LabelSeekBar fundAmountSeekBar;

    /**
     * loan setting
     */
    @ViewById(R.id.calculator_seek_bar_mortgage_years)
    LabelSeekBar mortgageYearsSeekBar;
    @ViewById(R.id.calculator_loan_pattern_value_text_view)
    TextView loanPatternValue;
    @ViewById(R.id.calculator_loan_rate_discount_value_text_view)
    TextView discountValue;

    @ViewById(R.id.calculator_loan_pattern_right)
    TextView loanPatternRight;
    @ViewById(R.id.calculator_loan_rate_discount_right)
    TextView discountRight;

    @ViewById(R.id.calculate_ll_customize_rate)
    LinearLayout customRateLayout;
    @ViewById(R.id.calculator_loan_rate_commercial_value_text)
    EditText commercialRateEdit;
    @ViewById(R.id.calculator_loan_rate_funder_value_text)
    EditText funderRateEdit;

    @ViewById(R.id.calculator_result_title_text_view)
    TextView resultTitleText;
    @ViewById(R.id.calculator_result_text_view)
    TextView resultText;

    @ViewById(R.id.calculator_result_detail_layout)
    LinearLayout resultDetailLayout;
    @ViewById(R.id.calculator_result_pie_chart)
    CalculatorCircleChart resultPieChart;
    @ViewById(R.id.calculator_rate_hint_text_view)
    TextView rateHintText;
    @ViewById(R.id.calculate_result_detail_right_tv)
    TextView resultDetailRightText;

    /**
     * popupMode is set just before each show call, because both lists share one popup and one
     * selection listener, and this value picks which branch handles the chosen position.
     */
    private static final int POPUP_MODE_LOAN_PATTER = 0;
    private static final int POPUP_MODE_LOAN_DISCOUNT = 1;
    private int popupMode;

    private CalculatorPopupWindow popupWindow;

    /**
     * Current selections, passed back to the popup so it opens on the chosen entry.
     */
    private int patternIndex = 0;
    private int discountIndex = 0;
    /**
     * rate
     */
    private double commercialRate;

    /**
     * Custom rates are stored as fractions: the percent typed by the user divided by 100. The
     * calculation uses them only while isCustomRate is set.
     */
    private double funderRate;
    /**
     * value
     */
    private int commercialAmount;
    /**
     * Defaults used only if the rate data gives no positive gjjloan or gjjloanmax value.
     */
    private int fundAmount = 50;
    private int fundMaxAmount = 120;
    /**
     * lpPrice is nonzero only when the launch intent flags a from-lp start; the chart then derives
     * the down payment from it.
     */
    private int lpPrice;
    /**
     * The term is a float because a slider value of 0 is stored as half a year.
     */
    private float mortgageYears = 20;

    /**
     * Ratio of the commercial amount to the commercial bar's maximum at the last drag.
     * computeSeekProgress uses it to size the bar for a typed amount, so the value keeps its
     * relative position.
     */
    private float progressRatio = 0.5f;

    private LoanResult.LoanType loanType = LoanResult.LoanType.COMBINED;
    private LoanResult.LoanPattern loanPattern = LoanResult.LoanPattern.AVERAGE_CAPITAL_PLUS_INTEREST;
    /**
     * Replaced by the rate data's firstpay string when present; it feeds the starting commercial
     * amount and the chart's down payment.
     */
    private float firstPayRatio = 0.2f;

    private RateBean rateBean;
    private Discount discount;
    /**
     * True only while the last discount entry, the one appended by loadRateData, is selected.
     */
    private boolean isCustomRate;

    private PaCalculatorUtil calculatorUtil;
    /**
     * Stays null when both amounts are zero; the detail click listener reads this field when it is
     * clicked.
     */
    private LoanResult loanResult = null;

    @Click(R.id.title_back_tv)
    void onBackClick() {
        onUiFinish();
    }

    @Click(R.id.right_tv)
    void onCompareClick() {
        openLoanComparison();
    }

    @Click(R.id.calculator_loan_pattern_container)
    void onLoanPatternClick() {
        popupMode = POPUP_MODE_LOAN_PATTER;
        popupWindow.showLoanPatterns(LoanResult.LoanPattern.values(), patternIndex);
    }

    @Click(R.id.calculator_loan_rate_discount_container)
    void onDiscountClick() {
        popupMode = POPUP_MODE_LOAN_DISCOUNT;
        popupWindow.showDiscounts(rateBean.getDiscount(), discountIndex);
    }

    /**
     * Registering a handler makes the view clickable, so taps on it are consumed there and do
     * nothing.
     */
    @Click(R.id.calculate_cv_result_report_detail_root)
    void onEmptyClick() { }

    /**
     * The order matters. The popup must exist before any click, and parseIntentParams fills
     * rateBean and the amounts. initRateInputs reads those values for the labels and sliders, and
     * refreshResult then shows the first result.
     */
    @AfterViews
    void initViews() {
        calculatorUtil = new PaCalculatorUtil(app);
        titleText.setText(getString(R.string.calculator_title));
        rightText.setVisibility(View.VISIBLE);
        IconfontUtil.setIcon(this, backText, new Icon[]{HaofangIcon.IC_BACK});
        IconfontUtil.setIcon(this, resultDetailRightText, new Icon[]{HaofangIcon.NEXT});

        initPopupWindow();
        parseIntentParams();
        initRateInputs();
        refreshResult();
    }

    private void initPopupWindow() {
        popupWindow = new CalculatorPopupWindow(this);
        popupWindow.setOnSelectedListener(new CalculatorPopupWindow.OnSelectedListener() {
            @Override
            public void onSelected(int position) {
                // The position indexes the same list the popup was shown with for the current
                // popupMode.
                switch (popupMode) {
                    case POPUP_MODE_LOAN_PATTER:
                        loanPattern = LoanResult.LoanPattern.values()[position];
                        patternIndex = position;
                        loanPatternValue.setText(loanPattern.toString());
                        break;
                    case POPUP_MODE_LOAN_DISCOUNT:
                        // The last discount is the custom entry appended in loadRateData, so
                        // choosing it shows the custom-rate inputs. Any other entry hides them.
                        if (position == rateBean.getDiscount().size() - 1) {
                            isCustomRate = true;
                            renderViewVisble(customRateLayout, View.VISIBLE);
                        } else {
                            isCustomRate = false;
                            renderViewVisble(customRateLayout, View.GONE);
                        }
                        discount = rateBean.getDiscount().get(position);
                        discountIndex = position;
                        discountValue.setText(discount.toString());
                        break;
                }
                refreshResult();
            }
        });
    }

    /**
     * Throws instead of falling back when the intent is missing. The rate data is loaded first
     * because the fund amounts below come from rateBean.
     */
    private void parseIntentParams() {
        // get rate by cache
        loadRateData();
        // get params from intent
        Intent intent = getIntent();
        if (intent == null) {
            throw new NullPointerException("calculator's param is null");
        }

        boolean isFromLp = intent.getBooleanExtra("key_calculator_is_from_lp", false);
        // commercial's loan amount
        commercialAmount = intent.getIntExtra("key_calculator_loan_amount", 0);
        // fund loan amount
        fundAmount = rateBean.getGjjloan() <= 0 ? 50 : rateBean.getGjjloan();
        // fund max amount
        fundMaxAmount = rateBean.getGjjloanmax() <= 0 ? 120 : rateBean.getGjjloanmax();

        // Example: a price of 300 with no amount extra and firstPayRatio 0.2 gives a commercial
        // amount of 240. Subtracting a fund amount of 50 leaves 190.
        if (isFromLp) {
            lpPrice = intent.getIntExtra("key_calculator_lp_price", 0);
            if (commercialAmount == 0) {
                commercialAmount = (int) (lpPrice * (1 - firstPayRatio));
            }
            //报表中需要 可贷款金额 = 总商贷-公积金
            commercialAmount -= fundAmount;
        }

        // Clamps both amounts to zero or more, since the subtraction above can go negative.
        if (commercialAmount < 0) {
            commercialAmount = 0;
        }

        if (fundAmount < 0) {
            fundAmount = 0;
        }
    }

    /**
     * Throws if either the cached entity or its rate bean is missing. Everything after this point
     * assumes rateBean is set.
     */
    private void loadRateData() {
        //利率费率显示cache优先取
        RateEntity rateEntity = ProfitCacheOperateUtils.loadRateEntity(app);
        if (rateEntity == null) {
            throw new NullPointerException("Cannot get rate, because RateEntity is null!");
        }
        rateBean = rateEntity.getData().getRate();
        if (rateBean == null) {
            throw new NullPointerException("Cannot get rate, because RateBean is null!");
        }
        // The first discount is the default. A "customize" entry with factor 1.0 is then appended
        // to the same list, so the commercial rate shown in custom mode is not scaled.
        discount = rateBean.getDiscount().get(0);
        ArrayList<Discount> discountList = rateBean.getDiscount();
        Discount dis = new Discount();
        dis.setfValue(1.0f);
        dis.setsDescription(getString(R.string.calculator_loan_customize));
        discountList.add(dis);
        // firstpay is a numeric string parsed as a float, e.g. "0.3" becomes a 30% down payment
        // ratio.
        if (!TextUtils.isEmpty(rateBean.getFirstpay())) {
            firstPayRatio = Float.valueOf(rateBean.getFirstpay());
        }
    }

    private void initRateInputs() {
        initSeekBars();

        IconfontUtil.setIcon(this, loanPatternRight, new Icon[]{HaofangIcon.NEXT});
        IconfontUtil.setIcon(this, discountRight, new Icon[]{HaofangIcon.NEXT});
        IconfontUtil.setIcon(this, rightText, 26, new Icon[]{HaofangIcon.IC_HELP});

        loanPatternValue.setText(loanPattern.getName());
        discountValue.setText(discount.getsDescription());

        // Both rate fields accept only values from 0.00 to 99.99, as enforced by InputFilterMinMax
        // below.
        commercialRateEdit.setFilters(new InputFilter[]{new InputFilterMinMax("0.00", "99.99")});
        funderRateEdit.setFilters(new InputFilter[]{new InputFilterMinMax("0.00", "99.99")});
        commercialRateEdit.addTextChangedListener(new TextWatcher() {
            // Holds the text from before each edit, so an out-of-range value can be restored.
            private String sBeforText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                sBeforText = String.valueOf(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is cut to at most 5 characters, and a leading "." gets a "0" in front.
                // Writing it back fires this watcher again with the corrected text. The percent is
                // then parsed into a fraction, e.g. "4.9" becomes 0.049. Empty or unparseable text
                // throws, and the rate falls back to 0.
                try {
                    String sText = s.toString();
                    String realText = "";

                    if (!TextUtils.isEmpty(sText)) {
                        realText = sText.substring(0, (sText.length() <= 5 ? sText.length() : 5));
                        if (realText.startsWith(".")) {
                            realText = "0" + realText;
                            commercialRateEdit.setTextKeepState(realText);
                        }
                    }
                    commercialRate = Double.parseDouble(realText)/100;

                    // 验证利率不满1
                    if (commercialRate >= 1 || commercialRate < 0) {
                        commercialRateEdit.setTextKeepState(sBeforText);
                        commercialRate = Double.parseDouble(commercialRateEdit.getText().toString()) / 100;
                    }

                } catch (Exception ex) {
                    commercialRate = 0;
                }
                DevUtil.v("rate_dev", "final mCommercialRate---->" + commercialRate);
                refreshResult();
            }
        });
        // Same handling as the commercial field, applied to the fund rate.
        funderRateEdit.addTextChangedListener(new TextWatcher() {
            private String sBeforText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                sBeforText = String.valueOf(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String sText = s.toString();
                    String realText = "";
                    if (!TextUtils.isEmpty(sText)) {
                        realText = sText.substring(0, (sText.length() <= 5 ? sText.length() : 5));
                        if (realText.startsWith(".")) {
                            realText = "0" + realText;
                            funderRateEdit.setTextKeepState(realText);
                        }
                    }
                    funderRate = Double.parseDouble(realText)/100;
                    // 验证利率不满1
                    if (funderRate >= 1 || funderRate < 0) {
                        funderRateEdit.setTextKeepState(sBeforText);
                        funderRate = Double.parseDouble(funderRateEdit.getText().toString()) / 100;
                    }
                } catch (Exception ex) {
                    funderRate = 0;
                }
                DevUtil.v("rate_dev", "final mFunderRate---->" + funderRate);
                refreshResult();
            }
        });
        // The Done key only hides the keyboard; returning false keeps the editor's default
        // handling too.
        funderRateEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(funderRateEdit);
                }
                return false;
            }
        });
    }

    /**
     * The commercial bar's bound comes from computeSeekProgress, the fund bar's from
     * fundMaxAmount, and the term bar's from the fixed 30 years. All three report to this
     * activity.
     */
    private void initSeekBars() {
        int progress = computeSeekProgress();
        commercialAmountSeekBar.setSeekBarAttr(0, progress, 1, commercialAmount);
        fundAmountSeekBar.setSeekBarAttr(0, fundMaxAmount, 1, fundAmount);
        mortgageYearsSeekBar.setSeekBarAttr(0, 30, 1, mortgageYears);

        commercialAmountSeekBar.setOnLabelSeekBarChangeListener(this);
        fundAmountSeekBar.setOnLabelSeekBarChangeListener(this);
        mortgageYearsSeekBar.setOnLabelSeekBarChangeListener(this);
    }

    /**
     * A zero ratio is reset to 0.5 so the division below never uses zero. With no commercial
     * amount, the bar keeps its current maximum. Otherwise the bound is amount / ratio, e.g. 120 /
     * 0.5 = 240, which keeps 120 at mid-bar.
     */
    private int computeSeekProgress() {
        if (progressRatio == 0) {
            progressRatio = 0.5f;
        }
        int progress = commercialAmount ==
                0 ? (int) commercialAmountSeekBar.getMax() : Math.round(commercialAmount / progressRatio);

        DevUtil.v("seek_dev", "progress = " + String.valueOf(progressRatio));

        return progress;
    }

    // 贷款类型
    void updateLoanType() {
        // If both amounts are zero or both are nonzero, the type is COMBINED. Past that test
        // exactly one amount is zero: a zero fund amount means COMMERCIAL, and a zero commercial
        // amount means FUND.
        if ((fundAmount == 0) && (commercialAmount == 0) || (fundAmount != 0) && (commercialAmount != 0)) {
            loanType = LoanResult.LoanType.COMBINED;
        } else if (fundAmount == 0) {
            loanType = LoanResult.LoanType.COMMERCIAL;
        } else if (commercialAmount == 0) {
            loanType = LoanResult.LoanType.FUND;
        }
        loanTypeText.setText(loanType.getName());
    }

    @Override
    public void onValueChanged(LabelSeekBar seekBar, SeekBar bar, float newValue, int progress) {
        // Dispatches on the view id to learn which of the three bars moved. The loan type is
        // re-derived and the result refreshed after any of them.
        switch (seekBar.getId()) {
            case R.id.calculator_seek_bar_commercial_loan_amount:
                commercialAmount = (int) newValue;
                // update seek bar range
                progressRatio = newValue / commercialAmountSeekBar.getMax();
                break;
            case R.id.calculator_seek_bar_fund_loan_amount:
                fundAmount = (int) newValue;
                break;
            case R.id.calculator_seek_bar_mortgage_years:
                // A term of zero would leave no repayment months, so it becomes half a year and
                // the bar's label is updated to match.
                if (newValue == 0) {
                    mortgageYears = 0.5f;
                    mortgageYearsSeekBar.setValueText(mortgageYears);
                } else {
                    mortgageYears = newValue;
                }
                break;
            default:
                break;
        }

        updateLoanType();
        refreshResult();
    }

    private void refreshResult() {
        // With no loan amount, loanResult stays null and the screen shows a dash.
        double result = 0;
        loanResult = null;
        if (commercialAmount != 0 || fundAmount != 0) {
            if (isCustomRate) {
                loanResult = calculatorUtil.calculateLoanBasic(commercialAmount, fundAmount, mortgageYears,
                        loanType, loanPattern, discount, commercialRate, funderRate);
            } else {
                // Not customised: the term's base rates, the commercial one with the chosen discount.
                int months = (int) Math.ceil(mortgageYears * 12);
                loanResult = calculatorUtil.calculateLoan(commercialAmount, fundAmount, mortgageYears,
                        loanType, loanPattern, discount, calculatorUtil.getYearRate(months, discount.getfValue()),
                        calculatorUtil.getBaseRate(months, LoanResult.LoanType.FUND), false);
                // The rate line below reads the base rates from the result.
                loanResult.setCommercialRate(calculatorUtil.getBaseRate(months, LoanResult.LoanType.COMMERCIAL));
                loanResult.setFundRate(calculatorUtil.getBaseRate(months, LoanResult.LoanType.FUND));
            }

            // An equal-principal result shows the first month's payment and enables the schedule
            // detail. The other pattern shows a fixed monthly payment and hides it.
            if (loanResult.getLoanPattern().equals(LoanResult.LoanPattern.AVERAGE_CAPITAL)) {
                resultTitleText.setText(getString(R.string.calculator_result_repay_first_month));
                result = loanResult.getRepayFirstMonth();
                resultDetailLayout.setVisibility(View.VISIBLE);
            } else {
                resultTitleText.setText(getString(R.string.calculator_result_repay_per_month));
                result = loanResult.getRepayPerMonth();
                resultDetailLayout.setVisibility(View.GONE);
            }
        }
        if (loanResult != null) {
            resultText.setTextColor(getResources().getColor(R.color.default_orange_color));
            // Amounts are in units of 10,000, so the result is scaled up and shown with two
            // decimals.
            resultText.setText(getString(R.string.calculator_money_template, String.format("%.2f", result * 10000)));
            // The hint shows the commercial rate times the discount factor, e.g. 0.05 × 0.9 shows
            // as 4.50%. In custom mode the factor is the appended entry's 1.0.
            if (isCustomRate) {
                String fundRate = String.format("%.2f", funderRate * 100) + "%";
                String commRate = String.format("%.2f", commercialRate * loanResult.getRateDiscount().getfValue() * 100) + "%";
                rateHintText.setText(getString(R.string.calculator_loan_rate_hint, fundRate, commRate));
            } else {
                String fundRate = String.format("%.2f", loanResult.getFundRate() * 100) + "%";
                String commRate = String.format("%.2f", loanResult.getCommercialRate() * loanResult.getRateDiscount().getfValue() * 100) + "%";
                rateHintText.setText(getString(R.string.calculator_loan_rate_hint, fundRate, commRate));
            }
            // The listener copies the result's repayment list into a primitive array for
            // PaybackDetailActivity. It reads the loanResult field when clicked, so it uses the
            // latest result.
            if (loanPattern == LoanResult.LoanPattern.AVERAGE_CAPITAL) {
                resultDetailLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Double[] doubles = new Double[loanResult.getRepayList().size()];
                        loanResult.getRepayList().toArray(doubles);
                        double[] repayPerMonthList = new double[doubles.length];
                        for (int i = 0; i < repayPerMonthList.length; i++) {
                            repayPerMonthList[i] = doubles[i].doubleValue();
                        }
                        PaybackDetailActivity.launch(HfCalculatorActivity.this, repayPerMonthList);
                    }
                });
            } else {
                resultDetailLayout.setOnClickListener(null);
            }
        } else {
            // No loan: the detail row is hidden and loses its click action, and a dash replaces
            // the amount.
            resultDetailLayout.setVisibility(View.GONE);
            resultDetailLayout.setOnClickListener(null);
            resultText.setTextColor(getResources().getColor(R.color.default_text_focus_color));
            resultText.setText("——");
        }

        updateResultChart(loanResult);
    }

    /**
     * Calls setNormal(false) on the chart and redraws it; used when there is no result.
     */
    private void hideResultChart() {
        resultPieChart.setNormal(false);
        resultPieChart.invalidate();
    }

    private void updateResultChart(LoanResult loanResult) {
        if (loanResult == null) {
            hideResultChart();
            return;
        }
        resultPieChart.setNormal(true);

        int loanAmount = loanResult.getLoanTotalAmount();
        int downPayAmount;
        // With a known price, the down payment is price minus loan. Otherwise it is derived so the
        // loan makes up the non-down-payment share. Example: ratio 0.2 gives 20, so 240 × 20 / 80
        // = 60. Both paths use integer arithmetic, so fractions are truncated.
        if (lpPrice != 0) {
            downPayAmount = lpPrice - loanAmount;
        } else {
            int firstPayPercent = (int) (firstPayRatio * 100);
            downPayAmount = (loanAmount * firstPayPercent) / (100 - firstPayPercent);
        }
        ArrayList<ChartDataBean> dataBeans = buildChartData(downPayAmount,
                loanAmount, loanResult.getInterestAmount());

        // Exceptions from the chart adapter are printed and ignored, so a chart failure leaves the
        // rest of the screen working.
        try {
            resultPieChart.setAdapter(dataBeans);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList<ChartDataBean> buildChartData(int downPayAmount,
                                                    int loanAmount, double interestAmount) {
        // A negative down payment (loan above price) is treated as zero. Each slice is its share
        // of loan + interest + down payment, e.g. 240, 100 and 60 give 60%, 25% and 15%.
        if (downPayAmount < 0) {
            downPayAmount = 0;
        }
        double totalMoney = downPayAmount + loanAmount + interestAmount;
        ArrayList<ChartDataBean> dataBeans = new ArrayList<>();
        ChartDataBean dataBean1 = new ChartDataBean((float) (loanAmount / totalMoney * 100), "#f85020");
        dataBean1.setValue(getString(R.string.calculator_money_million_template, loanAmount));
        dataBean1.setValDesc(getString(R.string.calculator_label_loan_mount));

        ChartDataBean dataBean2 = new ChartDataBean((float) (interestAmount / totalMoney * 100), "#55b135");
        dataBean2.setValue(getString(R.string.calculator_money_million_template, (int) (interestAmount)));
        dataBean2.setValDesc(getString(R.string.calculator_label_interest));

        ChartDataBean dataBean3 = new ChartDataBean((float) (downPayAmount / totalMoney * 100), "#f7c001");
        dataBean3.setValue(getString(R.string.calculator_money_million_template, downPayAmount));
        dataBean3.setValDesc(getString(R.string.calculator_label_down_payment));

        dataBeans.add(dataBean1);
        dataBeans.add(dataBean2);
        // The down-payment slice is added only when positive, so the chart has two or three
        // slices.
        if (downPayAmount > 0) {
            dataBeans.add(dataBean3);
        }
        return dataBeans;
    }

    @Override
    public void onValueEntered(float value) {
        DevUtil.v("seek_dev", "onValueEditChanged" + value);
        commercialAmount = (int) (value < 0 ? 0 : value);
        // update seek bar range
        int progress = computeSeekProgress();
        commercialAmountSeekBar.setSeekBarAttr(0, progress, 1, commercialAmount);
    }

    /**
     * Hides the soft keyboard and drops focus from the view, if the input service is available.
     */
    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            v.clearFocus();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch-down, the keyboard is dismissed when the touch falls outside the focused
        // EditText, then the event is dispatched normally. For other actions, the window gets the
        // event first and onTouchEvent is the fallback, matching the activity's own dispatch for
        // them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard(v);
            }
            return super.dispatchTouchEvent(ev);
        }

        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 判断点击坐标是否在当前输入框之外
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Validates a rate field edit by building the text as it would be after the change. Returning
     * null accepts the edit and "" discards the inserted text. Edits are accepted when the text
     * parses, lies in range, has at most 5 characters and at most two decimals. For example "4.95"
     * is accepted, while "4.955" and "100" are rejected.
     */
    public class InputFilterMinMax implements InputFilter {
        private double minValue;
        private double maxValue;

        public InputFilterMinMax(String minValue, String maxValue) {
            this.minValue = Double.valueOf(minValue);
            this.maxValue = Double.valueOf(maxValue);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dpstart, int dpend) {
            try {
                // First removes the replaced range from the current text, then inserts the new
                // source at its start.
                String temp = dest.toString().substring(0, dpstart) + dest.toString().substring(dpend, dest.toString().length());
                String input = temp.substring(0, dpstart) + source.toString() + temp.substring(dpstart, temp.length());
                double input_value = Double.valueOf(input);
                if (isInRange(minValue, maxValue, input_value) && input.length() <= 5) {
                    if (input.contains(".") && input.length() - input.indexOf(".") > 3) {
                        return "";
                    }
                    return null;
                }
            } catch (NumberFormatException nfe) {
                return "";
            }
            return "";
        }

        private boolean isInRange(double a, double b, double c) {
            // Inclusive range check that accepts the two bounds in either order.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    /**
     * Hands the current amounts, term, type, pattern, discount and custom-rate state to the
     * comparison list screen.
     */
    private void openLoanComparison() {
        LoanComparisonListActivity.start(this, isCustomRate, commercialAmount,
                fundAmount, mortgageYears, loanType, loanPattern, discount, commercialRate, funderRate);
    }
}
