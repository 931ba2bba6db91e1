/*
 * Screen of a remaining-mortgage calculator that acts as the view half of a presenter pair: user
 * input (loan type, amounts, years, rates, first repayment and query dates) is forwarded to
 * RemainLoanPresenterImpl, which calls back through the RemainLoanPresenter.View methods to fill
 * rate labels, amount fields and the result panel. Loan types are coded 0 for the
 * accumulation-fund loan, 1 for the commercial loan and 2 for the combined loan, and the same
 * codes pick which side a rate, amount or year count belongs to. onCreate runs findViews before
 * initData, because initData and the listeners it binds dereference the looked-up views. The
 * result panel slides down over the form on a calculation and slides back up on back, the back
 * icon or a tap on its background.
 */
package com.fenralia.haofang.business.calculator;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.calculator.RemainLoanResultBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.calculator.presenters.RemainLoanPresenter;
import com.fenralia.haofang.business.calculator.presenters.RemainLoanPresenterImpl;
import com.fenralia.haofang.business.calculator.utils.CalculatorUtils;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.WheelViewDialog;
import com.fenralia.haofang.widget.wheelView.depend.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 剩余房贷
 */
@Route(path = "/view/userCenterRemainingLoan")
@Instrumented
public class RemainingLoanActivity extends BaseActivity implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        SeekBar.OnSeekBarChangeListener, RemainLoanPresenter.View {

    //公共返回
    private IconFontView titleBack;
    private RelativeLayout titleRL;
    //页面标题
    private TextView titlePageLabel;
    //贷款选择组
    private RadioGroup loadChoice;
    //商业贷款
    private RadioButton rbCommercialLoans;
    //公积金贷款布局
    private LinearLayout layoutAccumulationFundLoan;
    //公积金贷款金额
    private EditText fgAccumulationFundValue;
    //公积金贷款利率
    private TextView accumulationFundRate;
    //公积金贷款年数
    private TextView accumulationFundYears;
    //公积金贷款拖动条
    private CalculatorProgressSeekBar accumulationFundSeekbar;
    //商业贷款布局
    private LinearLayout layoutCommercialLoans;
    //商业贷款金额
    private EditText fgCommercialLoansValue;
    //商业贷款利率
    private TextView commercialLoansRate;
    //商业贷款年数
    private TextView commercialLoansYears;
    //商业贷款拖动条
    private CalculatorProgressSeekBar commercialLoansSeekbar;
    //第一次还款日期
    private TextView firstTimeRepayment;
    //查询还款日期
    private TextView tvQueryRepayment;
    //计算按钮
    private Button tvCalculate;
    //剩余房贷结果界面
    private LinearLayout resultlayout;
    //结果页面背景
    private View resultBackground;
    //拖动条集合
    private ArrayList<CalculatorProgressSeekBar> seekbarArrayList;
    //商业贷款利率集合
    private ArrayList<String> commercialRateList;
    //公积金贷款利率集合
    private ArrayList<String> accumulationFundRateList;
    //公积金利率弹窗
    private CalculatorPopupWindowRevision accumulationRatePopupWindow;
    //商业贷款用户自定义利率
    private double defineBusinessRate;
    //公积金贷款用户自定义利率
    private double defineAccumulationRate;
    //商业贷款最新利率选中下标
    private int businessRateSelectedIndex;
    //公积金最新利率选中下标
    private int accumulationRateSelectedIndex;
    //时间设置对象 （第一次还款日，查询还款日）
    private int selectTimeFlag;
    //日历类
    private Calendar calendar;
    //商业贷款利率弹窗
    private CalculatorPopupWindowRevision commercialRatePopupWindow;
    //剩余本金
    private TextView tvRemainingPrincipal;
    //剩余利息
    private TextView tvRemainingInterest;
    //剩余还款总额
    private TextView tvRemainingPayments;
    //已还利息
    private TextView tvPayedInterest;
    //已还金额
    private TextView tvPayedTotal;
    //已还本金
    private TextView tvPayedPrincipal;
    //剩余期数
    private TextView tvRemainingTimes;
    //每月还款 or 首月还款
    private TextView eachOrFirstPayTv;
    // 每月或首月还款标题
    private TextView eachOrFirstPayTitle;
    //每月递减
    private TextView eachReduce;
    //时间wheelView
    ArrayList<WheelViewDialog.WheelItemBean> wheelViewList;
    //时间WheelView 初始位置
    private int[] datePickerCurrentDate;

    /**
     * Created in initData before any listener is bound; every watcher and callback in this class
     * reports to it, so no listener may fire before it exists.
     */
    private RemainLoanPresenter remainLoanPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remaining_loan);
        // Must come before initData, which reads every view field set here; reversing them would
        // throw on the first setText.
        findViews();
        initData();
    }

    //所有的View初始化
    @Override
    protected void findViews() {
        super.findViews();
        titleBack = (IconFontView) this.findViewById(R.id.title_back_tv);
        titleRL = (RelativeLayout) this.findViewById(R.id.title_rl);
        titlePageLabel = (TextView) this.findViewById(R.id.title_pagelabel_tv);
        loadChoice = (RadioGroup) this.findViewById(R.id.rg_loan);
        rbCommercialLoans = (RadioButton) this.findViewById(R.id.rb_commercial_loans);
        layoutAccumulationFundLoan = (LinearLayout) this.findViewById(R.id.layout_accumulation_fund_loan);
        fgAccumulationFundValue = (EditText) this.findViewById(R.id.fg_accumulationfund_value);
        accumulationFundRate = (TextView) this.findViewById(R.id.fg_commercial_accumulationfund_rate_value);
        accumulationFundYears = (TextView) this.findViewById(R.id.fg_accumulationfund_years_value);
        accumulationFundSeekbar = (CalculatorProgressSeekBar) this.findViewById(R.id.accumulation_progress_seekbar);
        layoutCommercialLoans = (LinearLayout) this.findViewById(R.id.layout_commercial_loans);
        fgCommercialLoansValue = (EditText) this.findViewById(R.id.fg_commercial_loan_value);
        commercialLoansRate = (TextView) this.findViewById(R.id.fg_commercial_newest_rate_value);
        commercialLoansYears = (TextView) this.findViewById(R.id.fg_commercial_years_value);
        commercialLoansSeekbar = (CalculatorProgressSeekBar) this.findViewById(R.id.act_commercialioan_progressseekbar);
        firstTimeRepayment = (TextView) this.findViewById(R.id.tv_first_time_repayment);
        tvQueryRepayment = (TextView) findViewById(R.id.tv_query_repayment);
        tvCalculate = (Button) findViewById(R.id.tv_calculate);
        resultlayout = (LinearLayout) this.findViewById(R.id.ll_remain_result);
        resultBackground = this.findViewById(R.id.result_bg);
    }

    void initData() {
        titleBack.setText(R.string.string_ic_back_new);
        // Read once here only to give the presenter today's date as the starting date range.
        calendar = Calendar.getInstance();
        remainLoanPresenter = new RemainLoanPresenterImpl(this);
        seekbarArrayList = new ArrayList<>();
        // The list holds both year seek bars so setupSeekBars can give them identical settings in
        // one loop.
        seekbarArrayList.add(accumulationFundSeekbar);
        seekbarArrayList.add(commercialLoansSeekbar);
        bindListeners();
        // setupSeekBars attaches this activity as listener before setProgress(20), so
        // onProgressChanged fires for each bar and the presenter receives 20 years for both fund
        // and commercial loans before the user touches anything.
        setupSeekBars();
        initAccumulationRatePopup();
        initCommercialRatePopup();
        initWheelData();
        titlePageLabel.setText(R.string.remain_calculator);
        // Listeners are already bound, so this check fires onCheckedChanged, which sets loan type
        // 1 on the presenter and calls updateTotal, making commercial the starting mode.
        rbCommercialLoans.setChecked(true);
        firstTimeRepayment.setText(CalculatorUtils.getCurrentDate());
        tvQueryRepayment.setText(CalculatorUtils.getCurrentDate());
        // Calendar.MONTH counts from 0, so one is added; for example a March date gives month 2 +
        // 1 = 3.
        remainLoanPresenter.setDateRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    private void bindListeners() {
        titleBack.setOnClickListener(this);
        loadChoice.setOnCheckedChangeListener(this);
        commercialLoansRate.setOnClickListener(this);
        accumulationFundRate.setOnClickListener(this);
        tvCalculate.setOnClickListener(this);
        tvQueryRepayment.setOnClickListener(this);
        firstTimeRepayment.setOnClickListener(this);
        resultBackground.setOnClickListener(this);
        resultlayout.setOnClickListener(this);

        // Amount typed in the fund field is only forwarded when the fund-only (type 0) or combined
        // (type 2) loan is checked; while the commercial loan is checked changes here are ignored.
        fgAccumulationFundValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int i = loadChoice.getCheckedRadioButtonId();
                switch (i) {
                    case R.id.rb_accumulation_fund_loan:
                        remainLoanPresenter.setFundAmount(0, s);
                        break;
                    case R.id.rb_portfolio_loan:
                        remainLoanPresenter.setFundAmount(2, s);
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mirror of the fund watcher: the commercial amount reaches the presenter as type 1 or
        // type 2 depending on the checked button, and is dropped while the fund-only loan is
        // checked.
        fgCommercialLoansValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int i = loadChoice.getCheckedRadioButtonId();
                switch (i) {
                    case R.id.rb_commercial_loans:
                        remainLoanPresenter.setCommercialAmount(1, s);
                        break;
                    case R.id.rb_portfolio_loan:
                        remainLoanPresenter.setCommercialAmount(2, s);
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Called only from the two result callbacks, and only while the panel is INVISIBLE, so a
     * repeated calculation updates the numbers without replaying the slide-in.
     */
    void showResultPanel() {
        resultlayout.setVisibility(View.VISIBLE);
        resultlayout.setFocusable(true);
        resultlayout.requestFocus();
        // Measuring with UNSPECIFIED specs gives usable heights even before the first layout pass,
        // which the start offset of the animation needs.
        resultlayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        resultBackground.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        //结果页面位移动画
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(resultlayout, "translationY",
                -(resultlayout.getMeasuredHeight() + resultBackground.getMeasuredHeight()), 0);
        // The panel starts above its resting place by its own height plus the background's, for
        // example 600 plus 400 gives -1000 pixels, and overshoots slightly before settling at 0.
        objectAnimator.setInterpolator(new OvershootInterpolator());
        objectAnimator.setDuration(500).start();
        // The dimmed background appears 300 ms into the 500 ms slide, so it does not show before
        // the panel has moved in.
        resultlayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                resultBackground.setVisibility(View.VISIBLE);
            }
        }, 300);
    }

    /**
     * Reverses showResultPanel, relying on the heights measured when the panel was last shown to
     * compute the same off-screen offset.
     */
    void hideResultPanel() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(resultlayout, "translationY", 0
                , -(resultlayout.getMeasuredHeight() + resultBackground.getMeasuredHeight()));
        objectAnimator.setInterpolator(new AnticipateInterpolator());
        objectAnimator.setDuration(500).start();
        // The background disappears at once so it stops catching taps while the panel is still
        // leaving.
        resultBackground.setVisibility(View.INVISIBLE);
        // The 500 ms delay equals the animation length, so the panel is made invisible and
        // unfocusable only after it has slid fully out; the INVISIBLE state is what the result
        // callbacks test before showing it again.
        resultlayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                resultlayout.setVisibility(View.INVISIBLE);
                resultlayout.setFocusable(false);
            }
        }, 500);
    }

    /**
     * Both bars share a unit, a 0 to 30 range and a start of 20; a progress of 0 stands for six
     * months, matching the label text used in onProgressChanged.
     */
    private void setupSeekBars() {
        for (CalculatorProgressSeekBar seekBar : seekbarArrayList) {
            seekBar.setUnit("年");
            seekBar.setOnSeekBarChangeListener(this);
            seekBar.setMinText("六个月");
            seekBar.setMax(30);
            seekBar.setProgress(20);
            seekBar.setTextSize(40);
        }
    }

    /**
     * Each time the presenter delivers a rate list, the matching side resets to its first entry:
     * the stored index goes to 0, the label shows item 0, any custom text in that popup is cleared
     * and the presenter is told discount index 0 is selected.
     */
    @Override
    public void showRateList(int type, ArrayList<String> list) {
        switch (type) {
            case 0:
                accumulationFundRateList = list;
                accumulationRateSelectedIndex = 0;
                // A null list leaves the label text as it was, but the index and the presenter
                // selection are still reset.
                if (list != null)
                    accumulationFundRate.setText(list.get(0));
                if (accumulationRatePopupWindow != null)
                    accumulationRatePopupWindow.setInputText(null);
                remainLoanPresenter.selectDiscount(0, 0);
                break;
            case 1:
                commercialRateList = list;
                businessRateSelectedIndex = 0;
                if (list != null)
                    commercialLoansRate.setText(list.get(0));
                if (commercialRatePopupWindow != null)
                    commercialRatePopupWindow.setInputText(null);
                remainLoanPresenter.selectDiscount(1, 0);
                break;
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public String getCommercialAmountText() {
        return fgCommercialLoansValue.getText().toString();
    }

    @Override
    public String getFundAmountText() {
        return fgAccumulationFundValue.getText().toString();
    }

    /**
     * Shows the message as a toast in the same way as showError.
     */
    public void showMessage(String msg) {
        showToast(msg);

    }

    /**
     * The fund rate popup offers the presenter's rate list plus a free-entry field in percent;
     * picking a list item and entering a custom value both end in a selectDiscount call for type
     * 0.
     */
    private void initAccumulationRatePopup() {
        accumulationRatePopupWindow = CalculatorPopupWindowRevision.newInstance(getString(R.string.input_custome_rate), getString(R.string.percent), this);
        accumulationRatePopupWindow.setOnSelectedListener(new CalculatorPopupWindowRevision.OnSelectedListener() {
            @Override
            public void onSelected(int position) {
                // The position is kept so the next opening of the popup highlights the same entry.
                accumulationRateSelectedIndex = position;
                accumulationFundRate.setText(accumulationFundRateList.get(position));
                remainLoanPresenter.selectDiscount(0, position);
            }

            @Override
            public void onCustomInput(String value) {
                // Text that does not parse returns silently, leaving the popup open and the
                // previous rate in effect.
                try {
                    defineAccumulationRate = Double.parseDouble(value);
                } catch (NumberFormatException e) {
                    return;
                }

                // Zero is turned away with a toast and the popup stays open for another try.
                if (defineAccumulationRate == 0) {
                    showToast(R.string.rate_should_greate_zero);
                    return;
                }

                accumulationFundRate.setText(String.format(getString(R.string.custome_rate), defineAccumulationRate));
                // The user types a percentage while the presenter receives a fraction; entering
                // 4.9 shows the formatted 4.9 on the label and passes 0.049.
                remainLoanPresenter.setInputRate(0, defineAccumulationRate * 0.01);
                // Index -1 tells the presenter that the custom rate just set replaces any list
                // entry.
                remainLoanPresenter.selectDiscount(0, -1);
                accumulationRatePopupWindow.dismiss();
            }

            @Override
            public void onCancel() {

            }
        });
        accumulationRatePopupWindow.setDecimalInput(5);
        accumulationRatePopupWindow.setOnCustomTextChangeListener(new CalculatorPopupWindowRevision.OnCustomTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count, boolean isInvoke) {
                // The input length is updated before the isInvoke check, so it is recorded for
                // every change, including those where isInvoke is true.
                accumulationRatePopupWindow.setInputLength(s.length());
                if (isInvoke) return;
                //两位整数后自动补小数点
                if (s.length() == 2 && Double.parseDouble(s.toString()) >= 10) {
                    // When the first two characters form a number of at least 10, a decimal point
                    // is appended and the cursor moved to the end; typing 12 becomes 12. ready for
                    // decimals, while 05 stays as typed because 5 is below 10.
                    accumulationRatePopupWindow.setInputLength(s.length() + 1);
                    accumulationRatePopupWindow.setInputText(s.toString() + ".");
                    accumulationRatePopupWindow.getInputView().setSelection(accumulationRatePopupWindow.getInputView().getText().length());
                }
            }
        });
    }

    /**
     * Same arrangement as the fund popup but for the commercial side: list picks and custom
     * entries update commercialLoansRate and reach the presenter with type 1.
     */
    private void initCommercialRatePopup() {
        commercialRatePopupWindow = CalculatorPopupWindowRevision.newInstance(getString(R.string.input_custome_rate), getString(R.string.percent), this);
        commercialRatePopupWindow.setOnSelectedListener(new CalculatorPopupWindowRevision.OnSelectedListener() {
            @Override
            public void onSelected(int position) {
                businessRateSelectedIndex = position;
                commercialLoansRate.setText(commercialRateList.get(position));
                remainLoanPresenter.selectDiscount(1, position);
            }

            @Override
            public void onCustomInput(String value) {
                try {
                    // On failure the method returns and the popup stays open, keeping the earlier
                    // commercial rate.
                    defineBusinessRate = Double.parseDouble(value);
                } catch (NumberFormatException e) {
                    return;
                }

                if (defineBusinessRate == 0) {
                    showToast(R.string.rate_should_greate_zero);
                    return;
                }

                commercialLoansRate.setText(String.format(getString(R.string.custome_rate), defineBusinessRate));
                // Percent to fraction again: an entry of 5.88 reaches the presenter as 0.0588,
                // followed by index -1 to mark it as custom.
                remainLoanPresenter.setInputRate(1, defineBusinessRate * 0.01);
                remainLoanPresenter.selectDiscount(1, -1);
                commercialRatePopupWindow.dismiss();
            }


            @Override
            public void onCancel() {

            }


        });
        commercialRatePopupWindow.setDecimalInput(5);
        commercialRatePopupWindow.setOnCustomTextChangeListener(new CalculatorPopupWindowRevision.OnCustomTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count, boolean isInvoke) {
                commercialRatePopupWindow.setInputLength(s.length());
                if (isInvoke) return;
                //两位整数后自动补小数点
                if (s.length() == 2 && Double.parseDouble(s.toString()) >= 10) {
                    // Same auto decimal point as the fund popup: 15 becomes 15. with the cursor
                    // after the point.
                    commercialRatePopupWindow.setInputLength(s.length() + 1);
                    commercialRatePopupWindow.setInputText(s.toString() + ".");
                    commercialRatePopupWindow.getInputView().setSelection(commercialRatePopupWindow.getInputView().getText().length());
                }
            }
        });
    }


    /**
     * Maps the checked button to loan type 0, 1 or 2; an id not listed leaves the type unchanged
     * but still triggers updateTotal.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_accumulation_fund_loan:
                remainLoanPresenter.setLoanType(0);
                break;
            case R.id.rb_commercial_loans:
                remainLoanPresenter.setLoanType(1);
                break;
            case R.id.rb_portfolio_loan:
                remainLoanPresenter.setLoanType(2);
                break;
        }
        // Runs on every change, so the presenter can recompute and redistribute the amounts for
        // the newly chosen type.
        remainLoanPresenter.updateTotal();
    }


    //显示分割后的贷款字样
    @Override
    public void showSplitAmounts(int what, String... amount) {
        // The presenter picks which amount blocks are visible from the loan type code and refills
        // them; for type 2 the first amount goes to the fund field and the second to the
        // commercial field.
        switch (what) {
            case 0:
                layoutAccumulationFundLoan.setVisibility(View.VISIBLE);
                layoutCommercialLoans.setVisibility(View.GONE);
                // A value equal to the zero string resource empties the field instead; setting the
                // text also fires the fund TextWatcher, which sends the value back to the
                // presenter according to the checked button.
                fgAccumulationFundValue.setText(getString(R.string.zero).equals(amount[0]) ? null : amount[0]);
                fgAccumulationFundValue.requestFocus();
                fgAccumulationFundValue.setSelection(fgAccumulationFundValue.getText().length());
                break;
            case 1:
                layoutAccumulationFundLoan.setVisibility(View.GONE);
                layoutCommercialLoans.setVisibility(View.VISIBLE);
                fgCommercialLoansValue.setText(getString(R.string.zero).equals(amount[0]) ? null : amount[0]);
                fgCommercialLoansValue.requestFocus();
                fgCommercialLoansValue.setSelection(fgCommercialLoansValue.getText().length());
                break;
            case 2:
                layoutAccumulationFundLoan.setVisibility(View.VISIBLE);
                layoutCommercialLoans.setVisibility(View.VISIBLE);
                fgAccumulationFundValue.setText(getString(R.string.zero).equals(amount[0]) ? null : amount[0]);
                fgAccumulationFundValue.requestFocus();
                fgAccumulationFundValue.setSelection(fgAccumulationFundValue.getText().length());
                // Only the fund field takes focus in combined mode, so the cursor lands on the
                // first of the two amounts.
                fgCommercialLoansValue.setText(getString(R.string.zero).equals(amount[1]) ? null : amount[1]);
                break;
        }
    }

    //加载结果
    @Override
    public void showResult() {
        // Looks up the result views again on every calculation and then shows equal-installment
        // results as the default.
        bindResultViews();
    }


    @Override
    public void showInterestResult(RemainLoanResultBean resultBean) {
        // The slide-in runs only from the hidden state; a panel already on screen simply has its
        // numbers replaced.
        if (View.INVISIBLE == resultlayout.getVisibility())
            showResultPanel();
        // Equal installments have a constant payment, so the divider and monthly decrease row are
        // hidden and the payment title says each repayment.
        findViewById(R.id.view_divider).setVisibility(View.GONE);
        findViewById(R.id.rl_each_reduce).setVisibility(View.GONE);
        eachOrFirstPayTitle.setText(R.string.each_repay);
        // A null bean leaves the figures from the previous result in place while the layout above
        // has still switched mode.
        if (resultBean != null) {
            tvRemainingInterest.setText(resultBean.getRemainingInterest());
            tvRemainingPayments.setText(resultBean.getRemainingPayments());
            tvRemainingPrincipal.setText(resultBean.getRemainingPrincipal());
            tvRemainingTimes.setText(resultBean.getRemainingTime());
            eachOrFirstPayTv.setText(resultBean.getEachRepay());
            tvPayedInterest.setText(resultBean.getPaymentedInterest());
            tvPayedTotal.setText(resultBean.getPaymentedTotal());
            tvPayedPrincipal.setText(resultBean.getPaymentedPrincipal());
        }
    }

    @Override
    public void showPrincipalResult(RemainLoanResultBean resultBean) {
        if (View.INVISIBLE == resultlayout.getVisibility())
            showResultPanel();
        // Equal principal has a payment that falls each month, so the decrease row is shown and
        // the payment title reads as first repayment, filled from getFirstTimeRepay.
        findViewById(R.id.view_divider).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_each_reduce).setVisibility(View.VISIBLE);
        eachOrFirstPayTitle.setText(R.string.first_repay);
        if (resultBean != null) {
            eachReduce.setText(resultBean.getDiminishingRepay());
            tvRemainingInterest.setText(resultBean.getRemainingInterest());
            tvRemainingPayments.setText(resultBean.getRemainingPayments());
            tvRemainingPrincipal.setText(resultBean.getRemainingPrincipal());
            tvRemainingTimes.setText(resultBean.getRemainingTime());
            eachOrFirstPayTv.setText(resultBean.getFirstTimeRepay());
            tvPayedInterest.setText(resultBean.getPaymentedInterest());
            tvPayedTotal.setText(resultBean.getPaymentedTotal());
            tvPayedPrincipal.setText(resultBean.getPaymentedPrincipal());
        }
    }


    /**
     * Must run before showInterestResult or showPrincipalResult touch the result fields, since
     * they are null until assigned here; showResult guarantees that order.
     */
    private void bindResultViews() {
        tvRemainingPrincipal = (TextView) findViewById(R.id.tv_remaining_principal);
        tvRemainingInterest = (TextView) findViewById(R.id.tv_remaining_interest);
        tvRemainingPayments = (TextView) findViewById(R.id.tv_remaining_payments);
        tvPayedInterest = (TextView) findViewById(R.id.tv_payed_interest);
        tvPayedTotal = (TextView) findViewById(R.id.tv_payed_payments);
        tvPayedPrincipal = (TextView) findViewById(R.id.tv_payed_principal);
        tvRemainingTimes = (TextView) findViewById(R.id.tv_remaining_times);
        eachOrFirstPayTv = (TextView) findViewById(R.id.tv_each_or_first_pay);
        eachOrFirstPayTitle = (TextView) findViewById(R.id.tv_each_or_first_pay_tittle);
        eachReduce = (TextView) findViewById(R.id.tv_each_reduce);
        RadioGroup rgRemainResult = (RadioGroup) findViewById(R.id.rg_result);
        // Switching the result tabs only asks the presenter to redisplay an already computed
        // result in the other repayment method; it does not recalculate.
        rgRemainResult.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_equal_principal_interest:
                        remainLoanPresenter.showInterestResult();
                        break;
                    case R.id.rb_equal_principal:
                        remainLoanPresenter.showPrincipalResult();
                        break;
                }
            }
        });

        RadioButton rbEqualPrincipalInterest = (RadioButton) findViewById(R.id.rb_equal_principal_interest);
        rbEqualPrincipalInterest.setChecked(true);
        // Called directly as well as through setChecked, because checking a button that is already
        // checked does not fire the group listener, and the first tab must be shown after every
        // calculation.
        remainLoanPresenter.showInterestResult();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Routes by seek bar id: the fund bar reports type 0 and the commercial bar type 1, with
        // the raw progress passed as the year count.
        switch (seekBar.getId()) {
            case R.id.accumulation_progress_seekbar:
                // A progress of 12 shows the formatted twelve-year label, while 0 shows six
                // months; the presenter gets the same 0 in both cases and must interpret it.
                accumulationFundYears.setText(progress > 0 ? String.format(getString(R.string.int_years_unit), progress) : "六个月");
                remainLoanPresenter.setLoanYears(0, progress);
                break;
            case R.id.act_commercialioan_progressseekbar:
                commercialLoansYears.setText(progress > 0 ? String.format(getString(R.string.int_years_unit), progress) : "六个月");
                remainLoanPresenter.setLoanYears(1, progress);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.title_back_tv:
                // Back on the title closes the result panel first if it is open, and leaves the
                // screen only when it is not.
                if (resultlayout.getVisibility() == View.VISIBLE)
                    hideResultPanel();
                else
                    finish();
                break;
            case R.id.fg_commercial_newest_rate_value:
                // The stored index reopens the popup on the last chosen entry; the list stays null
                // until the presenter has called showRateList for this type.
                commercialRatePopupWindow.showOptions(commercialRateList, businessRateSelectedIndex);
                break;
            case R.id.fg_commercial_accumulationfund_rate_value:
                accumulationRatePopupWindow.showOptions(accumulationFundRateList, accumulationRateSelectedIndex);
                break;
            case R.id.tv_calculate:
                remainLoanPresenter.calculate();
                // A statistics event is logged for each press of the calculate button, whatever
                // the outcome of the calculation.
                HaofangStatisProxy.onEvent(this, "PA:CLICK_SYDK_KSJS", "");
                break;
            case R.id.tv_first_time_repayment:
                // The flag tells the shared date dialog which field and presenter setter its
                // confirmed date belongs to: 0 for the first repayment, 1 for the query date.
                selectTimeFlag = 0;
                showDatePicker();
                break;
            case R.id.tv_query_repayment:
                selectTimeFlag = 1;
                showDatePicker();
                break;
            // A tap on the dimmed background behind the panel closes the panel.
            case R.id.result_bg:
                hideResultPanel();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key closes an open result panel and consumes the event; otherwise the
        // activity handles back normally.
        if (KeyEvent.KEYCODE_BACK == keyCode && View.VISIBLE == resultlayout.getVisibility()) {
            hideResultPanel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the wheel data once for the years 1980 to 2060 and computes the starting wheel
     * positions from the same start year, so both must use the same range.
     */
    private void initWheelData() {
        int startYear = 1980;
        int endYear = 2060;
        wheelViewList = CalculatorUtils.createWheelDataList(startYear, endYear);
        datePickerCurrentDate = CalculatorUtils.getInitPosition(startYear);
    }

    /**
     * Opens a three-wheel year, month and day dialog starting at the stored positions; confirming
     * writes a dash-separated date into the field chosen by selectTimeFlag and passes the numbers
     * on to the presenter.
     */
    private void showDatePicker() {
        new WheelViewDialog.Builder()
                .setTitle(getString(R.string.dialog_date_select))
                .setWheelCount(3)
                .setCancelable(true)
                .setDefaultIndexes(datePickerCurrentDate)
                .setItems(wheelViewList)
                .setOnDialogListener(new WheelViewDialog.OnDialogListener() {
                    @Override
                    public void onConfirm(WheelView... wheelViews) {
                        // The wheels are nested: the month list comes from the chosen year's
                        // children and the day list from the month's, so each index is only valid
                        // within its parent.
                        WheelViewDialog.WheelItemBean year = wheelViewList.get(wheelViews[0].getCurrentItem());
                        WheelViewDialog.WheelItemBean month = year.getChildren().get(wheelViews[1].getCurrentItem());
                        WheelViewDialog.WheelItemBean day = month.getChildren().get(wheelViews[2].getCurrentItem());
                        int yearInt = Integer.parseInt(year.getValue());
                        int monthInt = Integer.parseInt(month.getValue());
                        int dayInt = Integer.parseInt(day.getValue());
                        switch (selectTimeFlag) {
                            case 0:
                                // The %2d fields pad single digits with a space, which is then
                                // replaced by the zero string resource, so 2024, 3, 7 is formatted
                                // as 2024- 3- 7 before that replacement.
                                firstTimeRepayment.setText(String.format("%d-%2d-%2d", yearInt, monthInt, dayInt).replace(" ", getString(R.string.zero)));
                                remainLoanPresenter.setStartDate(yearInt, monthInt, dayInt);
                                break;
                            case 1:
                                tvQueryRepayment.setText(String.format("%d-%2d-%2d", yearInt, monthInt, dayInt).replace(" ", getString(R.string.zero)));
                                remainLoanPresenter.setEndDate(yearInt, monthInt, dayInt);
                                break;
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).build().show(getSupportFragmentManager());
    }

    /**
     * Required by the view interface; calls from the presenter have no effect on this screen.
     */
    @Override
    public void setEnabled(boolean isEnable) {
    }


}
