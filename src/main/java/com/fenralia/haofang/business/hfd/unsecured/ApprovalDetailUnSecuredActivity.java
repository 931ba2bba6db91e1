/*
 * Shows the approval detail screen for unsecured loans on top of the shared approval-detail base
 * screen. It is launched with the loan number as an extra, rejects a loaded detail of the wrong
 * type or number, hides the signing and progress-detail views, and sends the replenish and fill-in
 * actions to their screens using the loaded loan number.
 */
package com.fenralia.haofang.business.hfd.unsecured;

import android.content.Context;
import android.view.View;

import com.fenralia.haofang.R;
import com.fenralia.haofang.business.hfd.UnsecuredReplenishInfoActivity;
import com.fenralia.haofang.business.hfd.secured.haofangdaicenter.base.ApprovalDetailBaseActivity;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_hfd_approval_detail)
public class ApprovalDetailUnSecuredActivity extends ApprovalDetailBaseActivity {

    /**
     * Starts the underscore subclass, which holds the view wiring, and passes the loan number as
     * the "mortgage_no" extra.
     */
    public static void launch(String sLoanNo, Context context) {
        ApprovalDetailUnSecuredActivity_.intent(context).extra("mortgage_no", sLoanNo).start();
    }

    // The loaded detail must be an unsecured loan (type 4) with the requested loan number.
    @Override
    protected void bindProgressViews() {
        // A detail that has not loaded yet skips both checks.
        if (approvalDetail == null) {
            return;
        }
        if (approvalDetail.getILoanType() != 4) {
            throw new RuntimeException("MortgageType is wrong:" + approvalDetail.getILoanType());
        }
        if (!approvalDetail.getSLoanNo().equals(loanNo)) {
            throw new RuntimeException("sLoanNo is wrong:" + loanNo + " new one:" + approvalDetail.getSLoanNo());
        }
    }

    @Override
    protected void setupViews() {
        signInfoView.setVisibility(View.GONE);
        progressDetailView.setVisibility(View.GONE);
    }

    @Override
    protected void improveInformation() {
        // Integer.parseInt throws NumberFormatException if the loan number is not a plain decimal
        // int, for example "A12".
        UnsecuredReplenishInfoActivity.start(ApprovalDetailUnSecuredActivity.this,
                approvalDetail.getIMaritalStatus(), Integer.parseInt(approvalDetail.getSLoanNo()));
    }

    @Override
    protected void writeInApplication() {
        FillInMainActivity.startWithApplicationId(approvalDetail.getSLoanNo(), this);
    }
}
