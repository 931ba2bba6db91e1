/*
 * Shows loan approval details for the secured loan type. The progress detail view is hidden. When
 * a detail is loaded, it must be loan type 1 and carry the requested loan number, or it throws.
 * The two follow-up actions open other screens using the detail's loan number. launch starts the
 * screen with the number under "mortgage_no".
 */
package com.fenralia.haofang.business.hfd.secured.haofangdaicenter;

import android.content.Context;
import android.view.View;

import com.fenralia.haofang.R;
import com.fenralia.haofang.business.hfd.ReplenishInfoActivity;
import com.fenralia.haofang.business.hfd.secured.FillInMsgActivity;
import com.fenralia.haofang.business.hfd.secured.haofangdaicenter.base.ApprovalDetailBaseActivity;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_hfd_approval_detail)
public class ApprovalDetailSecuredActivity extends ApprovalDetailBaseActivity {

    @Override
    protected void setupViews() {
        progressDetailView.setVisibility(View.GONE);
    }

    @Override
    protected void bindProgressViews() {
    	// A null detail skips both checks without error.
    	if (approvalDetail == null) return;
        if (approvalDetail.getILoanType() != 1)
            throw new RuntimeException("MortgageType is wrong:" + approvalDetail.getILoanType());
        // The comparison is exact string equality, so "0012" and "12" count as different numbers.
        if (!approvalDetail.getSLoanNo().equals(loanNo)) {
            throw new RuntimeException("sLoanNo is wrong:" + loanNo + " new one:" + approvalDetail.getSLoanNo());
        }
    }

    @Override
    protected void improveInformation() {
        // The loan number must parse as an int; for example, "A12" throws NumberFormatException.
        ReplenishInfoActivity.startActivity(this, approvalDetail.getIMaritalStatus(), Integer.parseInt(approvalDetail.getSLoanNo()), false);
    }

    @Override
    protected void writeInApplication() {
        FillInMsgActivity.start(approvalDetail.getSLoanNo(), this);
    }

    public static void launch(String mortgageNo, Context context) {
        ApprovalDetailSecuredActivity_.newIntentBuilder(context).extra("mortgage_no", mortgageNo).start();
    }
}
