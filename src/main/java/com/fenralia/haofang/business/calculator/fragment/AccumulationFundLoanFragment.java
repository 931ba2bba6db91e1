/*
 * Runs a loan calculator screen for the FUND loan type, keeping total price, down payment and loan
 * amount in step so that loan amount equals total price minus down payment and never exceeds the
 * fund loan maximum from cached rate data. Edits to the price and loan fields are only applied
 * when a field loses focus or the Done key is pressed. The down payment comes from a popup of
 * tenths of the price or a custom value, and the rate from a popup of discounted base rates or a
 * custom percentage. The term seek bar reloads the base rate for the chosen term. onResume applies
 * launching-intent values once, and the start button passes the current figures to the hosting
 * CalculatorTabMainActivity.
 */
package com.fenralia.haofang.business.calculator.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.calculator.Discount;
import com.fenralia.haofang.api.entity.calculator.LoanResult;
import com.fenralia.haofang.api.entity.calculator.RateBean;
import com.fenralia.haofang.api.entity.calculator.RateEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.calculator.CalculatorPopupWindowRevision;
import com.fenralia.haofang.business.calculator.CalculatorProgressSeekBar;
import com.fenralia.haofang.business.calculator.CalculatorTabMainActivity;
import com.fenralia.haofang.business.calculator.InputStateScrollView;
import com.fenralia.haofang.business.calculator.PaCalculatorUtil;
import com.fenralia.haofang.business.calculator.ProfitCacheOperateUtils;
import com.fenralia.haofang.business.calculator.utils.CalculatorUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_accumulationfund)
public class AccumulationFundLoanFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {

    @ViewById(R.id.fg_totalprice_et)
    EditText totalPriceEdit;
    @ViewById(R.id.fg_fitstprice_tv)
    TextView downPaymentText;
    @ViewById(R.id.fg_accumulationfund_lioan_tv)
    TextView loanAmountText;
    @ViewById(R.id.fg_commercial_accumulationfund_rate_value)
    TextView rateValueText;
    @ViewById(R.id.fg_accumulationfund_value)
    EditText loanAmountEdit;
    @ViewById(R.id.fg_accumulationfund_years_value)
    TextView yearsText;
    /**
     * Progress is the loan term in whole years from 0 to 30, where 0 stands for a six-month term.
     */
    @ViewById(R.id.accumulation_progress_seekbar)
    CalculatorProgressSeekBar yearsSeekBar;
    @ViewById(R.id.tv_start_calculation)
    TextView startCalculationButton;
    @ViewById(R.id.fg_comerlionan_fitstprice_name_tv)
    TextView firstPayNameText;
    /**
     * Reports its own size changes, which setupScrollListener uses to commit an edit when the view
     * grows.
     */
    @ViewById(R.id.ll_root)
    InputStateScrollView rootScrollView;

    /**
     * Set once the launching intent has been read in onResume, so that later resumes do not apply
     * its values again.
     */
    private boolean intentHandled;
    /**
     * Total price, down payment and loan amount are whole numbers shown with the 万 unit. After
     * each update, loanAmount equals totalPrice minus downPayment.
     */
    private int totalPrice;
    private int loanAmount;
    private int downPayment;
    private CalculatorPopupWindowRevision customPricePopup;
    /**
     * Index into priceOptions, where index i means 2 + i tenths of the price.
     */
    private int selectedPriceIndex;
    /**
     * Label strings built by updateDownPaymentOptions, one for each of 2 to 9 tenths.
     */
    private List priceOptions;
    /**
     * Becomes true when the user types a loan amount with a nonzero total price. setTotalPrice
     * then keeps the custom down payment label, and the flag is forwarded when calculating.
     */
    private boolean loanManuallySet;
    private PaCalculatorUtil calculatorUtil;
    private CalculatorPopupWindowRevision ratePopup;
    private RateBean rateBean;
    /**
     * Parallel lists filled by updateRateLabels, one entry per discount. rateValues holds rates as
     * fractions, and rateLabels holds their display text.
     */
    private ArrayList<Double> rateValues;
    private ArrayList<String> rateLabels;
    private List<Discount> discounts;
    private DecimalFormat decimalFormat;
    private int selectedRateIndex;
    /**
     * Percentage typed into the rate popup (for example 4.9), or the value from the launching
     * intent. Zero means no custom rate is active.
     */
    private double customRate;
    /**
     * Rate as a fraction, for example 0.049. It holds the term's base rate, a discounted value
     * picked from the popup, or the custom percentage divided by 100.
     */
    private double rate;
    private InputMethodManager inputMethodManager;

    @AfterViews
    void initViews() {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs first because the rate labels and number formatting built later in this method
        // depend on the discounts and DecimalFormat it creates.
        initRateData();
        loanAmountEdit.setOnFocusChangeListener(focusChangeListener);
        totalPriceEdit.setOnFocusChangeListener(focusChangeListener);
        totalPriceEdit.setOnEditorActionListener(editorActionListener);
        loanAmountEdit.setOnEditorActionListener(editorActionListener);
        loanAmountText.setText(String.format(getString(R.string.calculator_lioan), 0));
        rateValueText.setText(String.format(getString(R.string.newest_rate),6));
        yearsSeekBar.setProgress(15);
        yearsSeekBar.setMax(30);
        yearsSeekBar.setTextSize(40);
        yearsSeekBar.setUnit(getString(R.string.calculator_year_unit));
        loanAmountEdit.setText("0");
        yearsSeekBar.setOnSeekBarChangeListener(this);
        yearsSeekBar.setMinText(getString(R.string.six_month));
        yearsText.setText(String.format(getString(R.string.int_years_unit), 15));
        // setupPricePopup also builds the rate popup, so both popups exist before any click
        // handler can run.
        setupPricePopup();
        calculatorUtil = new PaCalculatorUtil(app);
        // calculatorUtil must be assigned before this call. Since rate starts at 0, any nonzero
        // base rate for 15 years causes the rate labels to be built here.
        calculateRate(15);
        // Leaves both edit fields unfocused, so the first focus loss comes from the user.
        resetFocus();
        setupScrollListener();
    }

    /**
     * Fills the screen from a result passed in the intent. A missing amount or price reads as -1,
     * and a fractional year count is truncated toward zero. Down payment is derived as price minus
     * loan, for example 100 and 70 give 30.
     */
    private void fillFromIntent(Intent intent) {
        loanAmount = intent.getIntExtra("key_calculator_loan_amount",-1);
        totalPrice = intent.getIntExtra("key_calculator_lp_price",-1);
        int years = (int) intent.getFloatExtra("key_calculator_loan_accumyears",1.0f);
        customRate = intent.getDoubleExtra("key_calculator_loan_commercialRate",-1);

        totalPriceEdit.setText(totalPrice + "");
        loanAmountEdit.setText(loanAmount + "");
        downPayment = totalPrice - loanAmount;
        downPaymentText.setText("自定义(" + downPayment + "万)");
        loanAmountText.setText(String.format(getString(R.string.calculator_lioan), loanAmount));
        yearsSeekBar.setProgress(years);
        // A custom rate is only shown when the intent supplied a positive value. Otherwise the
        // label from calculateRate stays.
        if (customRate > 0) {
            rateValueText.setText("自定义(" + decimalFormat.format(customRate*100) + "%)");
        }
        // The prefilled values are display-only, so every input is locked afterwards.
        disableInputs();
    }

    /**
     * Locks the inputs, greys out the start button and asks the host activity to hide its compare
     * button, leaving a read-only view.
     */
    private void disableInputs() {
        totalPriceEdit.setEnabled(false);
        loanAmountEdit.setEnabled(false);
        rateValueText.setEnabled(false);
        yearsSeekBar.setEnabled(false);
        // 禁用开始计算按钮和对比
        startCalculationButton.setEnabled(false);
        startCalculationButton.setBackgroundColor(Color.parseColor("#818181"));
        ((CalculatorTabMainActivity)getActivity()).hideContrastButton();
    }

    private void setupScrollListener() {
        rootScrollView.setOnSizeChangedListener(new InputStateScrollView.OnSizeChangedListener() {

            @Override
            public void onSizeChanged2(int w, int h, int oldw, int oldh) {
                //h 是变化后的，oldh是未变化前的
                if (h > oldh) {
                    //键盘隐藏
                    if (totalPriceEdit.hasFocus()) {
                        totalPriceEdit.clearFocus();
                        totalPriceEdit.requestFocus();
                    } else if (loanAmountEdit.hasFocus()){
                        loanAmountEdit.clearFocus();
                        loanAmountEdit.requestFocus();
                    }
                }
            }
        });
    }

    /**
     * Clears focus from both edit fields and asks the loan label to take focus, so no edit stays
     * active after a resume or setup.
     */
    private void resetFocus() {
        totalPriceEdit.clearFocus();
        loanAmountEdit.clearFocus();
        loanAmountText.requestFocus();
    }

    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            if (view == totalPriceEdit) {
                String price = totalPriceEdit.getText().toString();
                checkTotalPrice(price,b);
            } else if (view == loanAmountEdit) {
                String value = loanAmountEdit.getText().toString();
                checkLoanAmount(value,b);
            }
        }
    };

    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the Done action submits. Returning true consumes every editor action, including
            // the ones ignored here.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (v == totalPriceEdit) {
                    String price = totalPriceEdit.getText().toString();
                    submitTotalPrice(price);
                } else if (v == loanAmountEdit) {
                    String value = loanAmountEdit.getText().toString();
                    submitLoanAmount(value);
                }
            }
            return true;
        }
    };

    void submitTotalPrice(String s) {
        checkTotalPrice(s, false);
    }

    /**
     * Fails fast with a NullPointerException when the cached rate entity or its rate bean is
     * absent, because the fund loan maximum is read from the rate bean.
     */
    private void initRateData() {
        RateEntity rateEntity = ProfitCacheOperateUtils.loadRateEntity(app);
        if (rateEntity == null) throw new NullPointerException("Cannot get rate, because RateEntity is null!");
        rateBean = rateEntity.getData().getRate();
        if (rateBean == null) throw new NullPointerException("Cannot get rate, because RateBean is null!");

        calculatorUtil = new PaCalculatorUtil(app);
        rateValues = new ArrayList<>();
        rateLabels = new ArrayList<>();
        discounts = calculatorUtil.getDiscounts();
        decimalFormat = new DecimalFormat("######0.00");
    }

    private void setupPricePopup(){
        customPricePopup = CalculatorPopupWindowRevision.newInstance(getString(R.string.input_custom_price),"万",getActivity());
        customPricePopup.setOnSelectedListener(new CalculatorPopupWindowRevision.OnSelectedListener() {
            @Override
            public void onSelected(int checkBtnIndex) {
                // checkBtnIndex 0 means two tenths, so downPercent counts tenths. For example,
                // with a price of 100 and index 1, downPercent is 3 and the down payment is
                // (int)(30 + 0.5) = 30, leaving a loan of 70.
                selectedPriceIndex = checkBtnIndex;
                int downPercent = 2 + checkBtnIndex;

                int localDownPayment = (int) (1.0f*totalPrice*downPercent/10+0.5);

                // A choice whose remaining loan would exceed the fund maximum is rejected, and the
                // keyboard is shown again so a custom amount can be typed instead.
                if ((totalPrice-localDownPayment) > getMaxFundLoan()) {
                    ((BaseActivity)getActivity()).showToast(R.string.dayu_limit_input);
                    //显示软键盘
                    inputMethodManager.showSoftInput(customPricePopup.getInputView(),0);
                } else {
                    downPayment = localDownPayment;
                    applyDownPayment(downPayment, downPercent);
                }
            }

            @Override
            public void onCustomInput(String customPrice) {
                // The custom down payment must not exceed the price. The resulting loan (price
                // minus down payment) must also stay within the fund maximum. Passing -1 to
                // applyDownPayment gives it the custom label.
                Integer iPrice = Integer.valueOf(customPrice);

                if (iPrice>totalPrice) {
                    ((BaseActivity)getActivity()).showToast(R.string.firstpay_dayu_price_total_retry);
                    customPricePopup.setInputText("");
                    inputMethodManager.showSoftInput(customPricePopup.getInputView(),0);
                } else if ((totalPrice-iPrice) > getMaxFundLoan()) {
                    ((BaseActivity)getActivity()).showToast(R.string.dayu_limit_input);
                    customPricePopup.setInputText("");
                    // Re-shows the options with the previous selection after rejecting the input,
                    // so the user can pick again.
                    customPricePopup.showOptions(priceOptions, selectedPriceIndex);
                    //显示软键盘
                    inputMethodManager.showSoftInput(customPricePopup.getInputView(),0);
                } else {
                    applyDownPayment(iPrice, -1);
                    customPricePopup.dismiss();
                }
            }

            @Override
            public void onCancel() {

            }
        });

        customPricePopup.setIntegerInput();
        priceOptions = new ArrayList();
        setupRatePopup();
    }

    private void setupRatePopup() {
        ratePopup = CalculatorPopupWindowRevision.newInstance("输入自定义利率","%",getActivity());
        ratePopup.setOnSelectedListener(new CalculatorPopupWindowRevision.OnSelectedListener() {
            @Override
            public void onSelected(int checkBtnIndex) {
                // Picking a discount replaces rate with that discounted value and clears any
                // custom rate.
                rate = rateValues.get(checkBtnIndex);
                customRate = 0;
                selectedRateIndex = checkBtnIndex;
                rateValueText.setText(rateLabels.get(selectedRateIndex));
            }

            @Override
            public void onCustomInput(String customRate) {
                try {
                    // Input that cannot be parsed is ignored and the popup stays open. Valid input
                    // is stored as a percentage and converted to a fraction for rate.
                    AccumulationFundLoanFragment.this.customRate = Double.parseDouble(customRate);
                } catch (NumberFormatException e) {
                    return;
                }
                rate = AccumulationFundLoanFragment.this.customRate / 100;
                rateValueText.setText("自定义(" + decimalFormat.format(rate * 100) + "%)");
                ratePopup.dismiss();
            }

            @Override
            public void onCancel() {

            }
        });
        ratePopup.setDecimalInput(5);
        ratePopup.setOnCustomTextChangeListener(new CalculatorPopupWindowRevision.OnCustomTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count, boolean needChange) {
                // Tells the popup the current input length before the auto-decimal check, which
                // may raise the length by one.
                ratePopup.setInputLength(text.length());

                // 输入两位整数且不小于10时，自动补小数点
                if (!needChange && text.length() == 2 && Double.parseDouble(text.toString()) >= 10) {
                    ratePopup.setInputLength(text.length() + 1);
                    ratePopup.setInputText(text.toString() + ".");
                    ratePopup.getInputView().setSelection(ratePopup.getInputView().getText().length());
                }
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Progress 0 shows the six-month label instead of "0 years", and the rate is reloaded for
        // every progress change.
        if (i > 0) {
            yearsText.setText(String.format(getString(R.string.int_years_unit), i));
        } else  {
            yearsText.setText(String.format(getString(R.string.six_month)));
        }
        calculateRate(i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Rebuilds the rate options from the current rate: each discount factor multiplies rate, so
     * rate 0.04 with a factor of 0.9 gives 0.036 and a label ending in "(3.60%)". Both lists are
     * cleared first, so indexes into them match discounts.
     */
    private void updateRateLabels() {
        if (rateLabels != null && rateLabels.size()>0) {
            rateLabels.clear();
            rateValues.clear();
        }

        StringBuffer sb = new StringBuffer();
        for (int i=0; i<discounts.size(); i++) {
            Discount discount = discounts.get(i);
            double totalRate = rate * discount.getfValue();
            rateValues.add(totalRate);
            sb.append(discount.getsDescription() + "(" + decimalFormat.format(totalRate * 100) + "%)");
            if (rateLabels != null) {
                rateLabels.add(sb.toString());
            }
            sb.delete(0, sb.length());
        }
    }

    /**
     * Builds eight labels for 2 to 9 tenths of the price, rounded to whole units. For a price of
     * 100, the first label starts with 20 and the last with 90.
     */
    private void updateDownPaymentOptions() {
        priceOptions.clear();
        for (int i=2;i<10;i++) {
            String text = (int)(1.0f * totalPrice * i / 10 + 0.5f)+"万("+ CalculatorUtils.getInstance().mathToChinese(i)+"成)";
            priceOptions.add(text);
        }
    }

    /**
     * Runs only when the field has lost focus. An empty or zero price resets the screen through
     * setTotalPrice(0), and an unchanged price leaves everything as it is.
     */
    void checkTotalPrice(String price, boolean needChange){
        if (!needChange) {
            CalculatorUtils.getInstance().hideKb(downPaymentText);
            if (TextUtils.isEmpty(price) || Integer.parseInt(price) == 0)
                setTotalPrice(0);
            else {
                int toPrice = Integer.parseInt(price);
                if (toPrice != totalPrice) {
                    if (!downPaymentText.isEnabled()) {
                        downPaymentText.setEnabled(true);
                        firstPayNameText.setHintTextColor(Color.parseColor("#494949"));
                    }
                    totalPrice = toPrice;
                    totalPriceEdit.setText("" + totalPrice);
                    updateDownPaymentOptions();
                    // Prices below 5 use a down payment of three tenths rounded up, without the
                    // fund maximum check. For example, a price of 4 gives ceil(1.2) = 2 down and a
                    // loan of 2.
                    if (totalPrice < 5) {
                        int cLoan = (int)Math.ceil(1.0f*totalPrice*0.3);
                        downPayment = cLoan;
                        downPaymentText.setText("自定义(" + downPayment + "万)");
                        selectedPriceIndex = 0;
                        customPricePopup.setSelectedIndex(selectedPriceIndex);
                        loanAmount = totalPrice - downPayment;
                        loanAmountEdit.setText(loanAmount + "");
                        loanAmountText.setText(String.format(getString(R.string.calculator_lioan), loanAmount));
                    } else {
                        // For other prices, three tenths are rounded to the nearest unit, and any
                        // loan above the fund maximum is moved into the down payment. For example,
                        // a price of 100 with a maximum of 60 gives a loan of 60 and a down
                        // payment of 40 instead of 70 and 30.
                        int cLoan = (int)(totalPrice * 0.3 + 0.5);
                        int left = totalPrice - cLoan;
                        // limit
                        if (left > getMaxFundLoan()) {
                            loanAmount = getMaxFundLoan();
                            downPayment = totalPrice - loanAmount;
                        } else {
                            loanAmount = left;
                            downPayment = cLoan;
                        }

                        downPaymentText.setText("自定义(" + downPayment + "万)");

                        customPricePopup.setInputText("");
                        // The three-tenths label is only valid when the cap did not change the
                        // down payment. Otherwise the custom label set above stays.
                        if (left > getMaxFundLoan()) {
                            downPaymentText.setText("自定义(" + downPayment + "万)");
                        } else {
                            downPaymentText.setText(CalculatorUtils.getInstance().mathToChinese(3) + "成(" + cLoan + "万)");
                        }
                        selectedPriceIndex = 0;
                        customPricePopup.setSelectedIndex(selectedPriceIndex);

                        loanAmount = totalPrice - downPayment;
                        loanAmountEdit.setText(loanAmount + "");
                        loanAmountText.setText(String.format(getString(R.string.calculator_lioan), loanAmount));
                    }
                }
            }
        }
    }

    /**
     * Runs only on focus loss. Empty input restores the previous loan amount. An amount above a
     * nonzero price, or above the fund maximum, is rejected with a toast, the old value is
     * restored, and the keyboard is shown again.
     */
    void checkLoanAmount(String value, boolean needChange) {
        if (!needChange) {
            if(TextUtils.isEmpty(value)) {
                loanAmountEdit.setText(String.valueOf(loanAmount));//防止输入""
                CalculatorUtils.getInstance().hideKb(downPaymentText);
            } else {
                int cLoanAmount = Integer.parseInt(value);
                // 如果输入贷款额大于总价，提示，重置
                if (totalPrice > 0 && cLoanAmount > totalPrice) {
                    ((BaseActivity)getActivity()).showToast(R.string.loan_dayu_total_input);
                    loanAmountEdit.setText(String.valueOf(loanAmount));
                    //显示软键盘
                    inputMethodManager.showSoftInput(loanAmountEdit,0);
                } else if (cLoanAmount > getMaxFundLoan()) {
                    ((BaseActivity)getActivity()).showToast(R.string.dayu_limit_input);
                    loanAmountEdit.setText(String.valueOf(loanAmount));
                    //显示软键盘
                    inputMethodManager.showSoftInput(loanAmountEdit,0);
                } else {
                    // 输入后检查，去掉软键盘，首付更新
                    CalculatorUtils.getInstance().hideKb(downPaymentText);

                    // An accepted amount that differs from the current one updates the loan. With
                    // a nonzero price, it also sets the down payment to the difference, for
                    // example 100 minus 50 gives 50, marks the loan as user-set and pre-fills that
                    // down payment into the popup input.
                    if (loanAmount != cLoanAmount) {
                        loanAmount = cLoanAmount;
                        loanAmountEdit.setText(String.valueOf(loanAmount));
                        loanAmountText.setText(String.format(getString(R.string.calculator_lioan), cLoanAmount));
                        if (totalPrice > 0) {
                            downPayment = totalPrice - cLoanAmount;
                            downPaymentText.setText("自定义(" + downPayment + "万)");
                            loanAmountText.setText(String.format(getString(R.string.calculator_lioan), cLoanAmount));
                            loanManuallySet = true;
                            // 手动修改贷款金额时，选择弹出层，标记选中修改金额
                            customPricePopup.setInputText(""+downPayment);
                        }
                    }
                }
            }
        }
    }

    /**
     * 首付按钮点击
     */
    @Click(R.id.fg_fitstprice_tv)
    void onDownPaymentClick() {
        downPaymentText.requestFocus();
        CalculatorUtils.getInstance().hideKb(totalPriceEdit);

        // When the current down payment exceeds the fund maximum, no tenth option is preselected
        // and the current value is shown as custom input.
        if (downPayment > getMaxFundLoan()) {
            customPricePopup.showOptions(priceOptions, -1);
            customPricePopup.setInputText("" + downPayment);
        } else {
            customPricePopup.showOptions(priceOptions, selectedPriceIndex);
        }
    }

    private int getMaxFundLoan(){
        return rateBean.getGjjloanmax();
    }

    /**
     * Stores the down payment and derives the loan as price minus it. A positive index labels it
     * as that many tenths, or as no down payment when the amount is zero. An index of -1 gives the
     * custom label.
     */
    private void applyDownPayment(int downPayment, int checkBtnindex) {
        this.downPayment = downPayment;
        loanAmount = totalPrice - this.downPayment;
        loanAmountText.setText(String.format(getString(R.string.calculator_lioan), loanAmount));
        loanAmountEdit.setText(loanAmount + "");
        if (checkBtnindex > 0) {
            if (this.downPayment > 0) {
                downPaymentText.setText(CalculatorUtils.getInstance().mathToChinese(checkBtnindex) + "成(" + this.downPayment + "万)");
            } else {
                downPaymentText.setText(R.string.none_downpayment);
            }
        } else {
            downPaymentText.setText("自定义(" + downPayment + "万)");
        }
    }

    void submitLoanAmount(String s) {
        checkLoanAmount(s,false);
    }

    /**
     * Term 0 asks for the six-month base rate, and any other term asks for years times 12 months,
     * for example 15 years gives 180. Labels are rebuilt and the discount selection reset only
     * when the base rate differs from the current rate.
     */
    private void calculateRate(int years) {
        double cRate;
        if (years == 0) {
            cRate = calculatorUtil.getBaseRate(6, LoanResult.LoanType.FUND);
        } else {
            cRate = calculatorUtil.getBaseRate(years * 12, LoanResult.LoanType.FUND);
        }
        if (cRate != rate) {
            rate = cRate;
            updateRateLabels();
            rateValueText.setText(String.format(getString(R.string.newest_rate),decimalFormat.format(rate * 100)) + "%)");
            selectedRateIndex = 0;
        }
    }

    @Click(R.id.fg_accumulationfund_rate)
    void onRateClick() {
        // A custom percentage that no longer matches rate leads to a fresh rate popup and a reset
        // selection before the options are shown.
        if (customRate > 0 && customRate / 100 != rate) {
            ratePopup = null;
            setupRatePopup();
            selectedRateIndex = 0;
        }
        ratePopup.showOptions(rateLabels, selectedRateIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applying a stored price recomputes the default down payment and loan, which replaces
        // amounts chosen earlier.
        if (totalPrice > 0) {
            setTotalPrice(totalPrice);
        }
        resetFocus();
        // 从Intent过来时，需要填充各个view
        if (!intentHandled) {
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                // An intent marked as coming from LP only supplies a price. Other intents are only
                // applied when their loan type extra is FUND.
                boolean isLp = intent.getBooleanExtra("key_calculator_is_from_lp", false);
                // 从LP过来的话，只需填入总价
                if (isLp) {
                    int lpPrice = intent.getIntExtra("key_calculator_lp_price",0);
                    // 复用setTotalPrice()方法
                    setTotalPrice(lpPrice);
                    intentHandled = true;
                    return;
                } else {
                    Serializable serializable = intent.getSerializableExtra("key_calculator_loan_type");
                    if (serializable != null && serializable == LoanResult.LoanType.FUND) {
                        // 填充，复用方法
                        fillFromIntent(intent);
                    }
                }
            }
            intentHandled = true;
        }
    }

    /**
     * Applies a new price and resets the down payment to its default. A zero price clears the
     * fields and disables the down payment control. Prices below 5 take three tenths rounded up.
     * Larger prices take three tenths rounded to nearest, capped so the loan stays within the fund
     * maximum.
     */
    private void setTotalPrice(int cTotalPrice) {
        totalPrice = cTotalPrice;
        if (totalPrice == 0) {
            totalPriceEdit.setText("");
            downPaymentText.setEnabled(false);
            firstPayNameText.setHintTextColor(Color.parseColor("#818181"));
            downPayment = 0;
            downPaymentText.setText("");
            loanAmount = totalPrice - downPayment;
        } else {
            if (!downPaymentText.isEnabled()) {
                downPaymentText.setEnabled(true);
                firstPayNameText.setHintTextColor(Color.parseColor("#494949"));
            }

            totalPriceEdit.setText(String.valueOf(totalPrice));
            if (totalPrice < 5 && totalPrice > 0) {
                downPayment = (int) Math.ceil(1.0f*totalPrice*0.3);
                downPaymentText.setText("自定义(" + downPayment + "万)");
                loanAmount = totalPrice - downPayment;
            } else {
                int cLoan = (int) (totalPrice * 0.3 + 0.5);
                int left = totalPrice - cLoan;
                // limit
                if (left > getMaxFundLoan()) {
                    loanAmount = getMaxFundLoan();
                    downPayment = totalPrice - loanAmount;
                } else {
                    loanAmount = left;
                    downPayment = cLoan;
                }
                // 手动修改贷款金额后，标记为自定义
                if (loanManuallySet && totalPrice > loanAmount) {
                    downPaymentText.setText("自定义(" + downPayment + "万)");
                } else{
                    if (left > getMaxFundLoan()) {
                        downPaymentText.setText("自定义(" + downPayment + "万)");
                    } else {
                        downPaymentText.setText(CalculatorUtils.getInstance().mathToChinese(3) + "成(" + cLoan + "万)");
                    }
                    // 确保在计算是否超过贷款额的基础上
                    loanAmount = totalPrice - downPayment;
                }
            }

            // Any price change resets the popup selection to two tenths and rebuilds its labels
            // for the new price.
            selectedPriceIndex = 0; // reset
            customPricePopup.setSelectedIndex(selectedPriceIndex);

            updateDownPaymentOptions();
        }

        loanAmountEdit.setText(loanAmount + "");
        loanAmountText.setText(String.format(getString(R.string.calculator_lioan), loanAmount));
    }

    @Click(R.id.tv_start_calculation)
    void onCalculateClick() {
        // A loan of zero or less only shows a prompt. Otherwise the term in years (0 for six
        // months), the selected discount, the current rate and the down payment are handed to the
        // host activity.
        if (loanAmount <= 0) {
            ((BaseActivity)getActivity()).showToast(R.string.input_loan_value);
        } else {
            ((CalculatorTabMainActivity) getActivity()).calculateSingleLoan(loanManuallySet, 0, loanAmount, yearsSeekBar.getProgress(),
                    LoanResult.LoanType.FUND, discounts.get(selectedRateIndex), 0.0, rate, downPayment);
        }
    }

    @Click(R.id.tv_lpCalculator_next)
    void onNextClick() {
        ((CalculatorTabMainActivity) getActivity()).openHfdIntro();
    }

    @Click(R.id.tv_lpCalculator_pre)
    void onPreviousClick() {
        ((CalculatorTabMainActivity)getActivity()).applyMortgageLoan();
    }
}
