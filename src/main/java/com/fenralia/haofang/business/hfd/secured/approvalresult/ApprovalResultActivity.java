/*
 * Shows the outcome of a loan application. It reads the result passed in its launching intent and
 * places one of three fragments in the content frame according to the client type, or an error
 * view for any other type. loadResult runs once the views are bound. On each resume, the title's
 * right-side item is set up only for the quota confirmation type, taking the share text from that
 * fragment. initTitle wires the back, title and share clicks.
 */
package com.fenralia.haofang.business.hfd.secured.approvalresult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.UIUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.HfdApplyMsgResult;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.hfd.utils.HfdTextUtil;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 审批结果页，根据状态显示不同结果
 */
@EActivity(R.layout.activity_approval_result)
public class ApprovalResultActivity extends BaseActivity {

    @ViewById(R.id.fl_hfd_content)
    FrameLayout contentFrame;
    private HfdApplyMsgResult applyResult;
    private HfdApplyMsgResult.DataEntity applyData;
    private String shareContent;
    private ApprovalQuotaConfirmationFragment_ quotaFragment;


    /**
     * Launches the subclass that binds the views, putting the result under the same extra key that
     * loadResult reads. The two keys must change together.
     */
    public static void start(Context context, HfdApplyMsgResult applyResult) {
        Intent intent = new Intent(context, ApprovalResultActivity_.class);
        intent.putExtra("HfdApplyMsgResult", applyResult);
        context.startActivity(intent);
    }


    /**
     * 0->审批驳回，1->额度确认，2->金额未定
     */
    private final int typeQuotaConfirmation = 1;
    /**
     * These fields are constant variables, which lets them serve as case labels in
     * showContentFragment. Dropping final or the constant initializer breaks that switch.
     */
    private final int typeAmountNotConfirmed = 2;
    private final int typeNotPassed = 0;


    @AfterViews
    void loadResult() {
        // If the extra is missing, applyResult stays null: no fragment is placed and onResume
        // skips the title setup.
        applyResult = getIntent().getParcelableExtra("HfdApplyMsgResult");
        if (applyResult != null) {
            applyData = applyResult.getData();
            showContentFragment(applyData.getiClientType());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (applyResult != null) {
            // Runs on every resume after loadResult, so the share text is read again each time the
            // page returns to the foreground.
            applyTitleForStatus(applyData.getiClientType());
        }
    }

    private void applyTitleForStatus(int type) {
        if (type == typeQuotaConfirmation) {
            // quotaFragment is assigned only in the type 1 branch of showContentFragment, the same
            // type this branch checks. onRightClick later shares the stored text.
            shareContent = quotaFragment.getLoanMoneyText();
            setPaViewVisOrEnable((Activity) mContext, 3, true, true);
            if (mPaTitleView != null && mPaTitleView.getTvRightText() != null) {
                // The icon size is 8dp converted to pixels for the current screen density.
                IconfontUtil.setIcon(mContext, mPaTitleView.getTvRightText(), UIUtil.dip2px(mContext, 8f), HaofangIcon.IC_PAY_IN_SHARE);
            }
        } else {
            setPaViewVisOrEnable((Activity) mContext, 3, false, true);
        }
    }


    public HfdApplyMsgResult.DataEntity getApplyData(){
        return applyData;
    }


    private void showContentFragment(int type) {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (type) {
            case typeNotPassed:
                ApprovalNotPassedFragment_ notPassedFragment = new ApprovalNotPassedFragment_();
                ft.replace(R.id.fl_hfd_content, notPassedFragment);
                break;
            case typeQuotaConfirmation:
                quotaFragment = new ApprovalQuotaConfirmationFragment_();
                ft.replace(R.id.fl_hfd_content, quotaFragment);
                break;
            case typeAmountNotConfirmed:
                ApprovalAmountNotConfirmedFragment_ fragment = new ApprovalAmountNotConfirmedFragment_();
                ft.replace(R.id.fl_hfd_content, fragment);
                break;
            default:
                // Any type other than 0, 1 or 2 shows the error page instead, and the empty
                // transaction is still committed.
                setPageErrorView(contentFrame);
                showPageErrorFragment();
                break;
        }
        ft.commit();
    }


    @Override
    public void uiRefreshFromErrorPage() {

    }

    public void initTitle(String title) {
        initPaLeftTitle(ApprovalResultActivity.this, -1, null, -1f, -1, HaofangIcon.IC_BACK);
        initPaTitle(ApprovalResultActivity.this, -1, title, -1);
        // The left item finishes the activity and the title ignores clicks. The right item shares
        // whatever shareContent held when applyTitleForStatus last ran.
        initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                HfdTextUtil.shareLoan(shareContent, ApprovalResultActivity.this);
            }
        });
    }

}
