/*
 * Runs a loan calculator screen. It loads loan products from the loan API, lets the user pick a
 * period, a repayment method and a rate from dialogs, and requests a repayment breakdown for the
 * typed amount. The three pick views are chained by text watchers: a new period rebuilds the
 * repayment methods, and a new method rebuilds the rates, so each list follows the choice above
 * it. Choosing a property on another screen reloads the products for that property and leaves out
 * the zero-cost rate. The result appears as a pie chart and text in an expanding panel, which
 * links to a monthly detail screen.
 */
package com.fenralia.haofang.business.hfd.xfcalculator;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.piechart.ChartDataBean;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.hfd.calculator.CalculationResultBean;
import com.fenralia.haofang.api.entity.hfd.calculator.CalculationResultData;
import com.fenralia.haofang.api.entity.hfd.calculator.XfDownPaymentLoanBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.hfloan.HfLoanLoupanListActivity_;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.widget.CustomDialog;
import com.fenralia.haofang.widget.component.PaTitleView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_xf_calculator)
public class XfCalculatorActivity extends BaseActivity {

    @ViewById(R.id.view_calculator_result)
    XfCalculatorResult resultView;

    @ViewById(R.id.tv_icon_1)
    TextView loanPeriodIcon;

    @ViewById(R.id.tv_icon_2)
    TextView repaymentIcon;

    @ViewById(R.id.tv_icon_3)
    TextView rateIcon;

    @ViewById(R.id.tv_icon_4)
    TextView propertyIcon;

    @ViewById(R.id.tv_intent_property)
    TextView intentPropertyView;

    /**
     * Property id returned by the property picker. It is -1 when the result has no "loupan_id"
     * extra, and 0 before any pick.
     */
    private int loupanId;

    private DecimalFormat numberFormat;

    @ViewById(R.id.et_amount_of_money)
    EditText amountInput;

    @ViewById(R.id.tv_loan_period)
    TextView loanPeriodView;

    @ViewById(R.id.tv_repayment_method)
    TextView repaymentMethodView;

    @ViewById(R.id.tv_interest_rate)
    TextView interestRateView;

    @ViewById(R.id.tv_start_calculation)
    TextView startCalculationView;

    /**
     * Product data from the last successful load. parsePeriods reads its period list.
     */
    private XfDownPaymentLoanBean.XfDownPaymentLoanData loanData;

    /**
     * 当有楼盘id存在的时候，不能选择0成本
     */
    private boolean zeroCostDisabled;

    /**
     * Each builder holds the item list of one dialog. setItems replaces that list whenever the
     * choice above it changes.
     */
    private CustomDialog.Builder periodDialog = new CustomDialog.Builder(this);
    private CustomDialog.Builder repaymentDialog = new CustomDialog.Builder(this);
    private CustomDialog.Builder rateDialog = new CustomDialog.Builder(this);

    /**
     * Per-period entries from the last loaded data. Both update methods scan it by matching the
     * period label.
     */
    private List<XfDownPaymentLoanBean.XfDownPaymentLoanData.AListEntity> periodEntries;

    /**
     * Maps repayment method names to ids for the current period only. calculate sends the id and
     * rejects a method that is not in this map.
     */
    private Map<String, Integer> repaymentMethodIds;

    /**
     * Labels such as "12期", one for each period entry, in the server's order.
     */
    private ArrayList<String> periodLabels;

    private double loanAmount;
    private int loanPeriod;
    private String repaymentMethod;
    /**
     * 利率，单位：万分之一
     */
    private int interestRateBasisPoints;

    /**
     * Repayment method name with each full-width comma turned into a line break, for the result
     * text.
     */
    private String repaymentDescription;

    /**
     * resultBean wraps the status, message and data of the last successful calculation for the
     * detail screen. resultData feeds the chart.
     */
    private CalculationResultBean resultBean;
    private CalculationResultData resultData;

    /**
     * Opens the property list with request code 1. onActivityResult reads the pick back.
     */
    @Click(R.id.tv_intent_property)
    void chooseLoupan() {
        Intent intent = new Intent(XfCalculatorActivity.this, HfLoanLoupanListActivity_.class);
        intent.putExtra("isFormLoanDemandFragment", 1);
        startActivityForResult(intent, 1);
    }

    @Click(R.id.tv_loan_period)
    void showPeriodDialog() {
        periodDialog.setTitle("贷款期数").setTargetView(loanPeriodView);

        CustomDialog dialog = periodDialog.create();
        periodDialog.setSelectedColor(Color.parseColor("#ff7800"));
        dialog.show();
    }

    /**
     * Rebuilds the repayment method list for a period label and keeps the method view on a valid
     * entry.
     */
    private void updateRepaymentMethods(String period) {
        repaymentMethodIds = new HashMap<>();
        for (XfDownPaymentLoanBean.XfDownPaymentLoanData.AListEntity aListEntity : periodEntries) {
            // Labels are built as month count plus "期", so a period of 12 matches "12期". If two
            // names are the same, the later id wins.
            if (period.equals(aListEntity.getIMonth() + "期")) {
                for (XfDownPaymentLoanBean.XfDownPaymentLoanData.AListEntity.ALoanTermsEntity aLoanTermsEntity : aListEntity.getALoanTerms()) {
                    repaymentMethodIds.put(aLoanTermsEntity.getSRepayMethodName(), aLoanTermsEntity.getIRepayMethodId());
                }
            }
        }

        // The order follows HashMap iteration, not the server's order, so methods.get(0) is
        // whichever key the map yields first.
        ArrayList<String> methods = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : repaymentMethodIds.entrySet()) {
            methods.add(entry.getKey());
        }
        // With no methods for this period, the dialog and the method view keep their old contents.
        if (methods.size() == 0) {
            return;
        }
        repaymentDialog.setItems(methods);

        // Setting new text fires the repayment watcher, which rebuilds the rates. Kept text fires
        // nothing, so the else branch rebuilds the rates directly.
        if (!methods.contains(repaymentMethodView.getText().toString().trim())) {
            repaymentMethodView.setText(methods.get(0));
        } else {
            updateInterestRates(period, repaymentMethodView.getText().toString().trim());
        }
    }

    /**
     * Builds the rate labels for one period and method pair, with "0成本" first unless a property is
     * chosen.
     */
    private void updateInterestRates(String period, String repaymentMethod) {
        ArrayList<String> rates = new ArrayList<>();
        if (!zeroCostDisabled) {
            // 当有楼盘id存在的时候，不能选择0成本
            rates.add("0成本");
        }

        for (XfDownPaymentLoanBean.XfDownPaymentLoanData.AListEntity aListEntity : periodEntries) {
            if (period.equals(aListEntity.getIMonth() + "期")) {
                for (XfDownPaymentLoanBean.XfDownPaymentLoanData.AListEntity.ALoanTermsEntity aLoanTermsEntity : aListEntity.getALoanTerms()) {
                    if (repaymentMethod.equals(aLoanTermsEntity.getSRepayMethodName())) {
                        for (XfDownPaymentLoanBean.XfDownPaymentLoanData.AListEntity.ALoanTermsEntity.ARatesEntity aRatesEntity : aLoanTermsEntity.getARates()) {
                            // Rates are in ten-thousandths. For example, 550 gives 5.5 and the
                            // label "5.5%(有抵押)". A loan method code other than 0, 1 or 2 adds no
                            // label.
                            double rate = aRatesEntity.getIRate();
                            if (aRatesEntity.getILoanMethod() == 0) {
                                rates.add(rate / 100 + "%(无抵押)");
                            } else if (aRatesEntity.getILoanMethod() == 1) {
                                rates.add(rate / 100 + "%(有抵押)");
                            } else if (aRatesEntity.getILoanMethod() == 2) {
                                rates.add(rate / 100 + "%(有按揭)");
                            }
                        }
                    }
                }
            }
        }

        if (rates.size() == 0) {
            return;
        }
        rateDialog.setItems(rates);

        // Keeps the current rate if it is still offered. Otherwise it falls back to the first
        // entry, which is "0成本" when that option is allowed.
        if (!rates.contains(interestRateView.getText().toString().trim())) {
            interestRateView.setText(rates.get(0));
        }
    }

    @Click(R.id.tv_repayment_method)
    void showRepaymentDialog() {
        repaymentDialog.setTitle("还款方式").setTargetView(repaymentMethodView);

        CustomDialog dialog = repaymentDialog.create();
        repaymentDialog.setSelectedColor(Color.parseColor("#ff7800"));
        dialog.show();
    }

    @Click(R.id.tv_interest_rate)
    void showRateDialog() {
        rateDialog.setTitle("利率").setTargetView(interestRateView);

        CustomDialog dialog = rateDialog.create();
        rateDialog.setSelectedColor(Color.parseColor("#ff7800"));
        dialog.show();
    }

    /**
     * Checks the fields in order and shows one message for the first one missing. Only when all
     * are filled does it parse them and send the request.
     */
    @Click(R.id.tv_start_calculation)
    void calculate() {
        String amount = amountInput.getText().toString().trim();
        String period = loanPeriodView.getText().toString().trim();
        String repaymentMethod = repaymentMethodView.getText().toString().trim();
        String interestRate = interestRateView.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            showToast("请输入贷款金额");
        } else if (TextUtils.isEmpty(period)) {
            showToast("请选择贷款期数");
        } else if (TextUtils.isEmpty(repaymentMethod)) {
            showToast("请选择还款方式");
        } else if (TextUtils.isEmpty(interestRate)) {
            showToast("请选择利率");
        } else if (!repaymentMethodIds.containsKey(repaymentMethod)) {
            showToast("请选择还款方式");
        } else {
            // 输入完整
            loanAmount = Double.parseDouble(amount);
            // Strips every non-digit from the label, so "12期" gives 12.
            loanPeriod = Integer.parseInt(Pattern.compile("[^0-9]").matcher(period).replaceAll(""));
            // Take the number before "%" and scale it back to ten-thousandths, the unit the rate
            // list was built from. For example, "5.5%(有抵押)" gives 5.5 × 100 = 550. The value
            // is rounded to the nearest whole unit. The "0成本" option has no "%": it is a zero rate.
            interestRateBasisPoints = interestRate.contains("%")
                    ? (int) Math.round(Double.parseDouble(interestRate.substring(0, interestRate.indexOf("%"))) * 100) : 0;
            this.repaymentMethod = repaymentMethod;

            int repaymentMethodID = repaymentMethodIds.get(this.repaymentMethod);
            // For example, "A，B" becomes "A" and "B" on two lines.
            repaymentDescription = Pattern.compile("，").matcher(this.repaymentMethod).replaceAll("\n");
            requestPayDetail(app.getUserInfo().getsToken(), loanAmount, loanPeriod, repaymentMethodID, interestRateBasisPoints);
        }
    }

    /**
     * @param token           token
     * @param loanAmount      贷款总额
     * @param loanPeriod      贷款期数
     * @param repaymentMethod 还款方式
     * @param rateBasisPoint  利率
     */
    void requestPayDetail(String token,
                          double loanAmount,
                          int loanPeriod,
                          int repaymentMethod,
                          int rateBasisPoint) {
        // The progress shown here is closed in onFinal.
        showLoadingProgress();
        app.getLoanApi().getPayDetailData(token, loanAmount, loanPeriod, repaymentMethod, rateBasisPoint, new PaJsonResponseCallback<CalculationResultData>() {

            @Override
            public void onSuccess(int paJsonStatus, String message, CalculationResultData result, PaHttpResponse httpResponse) {
                handleResult(paJsonStatus, message, result, httpResponse);
            }

            public void handleResult(int paJsonStatus, String message, CalculationResultData result, PaHttpResponse httpResponse) {
                // A null result is ignored, so the panel keeps any earlier result.
                if (result != null) {
                    resultBean = new CalculationResultBean();
                    resultBean.setCode(paJsonStatus);
                    resultBean.setMsg(message);
                    resultBean.setData(result);
                    resultData = result;
                    refreshResult();
                }
            }

            @Override
            public void onFailure(int paJsonStatus, String message, PaHttpException e) {
                showToast(message);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void refreshResult() {
        resultView.setStartCalculationEnabled(startCalculationView);
        /**
         * 设置饼状图
         */
        ArrayList<ChartDataBean> data = buildChartData(resultData.getIItemCount(), resultData.getITotalInterest());
        resultView.setOvalData(data);
        /**
         * 设置饼状图下面文字说明内容
         */
        resultView.setXfCalculationResultData(repaymentDescription, resultData.getIItemCount(), resultData.getITotalInterest(), Integer.parseInt(resultData.getIRebackCount()));
        //显示
        resultView.expand();
    }

    @AfterViews
    void initViews() {
        initPaLeftTitle(this, -1, null, -1, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.loan_calculator, null, -1);
        initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View view) {
                // Back first collapses an open result panel, and only finishes the screen when the
                // panel is hidden.
                if(resultView.getIsVisible()){
                    resultView.collapse();
                }else {
                    XfCalculatorActivity.this.finish();
                }
            }

            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });

        numberFormat = new DecimalFormat("######0.00");

        IconfontUtil.setIcon(this, loanPeriodIcon, new Icon[]{HaofangIcon.NEXT});
        IconfontUtil.setIcon(this, repaymentIcon, new Icon[]{HaofangIcon.IC_ARROW_DOWN});
        IconfontUtil.setIcon(this, rateIcon, new Icon[]{HaofangIcon.IC_ARROW_DOWN});
        IconfontUtil.setIcon(this, propertyIcon, new Icon[]{HaofangIcon.IC_ARROW_DOWN});

        resultView.setOnRepaymentClickListener(new XfCalculatorResult.CheckRepaymentDetailsListener() {
            @Override
            public void onCheckRepaymentDetails() {
                // Passes the wrapped result of the last successful calculation. It is null until
                // one succeeds.
                XfMonthPayDetailActivity.start(mContext, resultBean);
            }
        });

        intentPropertyView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A new property name, set in onActivityResult, reloads the products for the
                // stored property id.
                if (intentPropertyView.getText() != null) {
                    loadLoanDataForLoupan(loupanId);
                } else {
                    loadLoanData();
                }
            }
        });

        // 贷款期限
        loanPeriodView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped. updatePeriodUi clears this view when no periods exist.
                if (!TextUtils.isEmpty(loanPeriodView.getText().toString().trim())) {
                    updateRepaymentMethods(loanPeriodView.getText().toString().trim());
                }
            }
        });
        // 还款方式
        repaymentMethodView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both the period and the method are needed to look up rates.
                if (!TextUtils.isEmpty(loanPeriodView.getText().toString().trim())
                        && !TextUtils.isEmpty(repaymentMethodView.getText().toString().trim())) {
                    updateInterestRates(loanPeriodView.getText().toString().trim(), repaymentMethodView.getText().toString().trim());
                }
            }
        });

        /**
         * 加载页面元素
         */
        loadLoanData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, not the request code. Setting the name fires the
        // property watcher, which reloads the product data.
        if (data != null) {
            if (resultCode == 1) {
                loupanId = data.getIntExtra("loupan_id", -1);
                String loupan = data.getStringExtra("loupan");
                if (loupan != null) {
                    intentPropertyView.setText(loupan);
                }
            }
        }
    }

    /**
     * Turns the two amounts into percentage slices. For example, 100000 principal and 5000
     * interest give a total of 105000, so the slices are about 95.24 and 4.76.
     */
    private ArrayList<ChartDataBean> buildChartData(double itemCount, double iTotalInterest) {
        double count = itemCount + iTotalInterest;
        ArrayList<ChartDataBean> data;
        data = new ArrayList<>();
        ChartDataBean bean1 = new ChartDataBean((float) (itemCount / count * 100), "#ff7800");
        ChartDataBean bean2 = new ChartDataBean((float) (iTotalInterest / count * 100), "#fad400");
        data.add(bean1);
        data.add(bean2);
        return data;
    }

    void loadLoanData() {
        showLoadingProgress();
        app.getLoanApi().getDownPaymentLoanData(new PaJsonResponseCallback<XfDownPaymentLoanBean.XfDownPaymentLoanData>() {

            @Override
            public void onSuccess(int paJsonStatus, String message, XfDownPaymentLoanBean.XfDownPaymentLoanData result, PaHttpResponse httpResponse) {
                handleDownPaymentData(paJsonStatus, message, result, httpResponse);
            }

            // Stores the general products, rebuilds the period list, and marks the zero-cost rate
            // as allowed.
            public void handleDownPaymentData(int paJsonStatus, String message, XfDownPaymentLoanBean.XfDownPaymentLoanData result, PaHttpResponse httpResponse) {
                if (result != null) {
                    loanData = result;
                    parsePeriods();
                    zeroCostDisabled = false;
                }
            }

            @Override
            public void onFailure(int paJsonStatus, String message, PaHttpException e) {
                showToast(message);
                // On failure, the dialogs are rebuilt from the period labels already held, or
                // cleared if there are none.
                updatePeriodUi();
            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }

    void loadLoanDataForLoupan(int loupanId) {
        showLoadingProgress();
        app.getLoanApi().getDownPaymentLoanData(loupanId, new PaJsonResponseCallback<XfDownPaymentLoanBean.XfDownPaymentLoanData>() {

            @Override
            public void onSuccess(int paJsonStatus, String message, XfDownPaymentLoanBean.XfDownPaymentLoanData result, PaHttpResponse httpResponse) {
                handleDownPaymentData(paJsonStatus,message,result,httpResponse);
            }

            // Stores the products for the property. The flag is set before parsePeriods so the
            // rebuilt rate list has no "0成本".
            public void handleDownPaymentData(int paJsonStatus, String message, XfDownPaymentLoanBean.XfDownPaymentLoanData result, PaHttpResponse httpResponse) {
                if (result != null) {
                    loanData = result;
                    zeroCostDisabled = true;
                    parsePeriods();
                }
            }

            @Override
            public void onFailure(int paJsonStatus, String message, PaHttpException e) {
                showToast(message);
                updatePeriodUi();
            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void parsePeriods() {
        periodLabels = new ArrayList<>();
        periodEntries = loanData.getAList();
        for (XfDownPaymentLoanBean.XfDownPaymentLoanData.AListEntity aListEntity : periodEntries) {
            String periodLabel = aListEntity.getIMonth() + "期";
            periodLabels.add(periodLabel);
        }
        updatePeriodUi();
    }

    private void updatePeriodUi() {
        // With no periods, every dialog list and pick view is cleared. The watchers ignore the
        // empty text.
        if (periodLabels == null || periodLabels.size() < 1) {
            ArrayList<String> empty = new ArrayList<>();
            periodDialog.setItems(empty);
            repaymentDialog.setItems(empty);
            rateDialog.setItems(empty);

            loanPeriodView.setText("");
            repaymentMethodView.setText("");
            interestRateView.setText("");
        } else {
            periodDialog.setItems(periodLabels);
            // The current period is kept if it is still offered; otherwise the first period is
            // chosen.
            if (!periodLabels.contains(loanPeriodView.getText().toString().trim())) {
                loanPeriodView.setText(periodLabels.get(0));
            }
            // These direct calls rebuild the method and rate lists even when the period label has
            // not changed, because then no watcher fires.
            updateRepaymentMethods(loanPeriodView.getText().toString().trim());
            updateInterestRates(loanPeriodView.getText().toString().trim(),
                    repaymentMethodView.getText().toString().trim());
        }
    }
}
