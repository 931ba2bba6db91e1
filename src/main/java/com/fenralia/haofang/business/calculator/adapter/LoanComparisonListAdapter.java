/*
 * Shows each LoanResult as a comparison row with a plan label, a monthly figure and loan amounts,
 * and lets the user tick at most two rows. getView fills the row from mList and rebuilds the tick
 * from checkedPositions. The click handler on the checkbox frame updates that map, checkedCount
 * and the compare button together, and reports each accepted change to the OnListCheckListener.
 * The compare button is enabled only when the second row gets ticked, and is disabled on any
 * untick or by clearSelection.
 */
package com.fenralia.haofang.business.calculator.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norronia.android.library.base.HBaseAdapter;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.ViewHolder;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.calculator.LoanResult;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import java.util.ArrayList;
import java.util.HashMap;

public class LoanComparisonListAdapter extends HBaseAdapter<LoanResult> {
    /**
     * Cast from the View passed to the constructor, so that view must be a Button or the
     * constructor throws ClassCastException.
     */
    private Button compareButton;
    /**
     * Keyed by row index, not by LoanResult, so if the list is reordered or changed the ticks stay
     * on the old positions. Unticked rows are removed, never stored as false.
     */
    private HashMap<Integer, Boolean> checkedPositions = new HashMap<Integer, Boolean>();   // 选中的项

    /**
     * The callbacks fire only after a tick or untick has been accepted; a rejected third tick
     * triggers neither.
     */
    public interface OnListCheckListener {
        /**
         * 当某一项被选中时执行
         */
        void onItemChecked(int position);
        void onItemUnchecked(int position);
    }
    OnListCheckListener checkListener;
    /**
     * Number of ticked rows, which the click handler keeps between 0 and 2.
     */
    private int checkedCount = 0;

    public LoanComparisonListAdapter(Activity context, ArrayList<LoanResult> arrList, OnListCheckListener listener, View compareBtn) {
        super(context, arrList);
        this.checkListener = listener;
        this.compareButton = (Button) compareBtn;
    }

    /**
     * Resets the map, the count and the button but calls no listener; rows already drawn keep
     * their marks until getView runs again for them.
     */
    public void clearSelection() {
        checkedPositions.clear();
        this.compareButton.setEnabled(false);
        this.checkedCount = 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_calculator_loan_comparison, parent, false);

        final CheckedTextView checkBox = ViewHolder.get(convertView, R.id.loan_comparison_checkbox);
        TextView loanPlanNameView = ViewHolder.get(convertView, R.id.loan_comparison_plan);
        FrameLayout loanPlanCheckLayout = ViewHolder.get(convertView, R.id.fl_comparison_checkbox);
        TextView loanPlanMonthDecline = ViewHolder.get(convertView, R.id.loan_comparison_plan_month_decline);
        TextView totalLoanView = ViewHolder.get(convertView, R.id.loan_comparison_total_amount);
        TextView loanFundView = ViewHolder.get(convertView, R.id.loan_comparison_loan_fund);
        TextView loanCommercialView = ViewHolder.get(convertView, R.id.loan_comparison_loan_commercial);

        // mList and mContext come from HBaseAdapter; position must be a valid index into mList.
        LoanResult result = mList.get(position);

        // 本息的平均月供和等额本金的首月月供
        if (result.getLoanPattern() == LoanResult.LoanPattern.AVERAGE_CAPITAL) {
            loanPlanMonthDecline.setVisibility(View.VISIBLE);
            // For AVERAGE_CAPITAL the decline is the absolute gap between the first-month figure
            // and the second entry of repayList, multiplied by 10000 and truncated by the int
            // cast. With 0.5 and 0.25 the text gets 2500. repayList needs at least two entries, or
            // get(1) throws.
            loanPlanMonthDecline.setText(mContext.getString(R.string.loan_comparison_plan_month_decline,
                    (int) (Math.abs(result.getRepayFirstMonth() - result.getRepayList().get(1)) * 10000)));
            // The plan number is 1-based, so position 0 shows as 1. The first-month figure is
            // scaled and truncated the same way.
            loanPlanNameView.setText(
                    mContext.getString(R.string.loan_comparison_plan_debj,
                            position + 1, (int) (result.getRepayFirstMonth() * 10000)));
        } else {
            // Other patterns hide the decline line, because a recycled view may still have it
            // visible, and show getRepayPerMonth scaled by 10000.
            loanPlanMonthDecline.setVisibility(View.GONE);
            loanPlanNameView.setText(
                    mContext.getString(R.string.loan_comparison_plan_debx,
                            position + 1, (int) (result.getRepayPerMonth() * 10000)));
        }

        // 根据记录的选中状态恢复选中
        if (this.checkedPositions == null)
            this.checkedPositions = new HashMap<Integer, Boolean>();
        // The null check must come first, because comparing a null Boolean with true unboxes it
        // and throws.
        if (this.checkedPositions.get(position) != null && this.checkedPositions.get(position) == true) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        totalLoanView.setText(mContext.getString(R.string.loan_comparison_loan_amount,
                result.getLoanTotalAmount()));
        // The amounts are joined with "" so the format gets them as strings, while the year values
        // go in unchanged.
        loanFundView.setText(mContext.getString(R.string.loan_comparison_loan_fund,
                result.getFundLoanAmount() + "", result.getAccumulationFundMortgageYear()));
        loanCommercialView.setText(mContext.getString(R.string.loan_comparison_loan_commercial,
                result.getCommercialLoanAmount() + "", result.getCommercialLoanMortgageYear()));

        // A new listener is set on each bind, so a recycled row always acts on its current
        // position and checkBox.
        loanPlanCheckLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Unticking lowers the count, notifies, restores the grey unselected icon and
                // drops the row from the map. It also disables the button, since fewer than two
                // rows remain ticked.
                if (checkBox.isChecked()) { // 取消选中
                    checkedCount--;
                    checkListener.onItemUnchecked(position);
                    checkBox.setChecked(false);
                    IconfontUtil.setIcon(mContext, checkBox, 18,
                            new Icon[]{HaofangIcon.ICON_WEI_XUAN_ZHONGG_KUOZHAN});
                    checkBox.setTextColor(Color.parseColor("#c2c2c2"));
                    checkedPositions.remove(position);
                    compareButton.setEnabled(false);
                } else {
                    // The count goes up before the check. With two rows ticked, a third click
                    // makes it 3, shows the toast, sets it back to 2 and returns with no other
                    // change. onClickEventExit is called before the return so every enter has its
                    // exit.
                    checkedCount++;
                    if (checkedCount > 2) {
                        Toast.makeText(mContext, "最多支持2项进行对比", Toast.LENGTH_SHORT).show();
                        checkedCount--;
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    } else if (checkedCount == 2) {
                        // Only reaching exactly two enables the button; ticking the first row
                        // leaves it disabled.
                        compareButton.setEnabled(true);
                    }
                    checkedPositions.put(position, true);
                    checkListener.onItemChecked(position);
                    IconfontUtil.setIcon(mContext, checkBox, 18,
                            new Icon[]{HaofangIcon.ICON_XUAN_ZHONGG_KUOZHAN});
                    checkBox.setTextColor(Color.parseColor("#ff7800"));
                    checkBox.setChecked(true);
                }
                v.clearFocus();
                NBSEventTraceEngine.onClickEventExit();
            }

        });

        // 根据是否选中, 在对应的位置显示iconfont
        IconfontUtil.setIcon(mContext, checkBox, 18, new Icon[]{checkedPositions.get(position) != null
                ? HaofangIcon.ICON_XUAN_ZHONGG_KUOZHAN : HaofangIcon.ICON_WEI_XUAN_ZHONGG_KUOZHAN});
        // Icon and colour come from whether the map holds the position. This overrides what a
        // recycled view last showed, matching the checked flag restored above.
        checkBox.setTextColor(checkedPositions.get(position) != null
                ? Color.parseColor("#ff7800") : Color.parseColor("#c2c2c2"));

        return convertView;
    }
}
