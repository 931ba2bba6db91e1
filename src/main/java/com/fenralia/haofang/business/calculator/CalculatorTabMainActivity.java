/*
 * Hosts a mortgage calculator with three tab pages (commercial, housing-fund and combined loans)
 * and shows the computed repayments in a slide-in result panel with a pie chart.
 * calculateSingleLoan and calculateCombinedLoan compute the same inputs twice, once for
 * equal-principal and once for equal-installment repayment. They cache both results and their
 * formatted texts in fields, then open the panel on the equal-installment view. The panel's
 * listeners reuse those cached fields to switch views, save a plan to the comparison list or open
 * the monthly detail screen, so every listener works only after a calculation has stored results.
 * initViews must run before either calculate method, because it creates the calculator helper and
 * the number format they use.
 */
package com.fenralia.haofang.business.calculator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.piechart.ChartDataBean;
import com.fenralia.haofang.DataRegister.DataRegisterManager;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.LoanApi;
import com.fenralia.haofang.api.entity.calculator.Discount;
import com.fenralia.haofang.api.entity.calculator.LoanResult;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.calculator.adapter.TabFragmentAdapter;
import com.fenralia.haofang.business.calculator.entity.LoanParamsEntity;
import com.fenralia.haofang.business.calculator.fragment.AccumulationFundLoanFragment_;
import com.fenralia.haofang.business.calculator.fragment.CombinationFragment_;
import com.fenralia.haofang.business.calculator.fragment.CommercialIoanFragment_;
import com.fenralia.haofang.business.calculator.utils.CalculatorUtils;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.mortgageloans.ApplyMortgageLoansActivity_;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.CalculationResult;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 房贷计算器主界面（商业贷款、公积金贷款、组合贷款）
 */
@EActivity(R.layout.activity_calculatortabmain)
public class CalculatorTabMainActivity extends BaseActivity{

    /**
     * Bound to viewPager in initViews; hideContrastButton switches its tab clicking off through
     * setIsClick(false).
     */
    @ViewById(R.id.act_calculatortabmain_tablayout)
    ClickTabLayout tabLayout;
    @ViewById(R.id.act_calculatortabmain_viewPager)
    ViewPager viewPager;

    @ViewById(R.id.rl_root_calculator)
    RelativeLayout rootLayout;

    @ViewById(R.id.title_pagelabel_tv1)
    TextView titleLabel;

    @ViewById(R.id.title_back_tv1)
    TextView backText;

    @ViewById(R.id.right_tv1)
    TextView helpText;
    /**
     * Shows a plain or a highlighted comparison icon, chosen from the "isContrastHaveData"
     * preference or switched to highlighted as soon as a plan is added.
     */
    @ViewById(R.id.right_tv2)
    TextView contrastText;
    //计算结果面板
    @ViewById(R.id.ll_root_calculator_result)
    CalculationResult calculationResult;
    //饼状图
    @ViewById(R.id.calculator_result_pie_chart)
    CalculatorCircleChart pieChart;

    //等额本金贷款计算结果
    private LoanResult equalPrincipalResult;
    //等额本息贷款计算结果
    private LoanResult capitalPlusInterestResult;
    //等额本金第1个月还款金额
    private String firstMonthRepayText;
    //等额本息第每月还款金额
    private String monthlyRepayText;
    /**
     * Down payment from the latest calculate call, kept so the panel's tab listener can redraw the
     * pie chart for the other repayment pattern without recalculating.
     */
    private int downPayment;
    //等额本金月递减额
    private int diminishingDiff;
    /**
     * Written only by calculateSingleLoan, and only when an amount is non-zero; each saved plan
     * copies it.
     */
    private boolean isCustomizedRate;

    /**
     * Created in initViews from the application object, so calculate calls made before the views
     * are injected would find it null.
     */
    private PaCalculatorUtil calculatorUtil;

    /**
     * Always yields two decimals and at least one integer digit, e.g. 5234.5 becomes "5234.50" and
     * 0.5 becomes "0.50".
     */
    private DecimalFormat decimalFormat;

    @AfterViews
    void initViews() {
        // Created before anything else here because both calculate methods format through it.
        decimalFormat = new DecimalFormat("######0.00");
        //标题
        titleLabel.setText(R.string.calculator_title);
        //tablayout
        tabLayout.setTabMode(1);
        // Tabs are added in the same order as the fragments below: index 0 commercial, 1 housing
        // fund, 2 combined; the intent handling further down selects pages by these indices.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.calculator_label_commercial_loan)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.calculator_label_fund_loan)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.calculator_label_combine_loan)));
        // The underscore classes are the AndroidAnnotations-generated subclasses, which carry the
        // view injection, so these are the ones instantiated.
        CommercialIoanFragment_ commercialFm = new CommercialIoanFragment_();
        AccumulationFundLoanFragment_ accumulationFm = new AccumulationFundLoanFragment_();
        CombinationFragment_ combinationFm = new CombinationFragment_();
        List<Fragment> listFragment = new ArrayList<>();
        listFragment.add(commercialFm);
        listFragment.add(accumulationFm);
        listFragment.add(combinationFm);
        // Page titles are given in the same order as the fragment list so each tab label matches
        // its page.
        TabFragmentAdapter pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(),
                listFragment, new String[] {"商业贷款","公积金贷款","组合贷款"});
        viewPager.setAdapter(pagerAdapter);
        // Links tab selection and page swiping so each follows the other.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);

        //返回
        IconfontUtil.setIcon(this, backText, new Icon[] {HaofangIcon.IC_BACK});
        //问号
        helpText.setVisibility(View.VISIBLE);
        IconfontUtil.setIcon(this, helpText, 26, new Icon[] {HaofangIcon.ICON_CALCULATOR_HELP});
        helpText.setTextColor(getResources().getColor(R.color.color_title_left));
        //对比图标
        contrastText.setVisibility(View.VISIBLE);
        contrastText.setTextColor(getResources().getColor(R.color.color_title_left));

        // Built after the views so the calculate methods can use it; app is inherited from
        // BaseActivity.
        calculatorUtil = new PaCalculatorUtil(app);

        //根据是否有方案设置对比图标
        updateContrastIcon();

        //设置监听器
        setupListeners();
        // Preselects the page for the loan type that launch put in the intent; enum constants are
        // singletons, so == is a valid comparison. A missing or unmatched extra leaves the first
        // page (commercial) showing.
        Intent intent = getIntent();
        if(intent != null ){
            Serializable serializable = intent.getSerializableExtra("key_calculator_loan_type");
            if(serializable != null){
                if(serializable == LoanResult.LoanType.COMBINED){
                    // Passing false jumps straight to the page with no smooth-scroll animation on
                    // open.
                    viewPager.setCurrentItem(2,false);
                }else if(serializable == LoanResult.LoanType.COMMERCIAL){
                    viewPager.setCurrentItem(0,false);
                }else if(serializable == LoanResult.LoanType.FUND){
                    viewPager.setCurrentItem(1,false);
                }
            }
        }
    }

    //更新对比图标(只有有方案列表信息才显示变色图标)
    private void updateContrastIcon() {
        // The flag defaults to false when it was never written, giving the plain icon.
        if( SharedPreferencesHelper.getInstance(mContext).getBoolean("isContrastHaveData",false)){//有方案
            IconfontUtil.setIcon(this, contrastText, 26, new Icon[] {HaofangIcon.ICON_CAL_CONTRAST_AFTER});
        }else{
            IconfontUtil.setIcon(this, contrastText, 26, new Icon[] {HaofangIcon.ICON_CAL_CONTRAST_BEFORE});
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the check from updateContrastIcon on every return to the foreground, so a change
        // to the flag made while this screen was paused is shown here.
        if( SharedPreferencesHelper.getInstance(mContext).getBoolean("isContrastHaveData",false)){//有方案
            IconfontUtil.setIcon(this, contrastText, 26, new Icon[] {HaofangIcon.ICON_CAL_CONTRAST_AFTER});
        }else{
            IconfontUtil.setIcon(this, contrastText, 26, new Icon[] {HaofangIcon.ICON_CAL_CONTRAST_BEFORE});
            // When no plan is stored, the result panel's add button is also reset, so the user can
            // add the current result again.
            calculationResult.resetAddButton();
        }
    }

    /**
     * 初始化监听器
     */
    private void setupListeners() {
        // Only onPageSelected does work; the other two callbacks are required by the interface and
        // are left empty.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // The keyboard is hidden on each page change so it does not stay open over the next
            // tab's form.
            @Override
            public void onPageSelected(int position) {
                //切换tab时，收起键盘
                CalculatorUtils.getInstance().hideKb(helpText);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Switching the panel between repayment patterns only redraws from the cached results;
        // nothing is recalculated.
        calculationResult.setOnTabChangeListener(new CalculationResult.OnTabChangeListener() {

            @Override
            public void onTabChange(final LoanResult.LoanPattern loanPattern) {
                // The constant is the receiver, so a null loanPattern does not throw and falls to
                // the equal-principal branch.
                if (LoanResult.LoanPattern.AVERAGE_CAPITAL_PLUS_INTEREST.equals(loanPattern)) {
                    showResult(downPayment, capitalPlusInterestResult, LoanResult.LoanPattern.AVERAGE_CAPITAL_PLUS_INTEREST);
                } else {
                    showResult(downPayment, equalPrincipalResult, LoanResult.LoanPattern.AVERAGE_CAPITAL);
                }
            }
        });

        //点击添加到方案列表
        calculationResult.setOnAddedContrastClickListener(new CalculationResult.OnAddedContrastClickListener() {

            @Override
            public void onAddedContrastClick(LoanResult.LoanPattern loanPattern) {
                // Both branches read the stored results, so nothing is saved until a calculation
                // with a non-zero amount has run.
                if (capitalPlusInterestResult == null || equalPrincipalResult == null) {
                    return;
                }
                // Both branches fill the plan entity the same way from the result for the chosen
                // pattern. Only the equal-installment branch also stores the monthly repayment and
                // its fund and commercial parts; the equal-principal branch leaves those three
                // unset.
                if (LoanResult.LoanPattern.AVERAGE_CAPITAL_PLUS_INTEREST.equals(loanPattern)) {

                    // The icon is brightened before saving, so it turns bright even if saving
                    // fails.
                    setContrastAddedIcon();//亮色图标

                    //添加到方案列表
                    LoanParamsEntity paramsEntity = new LoanParamsEntity();
                    //是否为自定义利率
                    paramsEntity.setIsCustomizedRate(isCustomizedRate);
                    //商业贷金额
                    paramsEntity.setLoanCommercialAmount(capitalPlusInterestResult.getCommercialLoanAmount());
                    //商业贷利率
                    paramsEntity.setCommercialRate(capitalPlusInterestResult.getCommercialRate());
                    //公积金金额
                    paramsEntity.setLoanFundAmount(capitalPlusInterestResult.getFundLoanAmount());
                    //公积金利率
                    paramsEntity.setFunderRate(capitalPlusInterestResult.getFundRate());
                    //商业贷款年限
                    paramsEntity.setCommercialLoanMortgageYear(capitalPlusInterestResult.getCommercialLoanMortgageYear());
                    //公积金贷款年限
                    paramsEntity.setAccumulationFundMortgageYear(capitalPlusInterestResult.getAccumulationFundMortgageYear());
                    //还款方式
                    paramsEntity.setLoanPattern(capitalPlusInterestResult.getLoanPattern().getId());
                    //利率折扣值
                    paramsEntity.setFValue(capitalPlusInterestResult.getRateDiscount().getfValue());
                    //利率折扣描述
                    paramsEntity.setSDescription(capitalPlusInterestResult.getRateDiscount().getsDescription());
                    //首付金额
                    paramsEntity.setDownPayment(capitalPlusInterestResult.getDownPayment());
                    //每月还款
                    paramsEntity.setRepayPerMonth(capitalPlusInterestResult.getRepayPerMonth());
                    //每月公积金还款
                    paramsEntity.setaRepayPerMonth(capitalPlusInterestResult.getaRepayPerMonth());
                    //每月商贷还款
                    paramsEntity.setcRepayPerMonth(capitalPlusInterestResult.getcRepayPerMonth());

                    // Stored under the application's comparison key; onCompareClick reads plans
                    // back with the same key.
                    LoanComparisonOperateHelper.saveLoanParams(paramsEntity,app.getComparisonKey());

                }else{
                    setContrastAddedIcon();//亮色图标

                    //添加到方案列表
                    LoanParamsEntity paramsEntity = new LoanParamsEntity();
                    //是否为自定义利率
                    paramsEntity.setIsCustomizedRate(isCustomizedRate);
                    //商业贷金额
                    paramsEntity.setLoanCommercialAmount(equalPrincipalResult.getCommercialLoanAmount());
                    //商业贷利率
                    paramsEntity.setCommercialRate(equalPrincipalResult.getCommercialRate());
                    //公积金金额
                    paramsEntity.setLoanFundAmount(equalPrincipalResult.getFundLoanAmount());
                    //公积金利率
                    paramsEntity.setFunderRate(equalPrincipalResult.getFundRate());
                    //商业贷款年限
                    paramsEntity.setCommercialLoanMortgageYear(equalPrincipalResult.getCommercialLoanMortgageYear());
                    //公积金贷款年限
                    paramsEntity.setAccumulationFundMortgageYear(equalPrincipalResult.getAccumulationFundMortgageYear());
                    //还款方式
                    paramsEntity.setLoanPattern(equalPrincipalResult.getLoanPattern().getId());
                    //利率折扣值
                    paramsEntity.setFValue(equalPrincipalResult.getRateDiscount().getfValue());
                    //利率折扣描述
                    paramsEntity.setSDescription(equalPrincipalResult.getRateDiscount().getsDescription());
                    //首付金额
                    paramsEntity.setDownPayment(equalPrincipalResult.getDownPayment());

                    // Same key as the equal-installment branch, so plans of both patterns share
                    // one list.
                    LoanComparisonOperateHelper.saveLoanParams(paramsEntity,app.getComparisonKey());
                }
            }
        });

        // Opens the month-by-month schedule and passes both cached results as parcelables, so the
        // detail screen receives both repayment patterns together with the panel's current loan
        // type.
        calculationResult.setOnRepaymentClickListener(new CalculationResult.OnRepaymentClickListener() {

            @Override
            public void onRepaymentClick() {
                // The detail screen is not opened until both results exist, which needs one
                // calculation with a non-zero amount.
                if (capitalPlusInterestResult == null || equalPrincipalResult == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(CalculatorTabMainActivity.this, MonthPayDetailActivity_.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("mEqualPrincipalResult", equalPrincipalResult);
                bundle.putParcelable("mMatchingServiceResult", capitalPlusInterestResult);
                bundle.putInt("loan_type", calculationResult.getLoan_type());
                intent.putExtras(bundle);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Chooses the mortgage application route by the current city: a native screen for one
        // city, a web page in the in-app browser for another, and a toast for all others. It
        // matches the city against string resources, where applyMortgageLoan matches fixed
        // literals.
        calculationResult.setOnLoanApplicationClickListener(new CalculationResult.OnLoanApplicationClickListener() {
            @Override
            public void onLoanApplicationClick() {
                if (SpProxy.getCurrCity(mContext).getName().equals(getString(R.string.shanghai))) {
                    startActivity(new Intent(mContext, ApplyMortgageLoansActivity_.class));
                } else if (SpProxy.getCurrCity(mContext).getName().equals(getString(R.string.guangzhou))) {
                    String title = getResources().getString(R.string.individual_financial_haj);
                    // The page address is the H5 domain returned by LoanApi with a fixed path and
                    // city query appended.
                    String url = String.format("%s%s", LoanApi.getInstance().getH5Domain(),
                            "ajd/mobile/h5/evaluation/index?city=gz");
                    InnerBrowserActivity.start(CalculatorTabMainActivity.this, title, url, 1);
                    DataRegisterManager.getInstance().saveCount(30);
                } else {
                    showToast(getString(R.string.my_haj_wrong_text));
                }
                // Logged after every branch, so the event also counts clicks that ended in the
                // toast.
                HaofangStatisProxy.onEvent(mContext, "Home_finance_click", "anjiedai");
            }
        });
    }

    /**
     * 显示结果按钮变亮色
     */
    public void setContrastAddedIcon() {
        // Uses the same highlighted icon that updateContrastIcon selects when plans exist.
        IconfontUtil.setIcon(CalculatorTabMainActivity.this, contrastText, 32, new Icon[] {HaofangIcon.ICON_CAL_CONTRAST_AFTER});
    }

    /**
     * 隐藏对比按钮
     */
    public void hideContrastButton(){
        // INVISIBLE keeps the button's layout space, so the title bar does not shift; disabling it
        // and the tab clicks removes both ways of interacting.
        contrastText.setVisibility(View.INVISIBLE);
        contrastText.setEnabled(false);
        tabLayout.setIsClick(false);
    }

    /**
     * Opens the comparison list only when at least one plan is stored under the comparison key; a
     * null or empty list shows a toast instead.
     */
    @Click(R.id.title_right_tv2)
    void onCompareClick() {

        List<LoanParamsEntity> mList = LoanComparisonOperateHelper.findAllLoanParams(app.getComparisonKey());
        if (mList != null && mList.size() > 0) {
            startActivity(new Intent(CalculatorTabMainActivity.this,LoanComparisonListActivity_.class));
        }else{
            showToast(getString(R.string.no_plan_please_add_plan));
        }
    }

    /**
     * The title-bar back button first collapses an open result panel; the activity finishes only
     * when the panel is already hidden.
     */
    @Click(R.id.title_back_tv1)
    void onBackClick() {
        if(calculationResult.getIsVisible()){
            calculationResult.hideWithAnimation();
        }else {
            finish();
        }
    }

    @Click(R.id.title_right_tv1)
    void onHelpClick() {
        //Nothing now 点击问号后的处理
    }


    /***
     *
     * @param context 上下文对象
     * @param amount 贷款额度
     * @param downPayment 首付
     * @param accumulationPay 公积金贷款额度
     * @param loanYears 贷款年限
     * @param accumulationYears 公积金贷款年限
     * @param unitPrice 楼盘单价
     * @param loanType 计算器类型
     * @param commercialRate 商业贷款利率
     * @param fundRate 公积金贷款利率
     */
    public static void launch(Context context, int amount, int downPayment, int accumulationPay, float loanYears,
                              float accumulationYears, int unitPrice, LoanResult.LoanType loanType,
                              double commercialRate, double fundRate) {

        // Targets the generated subclass because AndroidAnnotations performs its injection there;
        // the enum loan type travels as a Serializable, which initViews reads back to pick the
        // page.
        Intent intent = new Intent(context, CalculatorTabMainActivity_.class);
        intent.putExtra("key_calculator_loan_amount", amount);
        intent.putExtra("key_calculator_lp_price", unitPrice);
        intent.putExtra("key_calculator_loan_type", loanType);
        intent.putExtra("key_calculator_loan_lpay", downPayment);
        intent.putExtra("key_calculator_loanaccum_pay", accumulationPay);
        intent.putExtra("key_calculator_loan_years", loanYears);
        intent.putExtra("key_calculator_loan_accumyears", accumulationYears);
        intent.putExtra("key_calculator_loan_funderRate", fundRate);
        intent.putExtra("key_calculator_loan_commercialRate", commercialRate);

        context.startActivity(intent);
    }

    /**
     * Plain delegation: unlike the title-bar back button, system back does not collapse the result
     * panel first.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }


    /**
     * 单独商业贷款或单独公积金贷款计算
     *
     *
     * @param isCustomizedRate 是否改变过利息
     * @param loanAmount 贷款总额(万元)
     * @param lastAmount 组合贷款第一公积金贷款金额(万元)
     * @param loanYear 贷款年限
     * @param loanType 贷款类型
     * @param rateDiscount 商业贷款的折扣信息
     * @param commercialRate 按基准商业利率
     * @param fundRate 按基准公积金利率
     * @param downPayment 首付
     */
    public void calculateSingleLoan(boolean isCustomizedRate, int loanAmount, int lastAmount, float loanYear, LoanResult.LoanType loanType,
                                   Discount rateDiscount, double commercialRate, double fundRate, int downPayment) {
        // Calls that arrive while the panel is animating are ignored entirely, so no inputs are
        // stored and no results change.
        if (!calculationResult.isAnimating()) {
            // A zero term is replaced by half a year before calculating, e.g. 0 becomes 0.5.
            if(loanYear == 0){
                loanYear = 0.5f;
            }
            // When the panel reports an existing calculation, the whole block is skipped: the
            // cached results stay as they were and the panel is not shown again.
            if (!calculationResult.getIsCalculate()) {
                this.downPayment = downPayment;

                //贷款金额为0时不计算，只显示结果面板
                if(loanAmount != 0 || lastAmount != 0){
                    this.isCustomizedRate = isCustomizedRate;
                    if(this.isCustomizedRate){//自定义商贷
                        // A customized rate uses the calculateLoanBasic variant; otherwise
                        // calculateLoan is used, with its last flag set to false.
                        equalPrincipalResult = calculatorUtil.calculateLoanBasic(loanAmount, lastAmount, loanYear, loanType, LoanResult.LoanPattern.AVERAGE_CAPITAL, rateDiscount,commercialRate,fundRate);
                        capitalPlusInterestResult = calculatorUtil.calculateLoanBasic(loanAmount, lastAmount, loanYear, loanType, LoanResult.LoanPattern.AVERAGE_CAPITAL_PLUS_INTEREST, rateDiscount,commercialRate,fundRate);
                    }else{//不自定义
                        equalPrincipalResult = calculatorUtil.calculateLoan(loanAmount, lastAmount, loanYear, loanType, LoanResult.LoanPattern.AVERAGE_CAPITAL, rateDiscount,commercialRate,fundRate,false);
                        capitalPlusInterestResult = calculatorUtil.calculateLoan(loanAmount, lastAmount, loanYear, loanType, LoanResult.LoanPattern.AVERAGE_CAPITAL_PLUS_INTEREST, rateDiscount,commercialRate,fundRate,false);
                    }
                    // Down payment and both rates are written onto each result after calculating,
                    // so saved plans and the detail screen carry the values that were passed in.
                    equalPrincipalResult.setDownPayment(this.downPayment);
                    equalPrincipalResult.setCommercialRate(commercialRate);
                    equalPrincipalResult.setFundRate(fundRate);
                    capitalPlusInterestResult.setDownPayment(this.downPayment);
                    capitalPlusInterestResult.setCommercialRate(commercialRate);
                    capitalPlusInterestResult.setFundRate(fundRate);

                    // Results are in units of ten thousand yuan and ×10000 converts them to yuan:
                    // 0.53721 gives "5372.10". The monthly decrease is the gap between the first
                    // and second equal-principal payments, truncated to an int: 0.6000 − 0.5989 =
                    // 0.0011, giving 11. This needs at least two entries in the repayment list.
                    firstMonthRepayText = decimalFormat.format(equalPrincipalResult.getRepayFirstMonth() * 10000);
                    monthlyRepayText = decimalFormat.format(capitalPlusInterestResult.getRepayPerMonth() * 10000);
                    //等额本金月递减额 diminishingDiff
                    diminishingDiff = (int) (Math.abs(equalPrincipalResult.getRepayFirstMonth() - equalPrincipalResult.getRepayList().get(1))*10000);
                }

                // The panel always opens on the equal-installment view; the tab listener switches
                // to the other pattern on demand.
                calculationResult.showWithAnimation();
                showResult(downPayment, capitalPlusInterestResult, LoanResult.LoanPattern.AVERAGE_CAPITAL_PLUS_INTEREST);
            }
        }
    }


    /**
     * 组合贷款计算
     *
     * @param isCustomizedRate  是否自定义利率
     * @param commercialLoanAmount 商业贷款金额(万元)
     * @param lastAmount 公积金贷款金额(万元)
     */
    public void calculateCombinedLoan(boolean isCustomizedRate, int commercialLoanAmount, int lastAmount, float commercialMortgageYears, float accumulationMortgageYears, LoanResult.LoanType loanType,
                                       Discount firstRateDiscount, Discount secondRateDiscount, double commercialRate, double fundRate, int loan_lpay) {
        // The same guard as for single loans, without the getIsCalculate check, so a combined
        // calculation runs again even when the panel already holds a result.
        if (!calculationResult.isAnimating()) {
            this.downPayment = loan_lpay;

            // A zero term becomes half a year only when that part's amount is non-zero. For
            // example, commercial 0 with 0 years stays 0, while 50 with 0 years becomes 0.5; the
            // fund term below follows the same rule.
            if(commercialMortgageYears == 0){
                if(commercialLoanAmount == 0){
                    commercialMortgageYears = 0;
                }else{
                    commercialMortgageYears = (float)0.5;
                }
            }

            if(accumulationMortgageYears == 0){
                if(lastAmount == 0){
                    accumulationMortgageYears = 0;
                }else{
                    accumulationMortgageYears = (float)0.5;
                }
            }

            //贷款金额为0时不计算，只显示结果面板
            if(commercialLoanAmount != 0 || lastAmount != 0){
                // A customized rate uses the calculateLoanWithRateAumBasic variant; otherwise
                // calculateLoanWithRateAum is used, with its last flag set to true.
                if(isCustomizedRate){//自定义商贷,默认
                    equalPrincipalResult = calculatorUtil.calculateLoanWithRateAumBasic(commercialLoanAmount, lastAmount, commercialMortgageYears, accumulationMortgageYears, loanType, LoanResult.LoanPattern.AVERAGE_CAPITAL, firstRateDiscount, secondRateDiscount, commercialRate, fundRate);
                    capitalPlusInterestResult = calculatorUtil.calculateLoanWithRateAumBasic(commercialLoanAmount, lastAmount, commercialMortgageYears, accumulationMortgageYears, loanType, LoanResult.LoanPattern.AVERAGE_CAPITAL_PLUS_INTEREST, firstRateDiscount, secondRateDiscount, commercialRate, fundRate);
                }else{
                    equalPrincipalResult = calculatorUtil.calculateLoanWithRateAum(commercialLoanAmount, lastAmount, commercialMortgageYears, accumulationMortgageYears, loanType, LoanResult.LoanPattern.AVERAGE_CAPITAL, firstRateDiscount, secondRateDiscount, commercialRate, fundRate,true);
                    capitalPlusInterestResult = calculatorUtil.calculateLoanWithRateAum(commercialLoanAmount, lastAmount, commercialMortgageYears, accumulationMortgageYears, loanType, LoanResult.LoanPattern.AVERAGE_CAPITAL_PLUS_INTEREST, firstRateDiscount, secondRateDiscount, commercialRate, fundRate,true);
                }
                equalPrincipalResult.setDownPayment(this.downPayment);
                equalPrincipalResult.setCommercialRate(commercialRate);
                equalPrincipalResult.setFundRate(fundRate);
                capitalPlusInterestResult.setDownPayment(this.downPayment);
                capitalPlusInterestResult.setCommercialRate(commercialRate);
                capitalPlusInterestResult.setFundRate(fundRate);
                // Same conversion to yuan and the same first-minus-second-month decrease as for
                // single loans.
                firstMonthRepayText = decimalFormat.format(equalPrincipalResult.getRepayFirstMonth() * 10000);
                monthlyRepayText = decimalFormat.format(capitalPlusInterestResult.getRepayPerMonth() * 10000);
                //等额本金月递减额 diminishingDiff
                diminishingDiff = (int) (Math.abs(equalPrincipalResult.getRepayFirstMonth() - equalPrincipalResult.getRepayList().get(1))*10000);
            }
            calculationResult.showWithAnimation();
            // Passes loan_lpay, which was just copied into the downPayment field, so later tab
            // switches draw the same down-payment slice.
            showResult(loan_lpay, capitalPlusInterestResult, LoanResult.LoanPattern.AVERAGE_CAPITAL_PLUS_INTEREST);
        }
    }

    // 更新结果显示
    private void showResult(int loan_lpay, LoanResult loanResult, LoanResult.LoanPattern loanPrincipalPattern) {

        // Null only while no calculation with a non-zero amount has run; the chart then switches
        // to its non-normal state and redraws.
        if (loanResult == null) {
            // 结果为空
            pieChart.setNormal(false);
            pieChart.invalidate();
        } else {
            // Equal installment shows one constant monthly amount, while equal principal shows the
            // first month's amount together with the monthly decrease.
            if(loanPrincipalPattern == LoanResult.LoanPattern.AVERAGE_CAPITAL_PLUS_INTEREST){
                calculationResult.setMoney(monthlyRepayText);
            }else{
                //显示结果
                calculationResult.setMoney(firstMonthRepayText);
                //等额本金月递减额
                calculationResult.setDiminishingmountmoney(diminishingDiff + "");
            }
            pieChart.setNormal(true);
            // 造数据
            ArrayList<ChartDataBean> data = buildChartData(loan_lpay, loanResult.getLoanTotalAmount(), loanResult
                            .getInterestAmount());
            // A failure in the chart adapter is printed and swallowed, so the panel still shows
            // the text results.
            try {
                pieChart.setAdapter(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 根据绘图数据源绘制
     * @param loan_lpay 首付数
     * @param loan_amount 贷款总额
     * @param interestAmount 利息总额
     * @return 饼状图数据
     */
    private ArrayList<ChartDataBean> buildChartData(int loan_lpay,int loan_amount,double interestAmount) {
        // A negative down payment is clamped to zero so it cannot produce a negative slice or
        // shrink the total.
        if (loan_lpay < 0) {
            loan_lpay = 0;
        }
        // Every slice is its share of this total as a percentage. Example: down 30, loan 70,
        // interest 20.5 gives a sum of 120.5, so loan 58.09%, interest 17.01% and down payment
        // 24.90%.
        double sum = loan_lpay + loan_amount + interestAmount;

        ArrayList<ChartDataBean> chartDataBeen = new ArrayList<ChartDataBean>();
        // sum is a double, so the int loan amount is divided as floating point rather than
        // truncated.
        ChartDataBean loan_amount_db = new ChartDataBean((float) (loan_amount / sum * 100), "#ff4400");
        loan_amount_db.setValue(getString(R.string.calculator_money_million_template, loan_amount));
        loan_amount_db.setValDesc(getString(R.string.calculator_label_loan_mount));

        ChartDataBean interestAmount_db = new ChartDataBean((float) (interestAmount / sum * 100), "#6bace4");
        // Interest under one ten-thousand unit is shown in yuan, rounded (0.3456 becomes 3456);
        // larger interest is truncated to whole ten-thousand units (20.9 becomes 20).
        if (interestAmount < 1) {
            interestAmount_db.setValue(getString(R.string.calculator_money_template, Math.round(interestAmount * 10000)));
        } else{
            interestAmount_db.setValue(getString(R.string.calculator_money_million_template, (int)interestAmount));
        }
        interestAmount_db.setValDesc(getString(R.string.calculator_label_interest));

        // This slice is always built but added to the list only when the down payment is positive.
        ChartDataBean loan_lpay_db = new ChartDataBean((float) (loan_lpay / sum * 100), "#ffca6e");
        loan_lpay_db.setValue(getString(R.string.calculator_money_million_template, loan_lpay));
        loan_lpay_db.setValDesc(getString(R.string.calculator_label_down_payment));

        // Slices are ordered loan, interest, then down payment, which sets their order in the
        // chart.
        chartDataBeen.add(loan_amount_db);
        chartDataBeen.add(interestAmount_db);

        if (loan_lpay > 0) {
            chartDataBeen.add(loan_lpay_db);
        }

        return chartDataBeen;
    }

    /**
     * 按所在城市申请按揭贷款
     */
    public void applyMortgageLoan() {
        // Same dispatch and event logging as the panel's loan-application listener, but it matches
        // the city against fixed literals and uses this activity as the context.
        if (SpProxy.getCurrCity(this).getName().equals("上海")) {
            startActivity(new Intent(this, ApplyMortgageLoansActivity_.class));
        } else if (SpProxy.getCurrCity(this).getName().equals("广州")) {
            InnerBrowserActivity.start(this, getResources().getString(R.string.individual_financial_haj),
                    String.format("%s%s", LoanApi.getInstance().getH5Domain(), "ajd/mobile/h5/evaluation/index?city=gz"),
                    1);
            DataRegisterManager.getInstance().saveCount(30);
        } else {
            showToast(getString(R.string.my_haj_wrong_text));
        }
        HaofangStatisProxy.onEvent(this, "Home_finance_click", "anjiedai");
    }

    /**
     * 打开介绍页面
     */
    public void openHfdIntro() {
        // Opens the introduction page in the in-app browser, with its title taken from resources.
        InnerBrowserActivity.start(this, getResources().getString(R.string.hfd_info_title),
                "https://loan.example/mobile/touchweb/info/introduceHFDH5.html", 1);
    }
}
