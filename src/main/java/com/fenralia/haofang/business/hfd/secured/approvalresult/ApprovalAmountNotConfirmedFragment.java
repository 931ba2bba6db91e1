/*
 * Shows the screen for an application whose credit line is not yet fixed, and offers a button that
 * reopens the information-completion flow. Once views are bound, setupViews reads the application
 * data from the hosting ApprovalResultActivity, sets the title and draws two line icons.
 * goToReplenishInfo reads the approvalData that setupViews stored, so it can only work after views
 * are bound.
 */
package com.fenralia.haofang.business.hfd.secured.approvalresult;

import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.HfdApplyMsgResult;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.hfd.ReplenishInfoActivity;
import com.fenralia.haofang.business.hfd.UnsecuredReplenishInfoActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * @描述: 授信额度暂未确定
 */
@EFragment(R.layout.fragment_approval_amount_not_confirmed)
public class ApprovalAmountNotConfirmedFragment extends BaseFragment {

    @ViewById(R.id.tv_reault_left) TextView leftResultView;
    @ViewById(R.id.tv_reault_right) TextView rightResultView;
    private HfdApplyMsgResult.DataEntity approvalData;

    @AfterViews
    void setupViews() {
        // The cast assumes the host is ApprovalResultActivity; any other host throws
        // ClassCastException.
        approvalData = ((ApprovalResultActivity)getActivity()).getApplyData();
        ((ApprovalResultActivity)getActivity()).initTitle("授信额度");
        IconfontUtil.setIcon(getActivity(), leftResultView, HaofangIcon.IC_LINE);
        IconfontUtil.setIcon(getActivity(), rightResultView, HaofangIcon.IC_LINE);
    }

    @Click(R.id.tv_perfect_data)
    void goToReplenishInfo(){
        // Loan type 1 opens ReplenishInfoActivity and type 4 opens UnsecuredReplenishInfoActivity;
        // any other type makes the click do nothing. Integer.parseInt throws NumberFormatException
        // if the application id is not numeric.
        if(approvalData.getiLoanType() == 1) {
            ReplenishInfoActivity.startActivity(getActivity(), approvalData.getiMarriage(), Integer.parseInt(approvalData.getsApplicationId()), true);
        }else if(approvalData.getiLoanType() == 4){
            // 无抵押贷款
            UnsecuredReplenishInfoActivity.start(getActivity(),approvalData.getiMarriage(),Integer.parseInt(approvalData.getsApplicationId()));
        }
    }
}
