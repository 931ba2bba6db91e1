/*
 * Shows the screen for a rejected approval. Once views are bound, setupViews reads the application
 * data from the hosting ApprovalResultActivity, fills in the service phone number and the failure
 * reason, sets the title and draws the line and phone icons. Tapping the phone row places a call
 * to the displayed number through BaseActivity.tel.
 */
package com.fenralia.haofang.business.hfd.secured.approvalresult;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.HfdApplyMsgResult;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * @描述: 授信结果审批未通过
 */
@EFragment(R.layout.fragment_approval_not_passed)
public class ApprovalNotPassedFragment extends BaseFragment {

    @ViewById(R.id.ll_phone_number) LinearLayout phoneLayout;
    @ViewById(R.id.tv_failure_reason) TextView failureReasonView;
    @ViewById(R.id.tv_phone_num) TextView phoneView;
    @ViewById(R.id.tv_phone_icon) TextView phoneIconView;
    @ViewById(R.id.tv_reault_left) TextView leftResultView;
    @ViewById(R.id.tv_reault_right) TextView rightResultView;
    private HfdApplyMsgResult.DataEntity approvalData;

    @Click(R.id.ll_phone_number)
    void callPhone(){
        // The number is read back from the TextView rather than from approvalData, and it is
        // trimmed. An empty or whitespace-only number makes the tap do nothing.
        if(!TextUtils.isEmpty(phoneView.getText().toString().trim())) {
            ((BaseActivity) getActivity()).tel(phoneView.getText().toString().trim());
        }
    }

    @AfterViews
    void setupViews() {
        // Requires an ApprovalResultActivity host. If the phone is null, setText shows empty text,
        // and callPhone then ignores taps.
        approvalData = ((ApprovalResultActivity)getActivity()).getApplyData();
        phoneView.setText(approvalData.getsServiceTel());
        failureReasonView.setText(approvalData.getsApproveFailReason());

        ((ApprovalResultActivity)getActivity()).initTitle("我的贷款");
        IconfontUtil.setIcon(getActivity(), leftResultView, HaofangIcon.IC_LINE);
        IconfontUtil.setIcon(getActivity(), rightResultView, HaofangIcon.IC_LINE);
        IconfontUtil.setIcon(getActivity(), phoneIconView, HaofangIcon.ICON_PHONE);
    }
}
