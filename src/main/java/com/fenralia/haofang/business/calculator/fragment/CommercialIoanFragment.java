/*
 * Drives a commercial-loan calculator screen: the user enters a total price, then picks a down
 * payment as tenths of it or as a custom figure, or types the loan amount directly. A seek bar
 * sets the term, where 0 means six months. Each change keeps loanAmount equal to totalPrice minus
 * downPayment, all whole numbers shown with 万, and refreshes the labels. The term selects a base
 * rate through PaCalculatorUtil, and buildRateLabels multiplies it by each cached Discount to fill
 * the rate popup. onCalculateClick passes the chosen rate and amounts to the host activity.
 * initViews runs before onResume, which reads the launch intent once and may lock every input.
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

/**
 * @description 商贷
 */
@EFragment(R.layout.fragment_commercialioan)
public class CommercialIoanFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener{

    @ViewById(R.id.fg_totalprice_et)
    EditText totalPriceEditText;
    @ViewById(R.id.fg_fitstprice_tv)
    TextView firstPaymentText;
    @ViewById(R.id.fg_comerlionan_lioan_tv)
    TextView loanAmountLabel;
    @ViewById(R.id.fg_commercial_loan_value)
    EditText loanValueEditText;
    @ViewById(R.id.fg_commercial_newest_rate_value)
    TextView newestRateText;
    @ViewById(R.id.fg_commercial_years_value)
    TextView yearsText;
    @ViewById(R.id.act_commercialioan_progressseekbar)
    CalculatorProgressSeekBar yearsSeekBar;
    @ViewById(R.id.ll_root)
    InputStateScrollView rootScrollView;
    @ViewById(R.id.tv_start_calculation)
    TextView startButton;
    @ViewById(R.id.fg_comerlionan_fitstprice_name_tv)
    TextView firstPriceNameText;

    /**
     * Kept so that loanAmount is totalPrice minus downPayment, except when a loan is typed while
     * totalPrice is 0.
     */
    private int totalPrice;
    private int loanAmount;
    private int downPayment;
    /**
     * Index into priceOptions; option i stands for i+1 tenths, so 2 is the default three tenths.
     */
    private int selectedPriceIndex;
    /**
     * Index into rateLabels, rateValues and discounts, which buildRateLabels fills in the same
     * order.
     */
    private int selectedRateIndex;
    /**
     * Rate as a fraction, e.g. 0.049 for 4.9%; holds the term's base rate, a discounted popup
     * value or a custom entry.
     */
    private double commercialRate;
    /**
     * Set once the user types a loan amount directly; passed on to calculateSingleLoan.
     */
    private boolean loanAmountEdited;
    /**
     * Custom rate from the rate popup or the launch intent; a value above 0 means one is set.
     */
    private double customRate;
    /**
     * Makes onResume read the launch intent only on the first resume.
     */
    private boolean hasHandledIntent;

    private CalculatorPopupWindowRevision priceInputPopup;
    private CalculatorPopupWindowRevision ratePopup;
    private List<String> priceOptions;
    private List<String> rateLabels;
    private List<Double> rateValues;
    private InputMethodManager inputMethodManager;
    private List<Discount> discounts;
    private DecimalFormat decimalFormat;
    private RateBean rateBean;
    private PaCalculatorUtil calculatorUtil;

    @AfterViews
    void initViews(){
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both fields commit their text when they lose focus or on the DONE key, through
        // handleTotalPriceInput and handleLoanAmountInput.
        totalPriceEditText.setOnFocusChangeListener(focusChangeListener);
        loanValueEditText.setOnFocusChangeListener(focusChangeListener);
        totalPriceEditText.setOnEditorActionListener(editorActionListener);
        loanValueEditText.setOnEditorActionListener(editorActionListener);
        yearsSeekBar.setOnSeekBarChangeListener(this);
        yearsSeekBar.setMinText(getString(R.string.six_month));

        // Order matters: initRateData creates calculatorUtil and the rate lists that
        // initYearsSeekBar uses via updateCommercialRate, and initPricePopup creates
        // priceInputPopup before onResume calls setTotalPrice.
        initRateData();
        initYearsSeekBar();
        initPricePopup();
        clearInputFocus();
        setupScrollListener();
    }

    /**
     * Prefills the screen from a calculation passed in the intent, then locks it read-only.
     * Missing extras read as -1, and the float years extra is truncated to a seek-bar step. For a
     * custom rate only the label changes; commercialRate keeps the value set from the term.
     */
    private void loadFromIntent(Intent intent) {
        loanAmount = intent.getIntExtra("key_calculator_loan_amount", -1);
        totalPrice = intent.getIntExtra("key_calculator_lp_price", -1);
        int years = (int) intent.getFloatExtra("key_calculator_loan_years", -1f);

        customRate = intent.getDoubleExtra("key_calculator_loan_commercialRate",-1);
        // e.g. price 300 and loan 210 give a custom down payment of 90.
        downPayment = totalPrice - loanAmount;

        totalPriceEditText.setText(totalPrice + "");
        loanValueEditText.setText(loanAmount + "");
        yearsSeekBar.setProgress(years);
        if(customRate>0){
            newestRateText.setText("自定义(" + decimalFormat.format(customRate*100) + "%)");
        }
        firstPaymentText.setText("自定义(" + downPayment + "万)");
        loanAmountLabel.setText(String.format(getString(R.string.calculator_lioan), loanAmount));
        disableInputs();
    }

    /**
     * Read-only mode for a shown result; the host must be a CalculatorTabMainActivity for the cast
     * below.
     */
    private void disableInputs() {
        totalPriceEditText.setEnabled(false);
        loanValueEditText.setEnabled(false);
        newestRateText.setEnabled(false);
        yearsSeekBar.setEnabled(false);
        startButton.setEnabled(false);
        ((CalculatorTabMainActivity) getActivity()).hideContrastButton();
    }

    private void setupScrollListener() {
        rootScrollView.setOnSizeChangedListener(new InputStateScrollView.OnSizeChangedListener() {
            @Override
            public void onSizeChanged2(int w, int h, int oldw, int oldh) {
                // A taller view means the soft keyboard closed. Clearing focus fires
                // focusChangeListener with hasFocus false, which commits the typed value, and
                // requestFocus then gives focus back to the same field.
                if (h > oldh) {
                    if (totalPriceEditText.hasFocus()) {
                        totalPriceEditText.clearFocus();
                        totalPriceEditText.requestFocus();
                    } else if(loanValueEditText.hasFocus()){
                        loanValueEditText.clearFocus();
                        loanValueEditText.requestFocus();
                    }
                }
            }
        });
    }

    /**
     * Losing focus commits any pending text through focusChangeListener.
     */
    private void clearInputFocus() {
        totalPriceEditText.clearFocus();
        loanValueEditText.clearFocus();
    }

    // 初始化指导利率数据
    private void initRateData() {
        // Throws NullPointerException when no rate data is cached, so the screen cannot start
        // without it.
        RateEntity rateEntity = ProfitCacheOperateUtils.loadRateEntity(app);
        if (null == rateEntity) {
            throw new NullPointerException("Cannot get rate, because RateEntity is null!");
        } else {
            rateBean = rateEntity.getData().getRate();
            if (null == rateBean) {
                throw new NullPointerException("Cannot get rate, because RateBean is null!");
            }
        }
        calculatorUtil = new PaCalculatorUtil(app);
        rateValues = new ArrayList<Double>();
        rateLabels = new ArrayList<String>();
        // discounts fixes the count and order of the rate options.
        discounts = calculatorUtil.getDiscounts();
        // Two decimals for every percentage label, e.g. 0.0441 * 100 prints 4.41.
        decimalFormat = new DecimalFormat("######0.00");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplying the price resets the down payment to three tenths and recomputes the loan.
        if (totalPrice>0) {
            setTotalPrice(totalPrice);
        }
        // Forced, so the rate labels are rebuilt and the first option selected even when the
        // term's base rate is unchanged.
        setLoanYears(yearsSeekBar.getProgress(), true);
        clearInputFocus();
        if (!hasHandledIntent) {
            Intent intent = getActivity().getIntent();
            if (null != intent) {
                // Coming from a listing only seeds the total price; the inputs stay editable.
                boolean isFromLp = intent.getBooleanExtra("key_calculator_is_from_lp", false);
                if (isFromLp) {
                    int priceFromLp = intent.getIntExtra("key_calculator_lp_price", 0);
                    setTotalPrice(priceFromLp);
                    hasHandledIntent = true;
                    return;
                }
                Serializable loanType = intent.getSerializableExtra("key_calculator_loan_type");
                if (null != loanType) {
                    // Only a commercial result is loaded; other loan types leave the screen as it
                    // is.
                    if (loanType == LoanResult.LoanType.COMMERCIAL) {
                        loadFromIntent(intent);
                    }
                }
            }
            // Set even when no intent applied, so later resumes skip this block.
            hasHandledIntent = true;
        }
    }

    private void initYearsSeekBar() {
        // Starts with no loan and a 20-year term on a 0 to 30 scale; building the rate labels here
        // gives the rate popup options before the first resume.
        loanAmount = 0;
        loanValueEditText.setHint(getString(R.string.price_zero));
        loanAmountLabel.setText(String.format(getString(R.string.calculator_lioan), 0));
        yearsSeekBar.setMax(30);
        yearsSeekBar.setProgress(20);
        yearsSeekBar.setUnit(getString(R.string.calculator_year_unit));
        yearsSeekBar.setTextSize(40);
        yearsText.setText(String.format(getString(R.string.int_years_unit), 20));
        // commercialRate starts at 0, so any non-zero base rate passes the change check.
        updateCommercialRate(yearsSeekBar.getProgress(), false);
    }

    private void initPricePopup() {
        priceOptions = new ArrayList<String>();
        priceInputPopup = CalculatorPopupWindowRevision.newInstance(getString(R.string.input_custom_price), "万", getActivity());
        priceInputPopup.setOnSelectedListener(new CalculatorPopupWindowRevision.OnSelectedListener() {
            @Override
            public void onSelected(int i) {
                selectedPriceIndex = i;
                // Option i is i+1 tenths rounded to the nearest whole: price 300 and i = 2 give
                // 300 * 3 / 10 + 0.5 = 90.5, stored as 90.
                downPayment = (int) (totalPrice * 1.0f * (i + 1) / 10 + 0.5);
                setDownPayment(downPayment, i + 1);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onCustomInput(String customTips) {
                // A custom down payment above the total is refused: the input is cleared and the
                // keyboard shown again while the popup stays open. A value equal to the total is
                // accepted and leaves a loan of 0.
                if (!TextUtils.isEmpty(customTips)) {
                    Integer customInt = Integer.valueOf(customTips);
                    if (customInt > totalPrice) {
                        ((BaseActivity) getActivity()).showToast(R.string.firstpay_dayu_price_total_retry);
                        priceInputPopup.setInputText("");
                        inputMethodManager.showSoftInput(priceInputPopup.getInputView(), 0);
                    } else {
                        setDownPayment(customInt, -1);
                        priceInputPopup.dismiss();
                    }
                }
            }
        });
        priceInputPopup.setIntegerInput();

        initRatePopup();
    }

    private void initRatePopup() {
        ratePopup = CalculatorPopupWindowRevision.newInstance(getString(R.string.input_custome_rate), "%", getActivity());
        ratePopup.setOnSelectedListener(new CalculatorPopupWindowRevision.OnSelectedListener() {
            @Override
            public void onSelected(int i) {
                // Clearing the custom rate stops onRateClick from rebuilding the popup;
                // commercialRate becomes the discounted value at the same index.
                customRate = 0;
                commercialRate = rateValues.get(i);
                selectedRateIndex = i;
                newestRateText.setText(rateLabels.get(selectedRateIndex));
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onCustomInput(String customTips) {
                // The user types a percentage, but commercialRate holds a fraction, so "4.9"
                // becomes 0.049. Text that is no number, such as ".", leaves the popup open.
                try {
                    customRate = Double.parseDouble(customTips);
                } catch (NumberFormatException e) {
                    return;
                }
                commercialRate = customRate / 100;
                newestRateText.setText("自定义(" + decimalFormat.format(commercialRate * 100) + "%)");
                ratePopup.dismiss();
            }
        });
        ratePopup.setDecimalInput(5);
        ratePopup.setOnCustomTextChangeListener(new CalculatorPopupWindowRevision.OnCustomTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence changeString, int i, int i1, int i2, boolean customSet) {
                ratePopup.setInputLength(changeString.length());
                // two typed digits of ten or more get a decimal point appended
                if (!customSet && changeString.length() == 2 && Double.parseDouble(changeString.toString()) >= 10) {
                    ratePopup.setInputLength(changeString.length() + 1);
                    ratePopup.setInputText(changeString.toString() + ".");
                    ratePopup.getInputView().setSelection(ratePopup.getInputView().getText().length());
                }
            }
        });
    }

    /**
     * Fills rateValues and rateLabels with one entry per Discount, in discounts order, from the
     * current commercialRate: 0.049 with a factor of 0.9 gives 0.0441 and the label
     * description(4.41%). updateCommercialRate sets commercialRate to the term's base rate before
     * calling this.
     */
    private void buildRateLabels() {
        if (null != rateLabels && rateLabels.size() > 0) {
            rateLabels.clear();
            rateValues.clear();
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < discounts.size(); i++) {
            Discount discount = discounts.get(i);
            double discountedRate = commercialRate * discount.getfValue();
            rateValues.add(discountedRate);
            buffer.append(discount.getsDescription() + "(" + decimalFormat.format(discountedRate * 100) + "%)");
            if (null != rateLabels) {
                rateLabels.add(buffer.toString());
            }
            // The buffer is reused, so it is emptied for the next label.
            buffer.delete(0, buffer.length());
        }
    }

    /**
     * index is the number of tenths for a preset, or -1 for a custom amount; the loan is the rest
     * of the total, e.g. 300 - 90 = 210.
     */
    private void setDownPayment(int value, int index) {
        this.downPayment = value;
        loanAmount = totalPrice - downPayment;
        loanAmountLabel.setText(String.format(getString(R.string.calculator_lioan), loanAmount));
        loanValueEditText.setText(loanAmount + "");
        if (index > 0) {
            // Presets start at one tenth, so 0 comes only from rounding, e.g. price 2 at one tenth
            // gives 0.2 + 0.5 = 0.7, stored as 0.
            if (downPayment > 0) {
                firstPaymentText.setText(CalculatorUtils.getInstance().mathToChinese(index)  + "成(" + value + "万)");
            } else {
                firstPaymentText.setText(R.string.none_downpayment);
            }
        } else {
            firstPaymentText.setText("自定义(" + value + "万)");
        }

    }

    /**
     * Sets the total with the default three-tenths down payment. A value of 0 clears the field,
     * disables and greys out the down-payment row, and leaves a loan of 0.
     */
    private void setTotalPrice(int value) {
        this.totalPrice = value;
        if(value==0){
            totalPriceEditText.setText("");
            firstPaymentText.setEnabled(false);
            firstPriceNameText.setHintTextColor(Color.parseColor("#818181"));
            downPayment = 0;
            firstPaymentText.setText("");
        }else{
            totalPriceEditText.setText(String.valueOf(totalPrice));
            if(!firstPaymentText.isEnabled()){
                firstPaymentText.setEnabled(true);
                firstPriceNameText.setHintTextColor(Color.parseColor("#494949"));
            }
            // Rounded to the nearest whole: 301 * 0.3 + 0.5 = 90.8 gives 90; index 2 is the
            // three-tenths option in the popup.
            downPayment = (int) (totalPrice * 0.3 + 0.5);
            firstPaymentText.setText(CalculatorUtils.getInstance().mathToChinese(3) + "成(" + downPayment + "万)");
            selectedPriceIndex = 2;
            priceInputPopup.setSelectedIndex(selectedPriceIndex);
            buildPriceOptions();
        }
        loanAmount = totalPrice - downPayment;
        loanValueEditText.setText(loanAmount+"");
        loanAmountLabel.setText(String.format(getString(R.string.calculator_lioan), loanAmount));

    }

    @Click(R.id.fg_fitstprice_tv)
    void onFirstPaymentClick() {
        // Taking focus off the edit fields commits their text before the options show.
        firstPaymentText.requestFocus();
        CalculatorUtils.getInstance().hideKb(firstPaymentText);
        priceInputPopup.showOptions(priceOptions, selectedPriceIndex);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Not forced: the current rate choice is kept when the new term has the same base rate.
        setLoanYears(i, false);
    }

    /**
     * years 0 is the six-month minimum of the seek bar.
     */
    private void setLoanYears(int years, boolean forced) {
        if(years > 0){
            yearsText.setText(String.format(getString(R.string.int_years_unit), years));
        }else{
            yearsText.setText(String.format(getString(R.string.six_month)));
        }
        updateCommercialRate(years, forced);
    }

    /**
     * Looks up the base rate by term in months: 0 years asks for 6 months, 20 years for 240. When
     * the rate differs or forced is true, it rebuilds the labels and selects the first option;
     * otherwise the current preset or custom choice stays.
     */
    private void updateCommercialRate(int years, boolean forced) {
        double newCommercialRate;
        if (years == 0) {
             newCommercialRate = calculatorUtil.getBaseRate(6, LoanResult.LoanType.COMMERCIAL);
        } else {
             newCommercialRate = calculatorUtil.getBaseRate(years * 12, LoanResult.LoanType.COMMERCIAL);
        }

        if (newCommercialRate != commercialRate || forced) {
            commercialRate = newCommercialRate;
            buildRateLabels();
            newestRateText.setText(String.format(getString(R.string.newest_rate),decimalFormat.format(commercialRate * 100)) + "%)");
            selectedRateIndex = 0;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Click(R.id.fg_commercial_newest_rate_value)
    void onRateClick() {
        // 如果自定义值存在并且和当前选中利率不同, 将原Popup销毁并重新显示
        if (customRate > 0 && customRate / 100 != commercialRate) {
            ratePopup = null;
            initRatePopup();
            selectedRateIndex = 0;
        }
        ratePopup.showOptions(rateLabels, selectedRateIndex);
    }

    /**
     * Consumes every editor action; only DONE commits the text of the field it came from.
     */
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            if (i == EditorInfo.IME_ACTION_DONE) {
                if (textView == totalPriceEditText) {
                    handleTotalPriceSubmit(totalPriceEditText.getText().toString());
                } else if (textView == loanValueEditText) {
                    handleLoanAmountSubmit(loanValueEditText.getText().toString());
                }
            }
            return true;
        }
    };

    /**
     * Input is applied only when the field loses focus (hasFocus false) or on DONE; gaining focus
     * does nothing.
     */
    void handleLoanAmountInput(String s, boolean hasFocus) {
        if (!hasFocus) {
            // Empty text restores the last loan amount.
            if (TextUtils.isEmpty(s)) {
                loanValueEditText.setText(String.valueOf(loanAmount));
                CalculatorUtils.getInstance().hideKb(firstPaymentText);
            } else {
                int loanValue = Integer.parseInt(s);
                // A loan above a known total is refused and the old value restored; with no total
                // any value is taken.
                if (totalPrice > 0 && loanValue > totalPrice) {
                    ((BaseActivity) getActivity()).showToast(R.string.loan_dayu_total_input);
                    loanValueEditText.setText(String.valueOf(loanAmount));
                    inputMethodManager.showSoftInput(loanValueEditText, 0);
                } else {
                    CalculatorUtils.getInstance().hideKb(firstPaymentText);
                    // Typing a loan turns the down payment into a custom figure, e.g. total 300
                    // and loan 250 give 50, and prefills the popup's custom input with it.
                    if (loanAmount != loanValue) {
                        loanAmount = loanValue;
                        loanValueEditText.setText(loanAmount + "");
                        loanAmountLabel.setText(String.format(getString(R.string.calculator_lioan), loanValue));
                        if(totalPrice>0){
                            downPayment = totalPrice - loanValue;
                            firstPaymentText.setText("自定义(" + downPayment + "万)");
                            loanAmountEdited = true;
                            priceInputPopup.setInputText(downPayment+"");
                        }
                    }
                }

            }

        }
    }

    void handleLoanAmountSubmit(String s) {
        handleLoanAmountInput(s,false);
    }

    /**
     * Shared by both edit fields; routes to the handler for the view whose focus changed.
     */
    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View view, boolean b) {
            if (view == totalPriceEditText) {
                String text = totalPriceEditText.getText().toString();
                handleTotalPriceInput(text, b);
            } else if (view == loanValueEditText) {
                String text = loanValueEditText.getText().toString();
                handleLoanAmountInput(text,b);
            }
        }
    };

    /**
     * Empty text or 0 goes through setTotalPrice(0); a value equal to the current total changes
     * nothing, so a custom down payment survives.
     */
    void handleTotalPriceInput(String text, boolean hasFocus) {
         if(!hasFocus){
            CalculatorUtils.getInstance().hideKb(firstPaymentText);
            if (TextUtils.isEmpty(text) || Integer.parseInt(text) == 0) {
                setTotalPrice(0);
            } else {
                int priceValue = Integer.parseInt(text);
                if (priceValue != totalPrice) {

                    if(!firstPaymentText.isEnabled()){
                        firstPaymentText.setEnabled(true);
                        firstPriceNameText.setHintTextColor(Color.parseColor("#494949"));
                    }
                    totalPrice = priceValue;

                    totalPriceEditText.setText(totalPrice + "");

                    buildPriceOptions();
                    // Below 5 the three-tenths share is rounded up to at least 1: 4 * 0.3 = 1.2
                    // gives 2 and a loan of 2. It is labelled custom, while the popup still marks
                    // the three-tenths option.
                    if (totalPrice < 5) {
                        downPayment = (int) Math.ceil(totalPrice * 1.0f * 0.3);
                        firstPaymentText.setText("自定义(" + downPayment + "万)");

                        selectedPriceIndex = 2;

                        priceInputPopup.setSelectedIndex(selectedPriceIndex);
                        loanAmount = totalPrice - downPayment;

                        loanValueEditText.setText(loanAmount + "");
                        loanAmountLabel.setText(String.format(getString(R.string.calculator_lioan), loanAmount));

                    } else {
                        // e.g. 100 * 0.3 + 0.5 = 30.5 truncates to 30, leaving a loan of 70.
                        downPayment = (int) (totalPrice * 0.3 + 0.5); // 四舍五入
                        firstPaymentText.setText(CalculatorUtils.getInstance().mathToChinese(3) + "成(" + downPayment + "万)");
                        selectedPriceIndex = 2;
                        priceInputPopup.setInputText("");
                        priceInputPopup.setSelectedIndex(selectedPriceIndex);
                        loanAmount = totalPrice - downPayment;


                        loanValueEditText.setText(loanAmount + "");
                        loanAmountLabel.setText(String.format(getString(R.string.calculator_lioan), loanAmount));
                    }
                }
            }
        }
    }

    void handleTotalPriceSubmit(String s) {
        handleTotalPriceInput(s,false);
    }

    /**
     * Nine labels for one to nine tenths of the total, rounded to the nearest whole; price 300
     * gives 30 up to 270. List position i is i+1 tenths, matching onSelected.
     */
    private void buildPriceOptions() {
        priceOptions.clear();
        for (int i = 1; i < 10; i++) {
            String value = (int) (totalPrice * i * 1.0f / 10 + 0.5f) + "万(" + CalculatorUtils.getInstance().mathToChinese(i) + "成)";
            priceOptions.add(value);
        }
    } 

    @Click(R.id.tv_start_calculation)
    void onCalculateClick() {
        // A loan of 0 or less, as when no price is entered, only shows a hint.
        if(loanAmount<=0){
            ((BaseActivity) getActivity()).showToast(R.string.input_loan_value);
        }else{
            ((CalculatorTabMainActivity)getActivity()).calculateSingleLoan(loanAmountEdited,loanAmount, 0,
                    yearsSeekBar.getProgress(), LoanResult.LoanType.COMMERCIAL,discounts.get(selectedRateIndex),commercialRate,0,downPayment);
        }
    }

    /**
     * Both banner images only hand off to the host activity.
     */
    @Click(R.id.iv_banner_hfb)
    void onNavigateFirstClick() {
        ((CalculatorTabMainActivity)getActivity()).applyMortgageLoan();
    }

    @Click(R.id.iv_banner_hfd)
    void onNavigateSecondClick() {
        ((CalculatorTabMainActivity)getActivity()).openHfdIntro();
    }
}
