package com.fenralia.haofang.business.calculator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.calculator.LoanResult;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.calculator.entity.LoanParamsEntity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * 贷款方案对比：把在对比列表中选中的两个方案并排显示
 */
@EActivity(R.layout.activity_loan_comparison_detail)
public class LoanComparisonDetailActivity extends BaseActivity {

    private static final String KEY_PARAMS = "key_comparison_params";

    @ViewById(R.id.loan_comparison_label_tv)
    TextView labelTv;
    @ViewById(R.id.loan_comparison_save)
    TextView saveTv;
    @ViewById(R.id.loan_comparison_back)
    TextView backTv;
    @ViewById(R.id.house_total_price1)
    TextView houseTotalPriceTv1;
    @ViewById(R.id.house_total_price2)
    TextView houseTotalPriceTv2;
    @ViewById(R.id.first_pay1)
    TextView firstPayTv1;
    @ViewById(R.id.first_pay2)
    TextView firstPayTv2;
    @ViewById(R.id.taotal_loan1)
    TextView totalLoanTv1;
    @ViewById(R.id.taotal_loan2)
    TextView totalLoanTv2;
    @ViewById(R.id.loan_comparison_interest1)
    TextView interestTv1;
    @ViewById(R.id.loan_comparison_interest2)
    TextView interestTv2;
    @ViewById(R.id.taotal_repayment1)
    TextView totalRepaymentTv1;
    @ViewById(R.id.taotal_repayment2)
    TextView totalRepaymentTv2;
    @ViewById(R.id.period_repayment1)
    TextView periodRepaymentTv1;
    @ViewById(R.id.period_repayment2)
    TextView periodRepaymentTv2;
    @ViewById(R.id.average_month_pay1)
    TextView averageMonthPayTv1;
    @ViewById(R.id.average_month_pay2)
    TextView averageMonthPayTv2;
    @ViewById(R.id.first_month_pay1)
    TextView firstMonthPayTv1;
    @ViewById(R.id.first_month_pay2)
    TextView firstMonthPayTv2;
    @ViewById(R.id.month_decline1)
    TextView monthDeclineTv1;
    @ViewById(R.id.month_decline2)
    TextView monthDeclineTv2;

    /**
     * 对比列表中选中的方案，按列表顺序
     */
    public static void start(Context context, ArrayList<LoanParamsEntity> params) {
        Intent intent = new Intent(context, LoanComparisonDetailActivity_.class);
        intent.putParcelableArrayListExtra(KEY_PARAMS, params);
        context.startActivity(intent);
    }

    @AfterViews
    void initViews() {
        labelTv.setText(R.string.loan_comparison_detail_title);
        IconfontUtil.setIcon(this, backTv, new Icon[]{HaofangIcon.IC_BACK});
        ArrayList<LoanParamsEntity> params = getIntent().getParcelableArrayListExtra(KEY_PARAMS);
        PaCalculatorUtil calculatorUtil = new PaCalculatorUtil(app);
        if (params != null && params.size() > 0) {
            showPlan(LoanComparisonOperateHelper.calculateLoanResult(calculatorUtil, params.get(0)),
                    houseTotalPriceTv1, firstPayTv1, totalLoanTv1, interestTv1, totalRepaymentTv1,
                    periodRepaymentTv1, averageMonthPayTv1, firstMonthPayTv1, monthDeclineTv1);
        }
        if (params != null && params.size() > 1) {
            showPlan(LoanComparisonOperateHelper.calculateLoanResult(calculatorUtil, params.get(1)),
                    houseTotalPriceTv2, firstPayTv2, totalLoanTv2, interestTv2, totalRepaymentTv2,
                    periodRepaymentTv2, averageMonthPayTv2, firstMonthPayTv2, monthDeclineTv2);
        }
    }

    /**
     * 金额以万元计算，月供以元显示；等额本息只有平均月供，等额本金只有首月月供和每月递减
     */
    private void showPlan(LoanResult result, TextView totalPrice, TextView firstPay, TextView totalLoan,
            TextView interest, TextView totalRepayment, TextView period, TextView averageMonthPay,
            TextView firstMonthPay, TextView monthDecline) {
        totalPrice.setText(getString(R.string.calculator_money_million_decimal,
                result.getDownPayment() + result.getLoanTotalAmount()));
        firstPay.setText(getString(R.string.calculator_money_million_decimal, result.getDownPayment()));
        totalLoan.setText(getString(R.string.calculator_money_million_template, result.getLoanTotalAmount()));
        interest.setText(getString(R.string.calculator_money_million_decimal, result.getInterestAmount()));
        totalRepayment.setText(getString(R.string.calculator_money_million_decimal, result.getRepayTotalAmount()));
        period.setText(getString(R.string.month_pay_item_period, result.getRepayMonths()));
        String none = getString(R.string.loan_comparison_none);
        if (result.getLoanPattern() == LoanResult.LoanPattern.AVERAGE_CAPITAL) {
            averageMonthPay.setText(none);
            firstMonthPay.setText(getString(R.string.calculator_money_template,
                    Math.round(result.getRepayFirstMonth() * 10000)));
            List<Double> repayList = result.getRepayList();
            if (repayList != null && repayList.size() > 1) {
                monthDecline.setText(getString(R.string.calculator_money_template,
                        Math.round(Math.abs(repayList.get(0) - repayList.get(1)) * 10000)));
            } else {
                monthDecline.setText(none);
            }
        } else {
            averageMonthPay.setText(getString(R.string.calculator_money_template,
                    Math.round(result.getRepayPerMonth() * 10000)));
            firstMonthPay.setText(none);
            monthDecline.setText(none);
        }
    }

    void onBackClick() {
        onUiFinish();
    }

    /**
     * 把对比结果截图保存到相册
     */
    void onSaveClick() {
        View content = getWindow().getDecorView().findViewById(android.R.id.content);
        if (content == null || content.getWidth() == 0 || content.getHeight() == 0) {
            showToast(R.string.loan_comparison_save_fail);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(bitmap));
        String uri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,
                getString(R.string.loan_comparison_detail_title), null);
        showToast(TextUtils.isEmpty(uri) ? R.string.loan_comparison_save_fail : R.string.loan_comparison_save_success);
    }
}
