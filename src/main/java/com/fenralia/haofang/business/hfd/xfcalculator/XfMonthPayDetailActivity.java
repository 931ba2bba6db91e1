/*
 * Shows the month-by-month repayment details of a loan calculation. start puts the
 * CalculationResultBean into the intent and launches the underscored subclass. Once the views are
 * bound, init reads the bean back, sets the title bar, fills the summary fields and fills the
 * expandable list of payments, opening its first group.
 */
package com.fenralia.haofang.business.hfd.xfcalculator;

import android.content.Context;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfd.calculator.CalculationResultBean;
import com.fenralia.haofang.api.entity.hfd.calculator.CalculationResultData;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import java.text.DecimalFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_xf_month_pay_detail)
public class XfMonthPayDetailActivity extends BaseActivity{

    @ViewById(R.id.month_pay_interest)
    TextView interestView;
    @ViewById(R.id.month_pay_taotal_loan)
    TextView totalLoanView;
    @ViewById(R.id.month_pay_taotal_repayment)
    TextView totalRepaymentView;
    @ViewById(R.id.month_pay_taotal_period)
    TextView totalPeriodView;
    @ViewById(R.id.month_pay_list)
    ExpandableListView payList;

    private CalculationResultBean resultBean;
    private CalculationResultData resultData;
    private XfMonthPayDetailAdapter adapter;
    private DecimalFormat decimalFormat;

    public static void start(Context context, CalculationResultBean resultBean) {
        final Intent intent = new Intent(context, XfMonthPayDetailActivity_.class);
        // The key must match the one init reads back.
        intent.putExtra("CalculationResultBean", resultBean);
        context.startActivity(intent);
    }

    @AfterViews
    void init() {
        decimalFormat = new DecimalFormat("######0.00");
        initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.hfb_loan_info_item_repayment_details, null, -1);
        // Null if the activity was not launched through start, which makes the next line throw.
        resultBean = getIntent().getParcelableExtra("CalculationResultBean");
        resultData = resultBean.getData();
        fillViews();
    }


    private void fillViews(){
        interestView.setText(String.format(getString(R.string.month_pay_element),
                (resultData.getITotalInterest() == 0) ? decimalFormat.format(0) : formatMoney(resultData.getITotalInterest()/100.0)));
        // Both totals are hundredths divided by 1,000,000 and shown in 万 with two decimals.
        totalLoanView.setText(String.format(getString(R.string.month_pay_wan), ""+decimalFormat.format(resultData.getIItemCount()/1000000.0)));
        totalRepaymentView.setText(String.format(getString(R.string.month_pay_wan),""+decimalFormat.format(resultData.getIItemTotal()/1000000.0)));
        totalPeriodView.setText(String.format(getString(R.string.month_pay_period), ""+resultData.getIRebackCount()));

        adapter = new XfMonthPayDetailAdapter(this);
        // Removes the default group arrow.
        payList.setGroupIndicator(null);
        adapter.setEntities(resultData.getAList());
        payList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Called after setAdapter, since expanding needs the adapter's groups.
        payList.expandGroup(0);
    }

    public String formatMoney(double num) {
        // A new formatter on each call, grouping thousands and always showing exactly two
        // decimals.
        DecimalFormat df = new DecimalFormat("#,###.00");
        return df.format(num);
    }


}
