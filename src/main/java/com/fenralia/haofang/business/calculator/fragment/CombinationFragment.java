/*
 * Runs a combined-loan mortgage calculator that splits a loan between a fund part and a commercial
 * part. Entering a total price sets a default down payment of three tenths. The loan total is the
 * price minus the down payment. The fund part is filled up to getFundLoanLimit and the commercial
 * part takes the rest. Each years seek bar looks up a base rate through PaCalculatorUtil and
 * rebuilds that part's discounted rate options, which the rate popups offer. All amounts live in
 * shared int fields that every handler reads and rewrites. onResume reads the launching intent
 * once, either to seed the price or to restore a locked comparison case. The start button passes
 * the current split and rates to the host activity.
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

@EFragment(R.layout.fragment_combinationioan)
public class CombinationFragment extends BaseFragment {

    @ViewById(R.id.fg_totalprice_et)
    EditText totalPriceInput;

    @ViewById(R.id.fg_fitstprice_tv)
    TextView firstPayText;

    @ViewById(R.id.fg_comb_lioan_tv)
    TextView loanAmountText;

    /**
     * Shares its view id with commercialLoanText, so both names refer to one field.
     */
    @ViewById(R.id.fg_commercial_loan_value)
    EditText commercialLoanInput;

    @ViewById(R.id.fg_commercial_newest_rate_value)
    TextView commercialRateText;

    @ViewById(R.id.fg_commercial_years_value)
    TextView commercialYearsText;

    /**
     * Progress counts whole years from 0 to 30, and 0 is shown and priced as a six-month term by
     * onYearsChanged and refreshRate.
     */
    @ViewById(R.id.act_commercialioan_progressseekbar)
    CalculatorProgressSeekBar commercialYearsSeekBar;

    @ViewById(R.id.fg_accumulationfund_value)
    TextView fundAmountText;

    /**
     * fundAmountText, fundLoanInput and fundLoanText all bind to the same view id, so a write
     * through any of them changes one view. A click on the fund rate label opens the fund rate popup.
     */
    @ViewById(R.id.fg_accumulationfund_value)
    EditText fundLoanInput;

    @ViewById(R.id.fg_accumulationfund_value)
    TextView fundLoanText;

    @ViewById(R.id.fg_commercial_accumulationfund_rate_value)
    TextView fundRateText;

    @ViewById(R.id.fg_accumulationfund_years_value)
    TextView fundYearsText;

    @ViewById(R.id.accumulation_progress_seekbar)
    CalculatorProgressSeekBar fundYearsSeekBar;

    /**
     * Same view as commercialLoanInput, bound a second time as a plain TextView.
     */
    @ViewById(R.id.fg_commercial_loan_value)
    TextView commercialLoanText;

    @ViewById(R.id.tv_start_calculation)
    TextView startCalcButton;

    @ViewById(R.id.fg_comerlionan_fitstprice_name_tv)
    TextView commercialFirstPayNameText;

    @ViewById(R.id.sv_root)
    InputStateScrollView rootScrollView;

    /**
     * Down-payment popup; its list rows come from priceOptions and its custom entry takes a whole
     * amount.
     */
    private CalculatorPopupWindowRevision customPriceWindow;
    private CalculatorPopupWindowRevision fundRatePopup;
    private CalculatorPopupWindowRevision commercialRatePopup;
    /**
     * Two-decimal formatter used for every percent label; it is created in loadRateData, so the
     * popups and labels need that call to run first.
     */
    private DecimalFormat percentFormat;
    /**
     * Nine down-payment labels, one for each tenth from one to nine; a list index equals the
     * tenths minus one.
     */
    private ArrayList<String> priceOptions;
    private ArrayList<String> fundRateLabels;
    private ArrayList<String> commercialRateLabels;
    /**
     * Set once the user edits a loan part, so a later price change keeps the loan total and moves
     * only the down payment; cleared when the price goes to zero.
     */
    private boolean manuallyEdited;
    private PaCalculatorUtil calculatorUtil;
    /**
     * Guards onResume so the launching intent is applied only on the first resume.
     */
    private boolean intentHandled;

    /**
     * Price, loan total, down payment and both parts share one unit, the one shown with the 万
     * suffix, and loanTotal is kept equal to commercialLoan plus fundLoan by the split handlers.
     */
    private int totalPrice;
    private int loanTotal;
    private int downPayment;
    private int commercialLoan;
    private int fundLoan;
    /**
     * Rates are held as fractions, so 0.049 is shown as 4.90 percent.
     */
    private double commercialRate;
    private double fundRate;
    /**
     * Custom rates typed in a popup are kept as percents, and 0 means no custom rate is in force.
     */
    private double customFundRate;
    private double customCommercialRate;
    /**
     * Selected rows: the down-payment tenth and the discount row of each rate popup; the two rate
     * indices also pick the Discount handed to the activity.
     */
    private int selectedPriceIndex;
    private int fundRateIndex;
    private int commercialRateIndex;

    private RateBean rateBean;
    private List<Discount> discounts;
    /**
     * Parallel to the label lists: entry i is the base rate times discount i, and its label is at
     * the same index.
     */
    private ArrayList<Double> fundRateValues;
    private ArrayList<Double> commercialRateValues;

    private InputMethodManager inputMethodManager;

    /**
     * loadRateData must run before initPopups, because the popups' listeners and labels use the
     * lists and formatter it creates.
     */
    @AfterViews
    void initViews() {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        loadRateData();
        calculatorUtil = new PaCalculatorUtil(app);

        totalPriceInput.setOnFocusChangeListener(focusChangeListener);
        commercialLoanInput.setOnFocusChangeListener(focusChangeListener);
        totalPriceInput.setOnEditorActionListener(editorActionListener);
        commercialLoanInput.setOnEditorActionListener(editorActionListener);
        fundLoanInput.setOnEditorActionListener(editorActionListener);
        fundLoanInput.setOnFocusChangeListener(focusChangeListener);

        loanAmountText.setText(String.format(getString(R.string.calculator_lioan), 0));

        fundAmountText.setText(R.string.price_zero);

        // A placeholder rate label; the forced refresh in onResume replaces it with the rate
        // looked up for the current term.
        commercialRateText.setText(String.format(getString(R.string.newest_rate), 6));

        // Commercial term defaults to 20 years; a progress of 0 means six months.
        commercialYearsSeekBar.setMax(30);
        commercialYearsSeekBar.setProgress(20);
        commercialYearsSeekBar.setUnit(getString(R.string.calculator_year_unit));
        commercialYearsSeekBar.setMinText(getString(R.string.six_month));
        commercialYearsSeekBar.setTextSize(40);
        commercialYearsSeekBar.setOnSeekBarChangeListener(commercialSeekListener);

        commercialLoanText.setText(R.string.price_zero);

        // Fund term defaults to 15 years, matching the text set on fundYearsText below.
        fundYearsSeekBar.setMax(30);
        fundYearsSeekBar.setProgress(15);
        fundYearsSeekBar.setTextSize(40);
        fundYearsSeekBar.setUnit(getString(R.string.calculator_year_unit));
        fundYearsSeekBar.setMinText(getString(R.string.six_month));
        fundYearsSeekBar.setOnSeekBarChangeListener(fundSeekListener);

        fundYearsText.setText(getString(R.string.int_years_unit, 15));

        initPopups();

        // The size listener and the focus clearing come last, once every input has its listeners.
        setupSizeListener();
        clearAllFocus();
    }

    /**
     * Restores a saved comparison case from the intent; missing int, float and double extras read
     * as -1. Years arrive as floats and are truncated, so 20.0 becomes 20. The down payment is
     * derived: a price of 300 with a loan of 210 gives 90.
     */
    private void restoreFromIntent(Intent intent) {
        loanTotal = intent.getIntExtra("key_calculator_loan_amount", -1);
        totalPrice = intent.getIntExtra("key_calculator_lp_price", -1);
        int commercialYears = (int) intent.getFloatExtra("key_calculator_loan_years", -1);
        int fundYears = (int) intent.getFloatExtra("key_calculator_loan_accumyears", -1);
        customCommercialRate = intent.getDoubleExtra("key_calculator_loan_commercialRate", -1);
        customFundRate = intent.getDoubleExtra("key_calculator_loan_funderRate", -1);
        commercialLoan = intent.getIntExtra("key_calculator_loan_lpay", -1);
        fundLoan = intent.getIntExtra("key_calculator_loanaccum_pay", -1);
        downPayment = totalPrice - loanTotal;
        totalPriceInput.setText("" + totalPrice);
        commercialLoanInput.setText("" + loanTotal);
        // Under SeekBar's usual behaviour, a change of progress runs the seek listeners, which
        // reload the base rates and rewrite the rate labels; the custom labels below are written
        // after those calls.
        commercialYearsSeekBar.setProgress(commercialYears);
        fundYearsSeekBar.setProgress(fundYears);
        // Only a positive rate from the intent is shown, so the -1 default leaves the base-rate
        // label. The value is treated as a fraction and multiplied by 100, so 0.049 shows as 4.90.
        if (customCommercialRate > 0) {
            commercialRateText.setText("自定义(" + percentFormat.format(customCommercialRate * 100.0) + "%)");
        }
        if (customFundRate > 0) {
            fundRateText.setText("自定义(" + percentFormat.format(customFundRate * 100.0) + "%)");
        }
        firstPayText.setText("自定义(" + downPayment + "万)");
        loanAmountText.setText(String.format(getString(R.string.calculator_lioan), loanTotal));
        // The commercial field is written again here with the commercial part, so its final text
        // is commercialLoan rather than the loan total written above.
        fundLoanInput.setText("" + fundLoan);
        commercialLoanInput.setText("" + commercialLoan);
        //对比模式，输入框设定为不可输入状态
        lockInputs();
    }

    /**
     * Disables every input, both rate labels, both seek bars and the start button, so a restored
     * case stays read-only. The cast requires the host to be CalculatorTabMainActivity.
     */
    private void lockInputs() {
        totalPriceInput.setEnabled(false);
        fundLoanInput.setEnabled(false);
        commercialLoanInput.setEnabled(false);
        commercialRateText.setEnabled(false);
        fundRateText.setEnabled(false);
        fundYearsSeekBar.setEnabled(false);
        commercialYearsSeekBar.setEnabled(false);
        startCalcButton.setEnabled(false);
        startCalcButton.setBackgroundColor(Color.parseColor("#818181"));
        //隐藏对比按钮
        ((CalculatorTabMainActivity) getActivity()).hideContrastButton();
    }

    /**
     * When the scroll view grows taller, the focused input is cleared and refocused. Clearing
     * fires focusChangeListener with hasFocus false, which commits the typed value. Requesting
     * focus again leaves the cursor in the same field.
     */
    private void setupSizeListener() {
        rootScrollView.setOnSizeChangedListener(new InputStateScrollView.OnSizeChangedListener() {
            @Override
            public void onSizeChanged2(int w, int h, int oldw, int oldh) {
                if (h > oldh) {
                    if (totalPriceInput.hasFocus()) {
                        totalPriceInput.clearFocus();
                        totalPriceInput.requestFocus();
                    } else if (commercialLoanInput.hasFocus()) {
                        commercialLoanInput.clearFocus();
                        commercialLoanInput.requestFocus();
                    } else if (fundLoanInput.hasFocus()) {
                        fundLoanInput.clearFocus();
                        fundLoanInput.requestFocus();
                    }
                }
            }
        });
    }

    /**
     * Throws when no cached rate entity or rate bean exists, so the fragment cannot start without
     * cached rates. The lists are created empty here and filled by refreshRate.
     */
    private void loadRateData() {
        RateEntity rateEntity = ProfitCacheOperateUtils.loadRateEntity(app);
        if (rateEntity == null) {
            throw new NullPointerException("Cannot get rate, because RateEntity is null!");
        }
        rateBean = rateEntity.getData().getRate();
        if (rateBean == null) {
            throw new NullPointerException("Cannot get rate, because RateBean is null!");
        }
        calculatorUtil = new PaCalculatorUtil(app);
        commercialRateValues = new ArrayList<>();
        commercialRateLabels = new ArrayList<>();
        fundRateValues = new ArrayList<>();
        fundRateLabels = new ArrayList<>();
        discounts = calculatorUtil.getDiscounts();
        // Pattern gives two decimals and at least one integer digit: 4.9 formats as 4.90 and 0.5
        // as 0.50.
        percentFormat = new DecimalFormat("######0.00");
    }

    /**
     * Each popup is built once here; the rate popups are built again from their click handlers
     * when a custom rate no longer matches.
     */
    private void initPopups() {
        initCustomPricePopup();
        initFundRatePopup();
        initCommercialRatePopup();
    }

    private void initCustomPricePopup() {
        customPriceWindow = CalculatorPopupWindowRevision.newInstance(getString(R.string.input_custom_price), "万", getActivity());

        customPriceWindow.setOnSelectedListener(new CalculatorPopupWindowRevision.OnSelectedListener() {

            @Override
            public void onSelected(int index) {
                // Row index i stands for i + 1 tenths. For a price of 300 and index 2, this gives
                // 3 tenths and 3 * 300 / 10 + 0.5 = 90.5, which truncates to 90. The +0.5 rounds
                // halves up, so a price of 305 gives 92.
                selectedPriceIndex = index;
                int percent = index + 1;
                downPayment = (int) (percent * 1.0f * totalPrice / 10 + 0.5);
                updateLoanSplit(downPayment, percent);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onCustomInput(String selectedContent) {
                // A down payment above the price is rejected: the entry is cleared and the
                // keyboard reopened, and the popup stays open. Otherwise percent -1 makes
                // updateLoanSplit label it as a custom amount.
                Integer manualDownPayment = Integer.valueOf(selectedContent);
                if (manualDownPayment > totalPrice) {
                    ((BaseActivity) getActivity())
                            .showToast(R.string.firstpay_dayu_price_total_retry);
                    customPriceWindow.setInputText("");
                    inputMethodManager.showSoftInput(customPriceWindow.getInputView(), 0);
                } else {
                    updateLoanSplit(manualDownPayment, -1);
                    customPriceWindow.dismiss();
                }
            }
        });
        // priceOptions starts empty and is filled by buildPriceOptions once a nonzero price is
        // set.
        customPriceWindow.setIntegerInput();
        priceOptions = new ArrayList<>();
    }

    private void initFundRatePopup() {
        fundRatePopup = CalculatorPopupWindowRevision.newInstance(getString(R.string.input_custome_rate), "%", getActivity());
        fundRatePopup.setOnSelectedListener(new CalculatorPopupWindowRevision.OnSelectedListener() {

            @Override
            public void onSelected(int index) {
                // A chosen row takes its discounted rate from the parallel list. Zeroing
                // customFundRate stops showFundRatePopup from rebuilding the popup on its next
                // opening.
                fundRate = fundRateValues.get(index);
                fundRateIndex = index;
                customFundRate = 0;
                fundRateText.setText(fundRateLabels.get(fundRateIndex));
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onCustomInput(String rateString) {
                // Text that will not parse leaves the rate unchanged and the popup open.
                try {
                    customFundRate = Double.parseDouble(rateString);
                } catch (NumberFormatException e) {
                    return;
                }
                // A typed 4.5 becomes the fraction 0.045 and is labelled 4.50 percent.
                fundRate = (customFundRate) / 100;
                fundRateText.setText("自定义(" + percentFormat.format(fundRate * 100) + "%)");
                fundRatePopup.dismiss();
            }
        });
        // For a two-character entry of 10 or more that is not flagged as from the user, a decimal
        // point is appended and the cursor moved to the end, so 12 becomes 12. and only decimals
        // can follow. The new text has three characters, so a repeat call with it does not match
        // again.
        fundRatePopup.setOnCustomTextChangeListener(new CalculatorPopupWindowRevision.OnCustomTextChangeListener() {


            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count, boolean fromUser) {
                fundRatePopup.setInputLength(text.length());
                if (!fromUser && text.length() == 2 && Double.parseDouble(text.toString()) >= 10) {
                    fundRatePopup.setInputLength(text.length() + 1);
                    fundRatePopup.setInputText(text.toString() + ".");
                    fundRatePopup.getInputView().setSelection(fundRatePopup.getInputView().getText().length());
                }
            }
        });
    }

    private void initCommercialRatePopup() {
        commercialRatePopup = CalculatorPopupWindowRevision.newInstance(getString(R.string.input_custome_rate), "%", getActivity()
        );
        // Mirrors the fund popup: a row sets commercialRate from the parallel list and clears the
        // custom rate, and a typed percent is divided by 100.
        commercialRatePopup.setOnSelectedListener(new CalculatorPopupWindowRevision.OnSelectedListener() {

            @Override
            public void onSelected(int index) {
                commercialRate = commercialRateValues.get(index);
                commercialRateIndex = index;
                customCommercialRate = 0;
                commercialRateText.setText(commercialRateLabels.get(commercialRateIndex));
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onCustomInput(String rateString) {
                try {
                    customCommercialRate = Double.parseDouble(rateString);
                } catch (NumberFormatException e) {
                    return;
                }
                commercialRate = customCommercialRate / 100;
                commercialRateText.setText("自定义(" + percentFormat.format(commercialRate * 100) + "%)");
                commercialRatePopup.dismiss();
            }
        });

        // Same two-digit rule as the fund popup: a non-user entry such as 15 becomes 15. with the
        // cursor placed after the point.
        commercialRatePopup.setOnCustomTextChangeListener(new CalculatorPopupWindowRevision.OnCustomTextChangeListener() {

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count, boolean fromUser) {
                commercialRatePopup.setInputLength(text.length());
                if (!fromUser && text.length() == 2 && Double.parseDouble(text.toString()) >= 10) {
                    commercialRatePopup.setInputLength(text.length() + 1);
                    commercialRatePopup.setInputText(text.toString() + ".");
                    commercialRatePopup.getInputView().setSelection(commercialRatePopup.getInputView().getText().length());
                }
            }
        });
    }

    /**
     * Moving focus to this label takes it off the total price input, so the focus listener commits
     * a typed price and rebuilds priceOptions before the list is shown.
     */
    @Click(R.id.fg_fitstprice_tv)
    void showPriceOptions() {
        firstPayText.requestFocus();
        CalculatorUtils.getInstance().hideKb(totalPriceInput);
        customPriceWindow.showOptions(priceOptions, selectedPriceIndex);
    }


    /**
     * Clears the old entries first so a rebuild does not append a second set. It then adds one
     * option per discount, valued at the base rate times the discount factor: a base of 0.049 and
     * a factor of 0.9 give 0.0441, labelled with that discount's description and (4.41%).
     */
    private void buildCommercialRateOptions() {
        if (commercialRateValues != null && commercialRateValues.size() > 0) {
            commercialRateValues.clear();
            commercialRateLabels.clear();
        }
        double rate;
        // One buffer is reused for every label and emptied after each one.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < discounts.size(); i++) {
            Discount d = discounts.get(i);
            rate = commercialRate * d.getfValue();
            if (commercialRateValues != null) {
                commercialRateValues.add(rate);
            }
            sb.append(d.getsDescription() + "(" + percentFormat.format(rate * 100) + "%)");
            commercialRateLabels.add(sb.toString());
            sb.delete(0, sb.length());
        }
    }

    /**
     * Same construction as the commercial options, using fundRate as the base, so both lists keep
     * one entry per discount in discount order.
     */
    private void buildFundRateOptions() {
        if (commercialRateValues != null && commercialRateValues.size() > 0) {
            fundRateValues.clear();
            fundRateLabels.clear();
        }
        double rate;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < discounts.size(); i++) {
            Discount d = discounts.get(i);
            rate = fundRate * d.getfValue();
            fundRateValues.add(rate);
            sb.append(d.getsDescription() + "(" + percentFormat.format(rate * 100) + "%)");
            fundRateLabels.add(sb.toString());
            sb.delete(0, sb.length());
        }
    }

    @Click(R.id.fg_commercial_newest_rate_value)
    void showCommercialRatePopup() {
        // customCommercialRate holds the typed percent (e.g. 4.9) while commercialRate holds the
        // fraction (0.049), so the percent is divided by 100 before comparing. The popup is
        // rebuilt only when the stored rate no longer matches the custom entry.
        if (customCommercialRate > 0 && customCommercialRate / 100 != commercialRate) {
            commercialRatePopup = null;
            initCommercialRatePopup();
            commercialRateIndex = 0;
        }
        // Shows the labels built by the most recent refreshRate for the commercial term, with the
        // current row highlighted.
        commercialRatePopup.showOptions(commercialRateLabels, commercialRateIndex);
    }

    @Click(R.id.fg_commercial_accumulationfund_rate_value)
    void showFundRatePopup() {
        // The same check as the commercial popup: the typed percent over 100 against the fraction.
        if (customFundRate > 0 && customFundRate / 100 != fundRate) {
            fundRatePopup = null;
            initFundRatePopup();
            fundRateIndex = 0;
        }
        // Labels come from the last fund-rate refresh; the highlighted row is fundRateIndex.
        fundRatePopup.showOptions(fundRateLabels, fundRateIndex);
    }

    /**
     * Every progress change relabels the commercial term and refreshes its rate unforced, so the
     * options are rebuilt only when the looked-up base rate actually changes.
     */
    SeekBar.OnSeekBarChangeListener commercialSeekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            onYearsChanged(progress, false, false);
        }
    };

    /**
     * Fund counterpart of commercialSeekListener: the same unforced refresh, applied to the fund
     * term and rate.
     */
    SeekBar.OnSeekBarChangeListener fundSeekListener =
            new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    onYearsChanged(progress, true, false);
                }
            };

    /**
     * Sets the down payment and loan total, then fills the fund part up to its limit and gives the
     * rest to the commercial part. With a limit of 120, a price of 300 and 3 tenths: down payment
     * 90, loan 210, fund 120, commercial 90. A loan of 100 is all fund and the commercial part is
     * 0.
     */
    private void updateLoanSplit(int firstPay, int percent) {
        downPayment = firstPay;
        loanTotal = totalPrice - downPayment;
        loanAmountText.setText(String.format(getString(R.string.calculator_lioan), loanTotal));
        if (loanTotal > getFundLoanLimit()) {
            fundLoan = getFundLoanLimit();
            commercialLoan = loanTotal - fundLoan;
            commercialLoanInput.setText("" + commercialLoan);
            fundLoanInput.setText("" + fundLoan);
        } else {
            fundLoan = loanTotal;
            commercialLoan = loanTotal - fundLoan;
            commercialLoanInput.setText("" + commercialLoan);
            fundLoanInput.setText("" + fundLoan);
        }
        // A positive percent gets a tenths label, or the no-down-payment text when the rounded
        // amount is 0: a price of 4 at one tenth gives 0.4 + 0.5, truncated to 0. Custom input
        // passes -1 and gets the custom label.
        if (percent > 0) {
            if (downPayment > 0) {

                firstPayText.setText(CalculatorUtils.getInstance().mathToChinese(percent) + "成(" + downPayment + "万)");
            } else {
                firstPayText.setText(R.string.none_downpayment);
            }
        } else {
            firstPayText.setText("自定义(" + downPayment + "万)");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applying a remembered price recomputes the default split and refills priceOptions on
        // each resume.
        if (totalPrice > 0) {
            setTotalPrice(totalPrice);
        }
        // Forced refreshes relabel both rates and rebuild their option lists even when the base
        // rates are unchanged; this also resets both selected rows to 0.
        onYearsChanged(fundYearsSeekBar.getProgress(), true, true);
        onYearsChanged(commercialYearsSeekBar.getProgress(), false, true);
        clearAllFocus();
        // The launching intent is read once, in every branch.
        if (!intentHandled) {
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                final boolean fromLpDetail = intent.getBooleanExtra("key_calculator_is_from_lp", false);
                if (fromLpDetail) {
                    // A missing price reads as 0, which puts the form in its empty state through
                    // setTotalPrice.
                    int totalPrice = intent.getIntExtra("key_calculator_lp_price", 0);
                    setTotalPrice(totalPrice);
                    intentHandled = true;
                    return;
                } else {//第一次加载对比数据
                    Serializable serializableExtra = intent.getSerializableExtra("key_calculator_loan_type");
                    // Compares by reference against the enum constant, so a comparison case is
                    // restored only when its loan type is COMBINED.
                    if (serializableExtra != null && serializableExtra == LoanResult.LoanType.COMBINED) {
                        restoreFromIntent(intent);
                    }
                }
            }
            intentHandled = true;
        }
    }

    /**
     * Clearing focus on an input fires focusChangeListener, which commits any typed value. On
     * Android, clearing focus can pass it to the first focusable view; requesting it on the loan
     * total label keeps it off the inputs.
     */
    private void clearAllFocus() {
        totalPriceInput.clearFocus();
        commercialLoanInput.clearFocus();
        loanAmountText.requestFocus();
        fundLoanInput.clearFocus();
    }

    /**
     * A price of zero empties the form: the down-payment label is disabled and greyed, every
     * amount is zeroed and manuallyEdited is cleared. Any other price gets the default
     * three-tenths down payment and a split against the fund limit.
     */
    private void setTotalPrice(int newTotalPrice) {
        totalPrice = newTotalPrice;
        // Zero is the empty state; callers pass 0 for a missing or cleared price.
        if (totalPrice == 0) {
            totalPriceInput.setText("");
            firstPayText.setEnabled(false);
            commercialFirstPayNameText.setHintTextColor(Color.parseColor("#818181"));
            downPayment = 0;
            firstPayText.setText("");
            commercialLoan = 0;
            loanTotal = 0;
            fundLoan = 0;
            CalculatorUtils.getInstance().hideKb(firstPayText);
            manuallyEdited = false;
        } else {
            buildPriceOptions();
            totalPriceInput.setText(String.valueOf(totalPrice));
            firstPayText.setEnabled(true);
            commercialFirstPayNameText.setHintTextColor(Color.parseColor("#494949"));
            if (totalPrice < 5) {
                // Small prices round the 30% down payment up: a price of 4 gives ceil(1.2), which
                // is 2. This path puts the whole loan in the fund part.
                downPayment = (int) Math.ceil(totalPrice * 1.0F * 0.3);
                firstPayText.setText("自定义(" + downPayment + "万)");

                // Index 2 is the three-tenths row in the down-payment popup.
                selectedPriceIndex = 2;
                customPriceWindow.setSelectedIndex(selectedPriceIndex);

                loanTotal = totalPrice - downPayment;
                fundLoan = loanTotal;
                commercialLoan = 0;
                commercialLoanInput.setText("" + loanTotal);
                loanAmountText.setText(String.format(getString(R.string.calculator_lioan), loanTotal));
            } else {
                // Rounds three tenths half up: a price of 305 gives 91.5 + 0.5, truncated to 92.
                downPayment = (int) (totalPrice * 0.3 + 0.5);
                firstPayText.setText(CalculatorUtils.getInstance().mathToChinese(3) + "成(" + downPayment + "万)");
                selectedPriceIndex = 2;
                customPriceWindow.setSelectedIndex(selectedPriceIndex);
                loanTotal = totalPrice - downPayment;
                // Splits against the fund limit. With a limit of 120, a loan of 150 gives
                // commercial 30 and fund 120.
                if (loanTotal > getFundLoanLimit()) {
                    commercialLoan = loanTotal - getFundLoanLimit();
                    fundLoan = getFundLoanLimit();
                } else {
                    commercialLoan = 0;
                    fundLoan = loanTotal;
                }
            }
            buildPriceOptions();
        }
        // Every path ends here, so both loan fields and the total label always show the final
        // parts, including the zeros of the empty state.
        commercialLoanInput.setText("" + commercialLoan);
        fundLoanInput.setText("" + fundLoan);
        loanAmountText.setText(String.format(getString(R.string.calculator_lioan), loanTotal));
    }

    /**
     * A progress of 0 is shown as six months and anything higher as whole years. The rate refresh
     * then uses the same value.
     */
    private void onYearsChanged(int years, boolean fund, boolean forced) {
        if (fund) {
            if (years > 0) {
                fundYearsText.setText(String.format(getString(R.string.int_years_unit), (years)));
            } else {
                fundYearsText.setText(String.format(getString(R.string.six_month)));
            }
        } else {
            if (years > 0) {
                commercialYearsText.setText(String.format(getString(R.string.int_years_unit), (years)));
            } else {
                commercialYearsText.setText(String.format(getString(R.string.six_month)));
            }
        }
        refreshRate(years, fund, forced);
    }

    /**
     * Acts only when the field loses focus. Empty input restores the previous amount, and an
     * unchanged amount only hides the keyboard. With a price set, an amount above the loan total
     * is rejected. An amount that would leave the fund part above its limit is replaced by fund at
     * the limit and commercial as the rest. Without a price, the loan total becomes the sum of the
     * two parts.
     */
    void onCommercialLoanInput(String inputValue, boolean focused, View view) {
        if (!focused) {
            if (TextUtils.isEmpty(inputValue)) {
                commercialLoanInput.setText(String.valueOf(commercialLoan));
                CalculatorUtils.getInstance().hideKb(firstPayText);
            } else {
                int newCommercialLoan = Integer.parseInt(inputValue);
                if (newCommercialLoan == commercialLoan) {
                    CalculatorUtils.getInstance().hideKb(firstPayText);
                } else {
                    if (totalPrice > 0) {
                        if (newCommercialLoan > loanTotal) {
                            ((BaseActivity) getActivity()).showToast(R.string.dayu_total_input);
                            commercialLoanInput.setText(String.valueOf(commercialLoan));
                            inputMethodManager.showSoftInput(commercialLoanInput, 0);
                            return;
                        }
                        // With a loan of 210 and a limit of 120, typing 50 would leave 160 for the
                        // fund, so the fund is capped at 120 and the commercial part becomes 90.
                        // Typing 100 leaves 110, which is accepted.
                        if (loanTotal - newCommercialLoan > getFundLoanLimit()) {
                            ((BaseActivity) getActivity())
                                    .showToast(R.string.gongjijin_dayu_limit_input);
                            fundLoan = getFundLoanLimit();
                            commercialLoan = loanTotal - fundLoan;
                            fundLoanInput.setText(String.valueOf(fundLoan));
                            commercialLoanInput.setText(String.valueOf(commercialLoan));
                            inputMethodManager.showSoftInput(commercialLoanInput, 0);
                            return;
                        }
                        CalculatorUtils.getInstance().hideKb(firstPayText);
                        commercialLoan = newCommercialLoan;
                        fundLoan = loanTotal - commercialLoan;
                        commercialLoanInput.setText(String.valueOf(commercialLoan));
                        fundLoanInput.setText(String.valueOf(fundLoan));
                    } else {
                        commercialLoan = newCommercialLoan;
                        loanTotal = commercialLoan + fundLoan;
                        loanAmountText.setText(String.format(getString(R.string.calculator_lioan), loanTotal));
                        CalculatorUtils.getInstance().hideKb(firstPayText);
                    }
                    // The early returns above skip this, so a rejected or capped entry does not
                    // mark the form as manually edited.
                    manuallyEdited = true;
                    customPriceWindow.setInputText("" + downPayment);
                    commercialLoanInput.setText(String.valueOf(commercialLoan));
                }
            }
        }
    }

    /**
     * The keyboard's done action is handled as a loss of focus, so the same checks apply.
     */
    void onCommercialLoanEditorAction(String inputValue, View view) {
        onCommercialLoanInput(inputValue, false, view);
    }

    /**
     * Acts only on loss of focus. Empty text or 0 clears the form through setTotalPrice(0), and an
     * unchanged price only hides the keyboard.
     */
    void onTotalPriceChanged(String inputValue, boolean focused) {
        if (!focused) {
            if (!TextUtils.isEmpty(inputValue) && Integer.parseInt(inputValue) != 0) {
                int newTotalPrice = Integer.parseInt(inputValue);
                CalculatorUtils.getInstance().hideKb(firstPayText);
                if (newTotalPrice != totalPrice) {
                    if (!firstPayText.isEnabled()) {//防止totalPrice变成0，进而导致"首付"标签颜色、可点击状态不更新
                        firstPayText.setEnabled(true);
                        commercialFirstPayNameText.setHintTextColor(Color.parseColor("#494949"));
                    }
                    totalPrice = newTotalPrice;
                    totalPriceInput.setText(totalPrice + "");
                    buildPriceOptions();
                    firstPayText.setEnabled(true);
                    commercialFirstPayNameText.setHintTextColor(Color.parseColor("#494949"));
                    // Prices below 5 round the three-tenths down payment up and put the whole loan
                    // in the fund part, as in setTotalPrice.
                    if (totalPrice < 5) {
                        downPayment = (int) Math.ceil(totalPrice * 1.0F * 0.3);
                        firstPayText.setText("自定义(" + downPayment + "万)");
                        customPriceWindow.setInputText("" + downPayment);
                        selectedPriceIndex = 2;
                        customPriceWindow.setSelectedIndex(selectedPriceIndex);

                        loanTotal = totalPrice - downPayment;

                        fundLoan = loanTotal;
                        commercialLoan = 0;
                        fundLoanInput.setText("" + fundLoan);
                        commercialLoanInput.setText("" + commercialLoan);
                        loanAmountText.setText(String.format(getString(R.string.calculator_lioan), loanTotal));
                    } else {
                        // After manual edits, the loan total is kept and the down payment absorbs
                        // the change: a loan of 210 and a new price of 350 give a down payment of
                        // 140. If the new price is not above the loan, the default three-tenths
                        // split is used instead.
                        if (manuallyEdited && totalPrice > loanTotal) {
                            //用户手动修改过贷款金额时，保持贷款总额不变
                            downPayment = totalPrice - loanTotal;
                            firstPayText.setText("自定义(" + downPayment + "万)");
                            customPriceWindow.setInputText("" + downPayment);
                        } else {
                            downPayment = (int) (totalPrice * 0.3 + 0.5);
                            firstPayText.setText(CalculatorUtils.getInstance().mathToChinese(3) + "成(" + downPayment + "万)");
                            selectedPriceIndex = 2;
                            customPriceWindow.setSelectedIndex(selectedPriceIndex);
                            loanTotal = totalPrice - downPayment;
                            if (loanTotal > getFundLoanLimit()) {
                                commercialLoan = loanTotal - getFundLoanLimit();
                                fundLoan = getFundLoanLimit();
                            } else {
                                commercialLoan = 0;
                                fundLoan = loanTotal;
                            }
                            commercialLoanInput.setText("" + commercialLoan);
                            fundLoanInput.setText("" + fundLoan);
                            loanAmountText.setText(String.format(getString(R.string.calculator_lioan), loanTotal));
                        }
                    }
                }
            } else {
                setTotalPrice(0);
            }
        }
    }

    /**
     * Only the done action is acted on. Returning true marks every action as handled, so the
     * editor's default handling does not run.
     */
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (v == totalPriceInput) {
                    onTotalPriceInput(totalPriceInput.getText().toString());
                } else if (v == commercialLoanInput) {
                    onCommercialLoanEditorAction(commercialLoanInput.getText().toString(), v);
                } else if (v == fundLoanInput) {
                    onFundLoanEditorAction(fundLoanInput.getText().toString(), v);
                }
            }
            return true;
        }

    };

    /**
     * The final branch covers fundLoanInput, the only other view given this listener. Each handler
     * ignores focus gains and commits only on loss.
     */
    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v == totalPriceInput) {
                String inputValue = totalPriceInput.getText().toString();
                onTotalPriceChanged(inputValue, hasFocus);
            } else if (v == commercialLoanInput) {
                String inputValue = commercialLoanInput.getText().toString();
                onCommercialLoanInput(inputValue, hasFocus, v);
            } else {
                String inputValue = fundLoanInput.getText().toString();
                onFundLoanFocusChanged(inputValue, hasFocus, v);
            }
        }
    };

    private void onFundLoanFocusChanged(String inputValue, boolean hasFocus, View v) {
        if (!hasFocus) {
            applyFundLoan(inputValue);
        }
    }

    /**
     * Empty input restores the stored fund amount, and an unchanged amount only hides the
     * keyboard. An amount within the limit and no larger than the loan total sets the fund part,
     * and the commercial part becomes the rest: a loan of 210 and 100 typed give commercial 110.
     * Without a price, the loan total is rebuilt from both parts.
     */
    private void applyFundLoan(String inputValue) {
        if (TextUtils.isEmpty(inputValue)) {
            fundLoanText.setText(fundLoan + "");
            CalculatorUtils.getInstance().hideKb(firstPayText);
        } else {
            int newFundLoan = Integer.parseInt(inputValue);
            if (newFundLoan == fundLoan) {
                CalculatorUtils.getInstance().hideKb(firstPayText);
            } else {
                if (newFundLoan <= getFundLoanLimit()) {
                    if (totalPrice > 0) {
                        if (newFundLoan > loanTotal) {
                            ((BaseActivity) getActivity()).showToast(R.string.dayu_total_input);
                            fundLoanText.setText(fundLoan + "");
                            inputMethodManager.showSoftInput(fundLoanInput, 0);
                            return;
                        }
                        fundLoan = newFundLoan;
                        commercialLoan = loanTotal - fundLoan;
                        fundLoanText.setText(fundLoan + "");
                        commercialLoanInput.setText("" + commercialLoan);
                        CalculatorUtils.getInstance().hideKb(firstPayText);
                    } else {
                        fundLoan = newFundLoan;
                        loanTotal = commercialLoan + fundLoan;
                        loanAmountText.setText(String.format(getString(R.string.calculator_lioan), loanTotal));
                        CalculatorUtils.getInstance().hideKb(firstPayText);
                    }
                } else {
                    ((BaseActivity) getActivity()).showToast(R.string.gongjijin_dayu_limit_input);
                    // An amount over the limit is capped. If the loan reaches the limit, the fund
                    // takes the limit and the commercial part the rest. Otherwise the fund takes
                    // the whole loan: a loan of 80 with 150 typed gives fund 80 and commercial 0.
                    if (loanTotal >= getFundLoanLimit()) {
                        fundLoan = getFundLoanLimit();
                        commercialLoan = loanTotal - fundLoan;
                    } else {
                        fundLoan = loanTotal;
                        commercialLoan = 0;
                    }
                    commercialLoanInput.setText("" + commercialLoan);
                    inputMethodManager.showSoftInput(fundLoanInput, 0);
                }
                // Unlike the commercial handler, the over-limit path also reaches this point, so a
                // capped fund entry still marks the form as manually edited.
                manuallyEdited = true;
                fundLoanText.setText(fundLoan + "");
                customPriceWindow.setInputText("" + downPayment);
            }
        }
    }

    /**
     * Read from rateBean on every call; it is in the same unit as the amounts it caps.
     */
    private int getFundLoanLimit() {
        int gjjMaxLimit;
        gjjMaxLimit = rateBean.getGjjloanmax();
        return gjjMaxLimit;
    }

    /**
     * Builds one label for each tenth from 1 to 9, with the amount rounded half up: a price of 305
     * at 3 tenths gives 91.5 + 0.5, truncated to 92. The list order matches the row-to-tenths
     * mapping in the popup's onSelected.
     */
    private void buildPriceOptions() {
        priceOptions.clear();
        for (int i = 1; i < 10; i++) {
            String priceOpt = (int) (totalPrice * i * 1.0F / 10 + 0.5F) + "万(" + CalculatorUtils.getInstance().mathToChinese(i) + "成" + ")";
            priceOptions.add(priceOpt);
        }
    }

    void onTotalPriceInput(String value) {
        onTotalPriceChanged(value, false);
    }

    void onFundLoanEditorAction(String value, TextView v) {
        onFundLoanFocusChanged(value, false, v);
    }

    /**
     * Looks up the base rate for the term in months, using 6 when the years are 0. The fund or
     * commercial table is picked by LoanType. Only a changed rate, compared exactly, or a forced
     * call stores the rate, relabels it, resets the selected row to 0 and rebuilds that part's
     * options.
     */
    private void refreshRate(int years, boolean fund, boolean forced) {
        double rate;
        if (fund) {
            //公积金
            if (years == 0) {
                rate = calculatorUtil.getBaseRate(6, LoanResult.LoanType.FUND);
            } else {
                rate = calculatorUtil.getBaseRate(years * 12, LoanResult.LoanType.FUND);
            }
            if (rate != fundRate || forced) {
                fundRate = rate;
                fundRateText.setText(String.format(getString(R.string.newest_rate),
                        percentFormat.format(fundRate * 100)) + "%)");
                //刷新比例选项列表
                fundRateIndex = 0;
                buildFundRateOptions();
            }
        } else {
            if (years == 0) {
                rate = calculatorUtil.getBaseRate(6, LoanResult.LoanType.COMMERCIAL);
            } else {
                rate = calculatorUtil.getBaseRate(years * 12, LoanResult.LoanType.COMMERCIAL);
            }
            if (rate != commercialRate || forced) {
                commercialRate = rate;
                commercialRateText.setText(String.format(getString(R.string.newest_rate),
                        percentFormat.format(commercialRate * 100)) + "%)");
                commercialRateIndex = 0;
                buildCommercialRateOptions();
            }
        }
    }

    /**
     * Refuses a loan total of zero or less. Otherwise it passes both parts, both term progresses
     * (0 meaning six months) and the current rates. The selected row indices also pick each part's
     * Discount, which lines up because the option lists hold one entry per discount in the same
     * order.
     */
    @Click(R.id.tv_start_calculation)
    void onStartCalculation() {
        if (loanTotal <= 0) {
            ((BaseActivity) getActivity()).showToast(R.string.dayu_total_input);
        } else {
            ((CalculatorTabMainActivity) getActivity()).calculateCombinedLoan(manuallyEdited,
                    commercialLoan,
                    fundLoan,
                    commercialYearsSeekBar.getProgress(),
                    fundYearsSeekBar.getProgress(),
                    LoanResult.LoanType.COMBINED,
                    discounts.get(commercialRateIndex),
                    discounts.get(fundRateIndex),
                    commercialRate,
                    fundRate,
                    downPayment);
        }
    }

    /**
     * Both help buttons delegate to the host, which must be CalculatorTabMainActivity for the cast
     * to succeed.
     */
    @Click(R.id.fg_comb_commercial_help_ib)
    void onCommercialHelpClick() {
        ((CalculatorTabMainActivity) getActivity()).applyMortgageLoan();
    }

    @Click(R.id.fg_comb_fund_help_ib)
    void onFundHelpClick() {
        ((CalculatorTabMainActivity) getActivity()).openHfdIntro();
    }

}
