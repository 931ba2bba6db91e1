/*
 * Shows the outcome of a loan application and closes the host activity when confirmed. Once the
 * views are bound, loadArguments reads a screen flag, a parcelable commit result and an optional
 * extra label from the arguments, sets the title and, for the HFD_RESULT flag, renders success or
 * failure. The OK button marks the host's result as OK only for a successful commit and then
 * finishes it. onResume reapplies the same title each time the fragment returns to the front.
 */
package com.fenralia.haofang.business.hfloan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.hfd.HFDCommitEntity;
import com.fenralia.haofang.api.entity.hfd.HFDCommitInfo;
import com.fenralia.haofang.base.BaseHfbActivity;
import com.fenralia.haofang.base.BaseHfbFragment;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_hfd_result)
public class HFDApplyResultFragment extends BaseHfbFragment {

    @ViewById(R.id.hfd_result_icon_tv)
    TextView iconView;

    @ViewById(R.id.hfd_result_tv)
    TextView resultView;

    @ViewById(R.id.hfd_result_tips_tv)
    TextView tipsView;

    @ViewById(R.id.hfd_result_ok_btn)
    Button okButton;

    private BaseHfbActivity.FragmentFlag fragmentFlag;
    private HFDCommitEntity applyResult;
    private String extraFlag;

    @AfterViews
    void loadArguments() {
        // Runs after view injection, so showResult can write into the bound text views and button.
        readArguments(getArguments());
    }

    private void readArguments(Bundle arguments) {
        // The stored string must be exactly the name of a FragmentFlag constant; Enum.valueOf
        // throws for any other value, including null.
        fragmentFlag = Enum.valueOf(BaseHfbActivity.FragmentFlag.class, arguments.getString("hfb_fragment_flag"));
        applyResult = arguments.getParcelable("hfd_fragment_apply_result");
        extraFlag = arguments.getString("hfd_fragment_extra_flag");

        // The title is set only when an extra flag was passed, as in onResume.
        if (extraFlag != null) {
            // For an extra flag of "A" the title becomes the localized result title followed by
            // "-A".
            String stringTitle = getString(R.string.hfb_loan_result_title) + "-" + extraFlag;
            hfbActivity.setTitle2(stringTitle);
        }

        // Only HFD_RESULT renders anything; other flags leave the views as inflated.
        switch (fragmentFlag) {
            case HFD_RESULT:
                showResult(applyResult);
                break;
        }
    }

    @Click(R.id.hfd_result_ok_btn)
    void onOkClick() {
        // Null-checked so a missing result still finishes the activity, just without RESULT_OK.
        if (applyResult != null && applyResult.isOk()) {
            hfbActivity.setResultCode(Activity.RESULT_OK);
        }
        hfbActivity.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (extraFlag != null) {
            String stringTitle = getString(R.string.hfb_loan_result_title) + "-" + extraFlag;
            hfbActivity.setTitle2(stringTitle);
        }
        hfbActivity.setRightClick(null, this);
    }



    private void showResult(BaseEntity result) {
        okButton.setText(getString(R.string.hfb_loan_result_back));
        // Success needs both isOk and the concrete commit type; an OK result of another type falls
        // to the error branch and shows its message.
        if (result.isOk() && result instanceof HFDCommitEntity) {
            IconfontUtil.setIcon(getActivity(), iconView, HaofangIcon.IC_CORRECT);
            HFDCommitInfo commitInfo = ((HFDCommitEntity)result).getData();
            resultView.setText(getString(R.string.hfb_loan_result_apply_success));
            // Tips are set only on success; on failure the icon and tips keep the layout's
            // defaults.
            tipsView.setText(commitInfo.getsStatus());
        } else {
            String errorMsg = result.getMsg();
            // TextUtils.isEmpty is true for both null and empty text, so either case shows the
            // generic failure string.
            errorMsg = TextUtils.isEmpty(errorMsg) ? getString(R.string.hfb_loan_result_apply_failed) : errorMsg;
            resultView.setText(errorMsg);
        }
    }

}
