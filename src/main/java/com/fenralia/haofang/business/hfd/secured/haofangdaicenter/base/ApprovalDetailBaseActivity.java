/*
 * Abstract screen that shows one loan application. It reads the loan number from the launching
 * intent, fetches the approval detail through ApprovalDetailApi and fills the info rows, the
 * amounts, a five-step progress indicator and one action button. After views are injected,
 * initViews starts the load; its success callback stores the bean in approvalDetail and calls
 * fillDetails, which runs updateActionState and then reveals the content. Click handlers, the
 * popup menu and the cancel request all read approvalDetail, and the click handlers return early
 * while it is null. Subclasses supply the view setup, the progress binding and the two
 * application-phase actions.
 */
package com.fenralia.haofang.business.hfd.secured.haofangdaicenter.base;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.LayerMaskPopupWindow;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.LoanApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.hfd.sercured.myhfd.ApprovalDetailBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.hfd.secured.approvalresult.ConfirmationPaymentActivity;
import com.fenralia.haofang.business.hfd.secured.haofangdaicenter.ProcessDetailActivity_;
import com.fenralia.haofang.business.hfd.secured.haofangdaicenter.RepaymentDetailActivity_;
import com.fenralia.haofang.business.hfd.utils.FormattingUtils;
import com.fenralia.haofang.business.hfd.utils.HfdTextUtil;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_hfd_approval_detail)
public abstract class ApprovalDetailBaseActivity extends BaseActivity {
	/**
	 * Cached in initViews before any load starts, because fillDetails and setInfoText resolve
	 * strings through it; onDestroy sets it back to null.
	 */
	Resources resources;


    @ViewById(R.id.tv_tittle_back) protected TextView titleBackView;
    @ViewById(R.id.tv_title_action) protected TextView titleActionView;
	@ViewById(R.id.tv_info_project_no) protected TextView projectNoView;
	@ViewById(R.id.tv_info_type) protected TextView typeView;
	@ViewById(R.id.tv_info_submit_time) protected TextView submitTimeView;
	@ViewById(R.id.tv_info_property) protected TextView propertyView;
	@ViewById(R.id.tv_status_show) protected TextView statusView;
	@ViewById(R.id.tv_loan_amount_content) protected TextView loanAmountView;
	@ViewById(R.id.tv_loan_interest_content) protected TextView loanInterestView;
	@ViewById(R.id.tv_loan_interest_caption) protected TextView loanInterestCaptionView;
	@ViewById(R.id.tv_progress_detail) protected TextView progressDetailView;
	@ViewById(R.id.tv_loan_period) protected TextView loanPeriodView;
	@ViewById(R.id.rl_repayment_record) protected View repaymentRecordView;
	@ViewById(R.id.tv_repayment_action) protected TextView repaymentActionView;
	@ViewById(R.id.tv_sign_action) protected TextView signActionView;
	@ViewById(R.id.rb_progress_application) protected RadioButton applicationRadio;
	@ViewById(R.id.rb_progress_audit) protected RadioButton auditRadio;
	@ViewById(R.id.rb_progress_paragraph) protected RadioButton paragraphRadio;
	@ViewById(R.id.rb_progress_signed) protected RadioButton signedRadio;
	@ViewById(R.id.rb_progress_loan) protected RadioButton loanRadio;
	@ViewById(R.id.tv_progress_application) protected TextView applicationProgressView;
	@ViewById(R.id.tv_progress_audit) protected TextView auditProgressView;
	@ViewById(R.id.tv_progress_paragraph) protected TextView paragraphProgressView;
	@ViewById(R.id.tv_progress_signed) protected TextView signedProgressView;
	@ViewById(R.id.tv_progress_loan) protected TextView loanProgressView;
	@ViewById(R.id.btn_action) protected Button actionButton;
    @ViewById(R.id.rl_sign_info) protected View signInfoView;

	/**
	 * Wraps the detail content; it stays hidden from initViews until fillDetails has bound a
	 * loaded bean.
	 */
	@ViewById(R.id.ln_content) protected LinearLayout contentLayout;


    /**
     * Taken from the "mortgage_no" intent extra and forwarded unchanged to the detail request and
     * to the repayment and process-detail screens.
     */
    protected String loanNo;
    /**
     * Null until a load succeeds with data, and set back to null when a load fails; onActionClick
     * and onMoreClick return early while it is null.
     */
    protected ApprovalDetailBean approvalDetail;

    @AfterViews
    protected void initViews(){
		// The subclass hook runs before the icons are applied and before any data arrives.
		setupViews();
		IconfontUtil.setIcon(this, titleBackView, new Icon[]{HaofangIcon.IC_BACK});
		IconfontUtil.setIcon(this, titleActionView, new Icon[]{HaofangIcon.ICON_MORE});
		IconfontUtil.setIcon(this, repaymentActionView, "#333333", new Icon[]{HaofangIcon.NEXT});
		IconfontUtil.setIcon(this, signActionView, "#333333", new Icon[]{HaofangIcon.NEXT});
		// Must be assigned before loadApprovalDetail, since the success path reads it through
		// fillDetails and setInfoText.
		resources = getResources();
        // Content stays hidden until a load has succeeded, so a failed or empty response leaves
        // only the header visible.
        hideContent();
        // readLoanNo must come before the request, because loanNo is passed to it; a missing or
        // empty extra throws here and stops the screen from starting.
        readLoanNo();
        loadApprovalDetail();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		resources = null;
	}

    protected void loadApprovalDetail(){
        // The same key is also used by cancelApproval2 when it shows its loading progress.
        final String mortgageNo = "approvaldetail_background";
        showLoadingProgress(new String[]{mortgageNo});
        ApprovalDetailApi.getApprovalDetail2(
                app,
                loanNo,
                new PaJsonResponseCallback<ApprovalDetailBean>() {

                    @Override
                    public void onSuccess(int statusCode, String paMsg, ApprovalDetailBean data,
                                          PaHttpResponse res) {
                        onApprovalDetailLoaded(statusCode, paMsg, data, res);
                    }

                    public void onApprovalDetailLoaded(int statusCode, String paMsg,
                                                       ApprovalDetailBean data, PaHttpResponse res) {
                        // A success with null data leaves both approvalDetail and the screen
                        // unchanged.
                        if (data != null) {
                            approvalDetail = data;
                            fillDetails();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String rawJsonString,
                                          PaHttpException e) {
                        // On failure the bean is cleared and the error is only logged, so any
                        // content already shown stays on screen while the click guards block
                        // further actions.
                        approvalDetail = null;
                        DevUtil.w("deman.lu", e.getMessage());
                    }

                    @Override
                    public void onFinal() {
                        // Closes the loading progress opened above, whether the request succeeded
                        // or failed.
                        super.onFinal();
                        closeLoadingProgress();
                    }
                });
    }

    public void hideContent(){
        contentLayout.setVisibility(View.GONE);
    }

    public void showContent(){
        contentLayout.setVisibility(View.VISIBLE);
    }

    protected abstract void setupViews();
    protected abstract void bindProgressViews();

    private void readLoanNo(){
        // TextUtils.isEmpty treats both a missing extra (null) and "" as absent.
        loanNo = getIntent().getStringExtra("mortgage_no");
        if(TextUtils.isEmpty(loanNo))
            throw new RuntimeException("sLoanNo is null");
    }

    /**
     * REUSE runs the method at once when already on the UI thread and otherwise posts it there, so
     * the network callback can call it directly.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void fillDetails(){
        if(approvalDetail != null) {
            // The subclass binds its progress views before the shared fields and updateActionState
            // change step and button state.
            bindProgressViews();

            setInfoText(projectNoView, R.string.hfd_info_project_no, approvalDetail.getSLoanNo());
            // A loan type of 1 selects the first label; every other value selects the second.
            String typeText = (approvalDetail.getILoanType() == 1)?
                    resources.getString(R.string.hfd_mortgagetype) : resources.getString(R.string.hfd_mortgagetype_no);
            setInfoText(typeView, R.string.hfd_info_type, typeText);
            setInfoText(submitTimeView, R.string.hfd_info_submit_time, approvalDetail.getSSubmitDate());
            setInfoText(propertyView, R.string.hfd_info_property_name, approvalDetail.getSLouPanName());
            statusView.setText(approvalDetail.getSProgressState());
            // The raw amount is multiplied by 0.01 and then by 0.0001, which is a division by
            // 1,000,000; for example, 150000000 is shown as "150.00万元".
            loanAmountView.setText(String.format("%.2f万元",
                    Long.valueOf(approvalDetail.getILoanAmount()) * 0.01 * 0.0001));
            // Zero interest shows the "--" placeholder instead of "0.00万元".
            if(approvalDetail.getIInterest() == 0)
                loanInterestView.setText("--万元");
            else
                loanInterestView.setText(String.format("%.2f万元",
                        approvalDetail.getIInterest() * 0.01 * 0.0001));
            // A zero rate shows "-%"; otherwise the value is divided by 100 and "%" is appended.
            if(approvalDetail.getIInterestRate() == 0)
                loanInterestCaptionView.setText("-%利息");
            else
                loanInterestCaptionView.setText(String.format("%s利息", approvalDetail.getIInterestRate() / 100 + "%"));
            // %d needs an integral value here; a non-integer would make String.format throw.
            loanPeriodView.setText(String.format("%d个月", approvalDetail.getILoanMouth()));
            updateActionState();
            showContent();
        }
    }

    /**
     * Joins caption and info into one string and passes caption.length() - 1 as the style
     * boundary; a null info is concatenated as the text "null".
     */
    protected void setInfoText(TextView infoView, int captionRes, String info){
        String caption = resources.getString(captionRes);
        HfdTextUtil.setHighlightedText(this, infoView, caption + info,
                R.style.approval_detail_info_style1,
                R.style.approval_detail_info_style2, caption.length() - 1);
    }

	@Click(R.id.tv_tittle_back)
	protected void onBackClick(){
		finish();
	}

    @Click(R.id.rl_repayment_record)
    protected void onRepaymentRecordClick(){
        // Opens the repayment detail for this loan with a fixed repay_type of 2.
        RepaymentDetailActivity_.intentFor(this).extra("mortgage_no", loanNo).extra("repay_type", 2).start();
    }

    @Click(R.id.rl_sign_info)
    protected void onSignGuideClick(){
        InnerBrowserActivity.start(this, "办抵押签约准备说明", ConfirmationPaymentActivity.signGuideUrl() , 1);
    }

	@Click(R.id.tv_progress_detail)
	protected void onProcessDetailClick(){
        ProcessDetailActivity_.intentFor(this).extra("mortgage_no", loanNo).start();
    }

    protected abstract void writeInApplication();
    protected abstract void improveInformation();

	@Click(R.id.btn_action)
	protected void onActionClick(){
		if(approvalDetail == null)
			return;
		// progress codes are shifted by 100 before matching
		switch (approvalDetail.getIProgress() + 100){
		case 100:
			// An apply phase other than 1 or 2 does nothing.
			if(approvalDetail.getIApplyPhase() == 1)
			    writeInApplication();
			else if(approvalDetail.getIApplyPhase() == 2)
                improveInformation();
			break;
		case 101:
			DevUtil.w("deman.lu", "it should not be here!");
			break;
		case 102:
		    if(1 == approvalDetail.getISubProgress())
		        openConfirmationPayment();
			break;
		default:
			break;
		}
	}

	@Click(R.id.tv_title_action)
	protected void onMoreClick(){
		if(approvalDetail == null)
			return;
		// The popup can only open after a detail has loaded, because it reads approvalDetail to
		// decide whether the give-up item is shown.
		showCancelMenu();
	}

    private void updateActionState(){
        // progress codes are shifted by 100 before matching
        switch (approvalDetail.getIProgress() + 100){
        case 100:
            setProgressStep(-1);
            if(100 == approvalDetail.getISubProgress())
                setActionButton(false, 0);
            else if(1 == approvalDetail.getISubProgress()) {
                if(approvalDetail.getIApplyPhase() == 1)
                    setActionButton(true, R.string.hfd_btn_write_in);
                else if(approvalDetail.getIApplyPhase() == 2)
                    setActionButton(true, R.string.hfd_btn_improve_information);
            }
            break;
        case 101:
            setProgressStep(0);
            setActionButton(false, 0);
            break;
        case 102:
            setProgressStep(1);
            if(100 == approvalDetail.getISubProgress())
                setActionButton(false, 0);
            else if(2 == approvalDetail.getISubProgress())
                setActionButton(false, 0);
            else if(1 == approvalDetail.getISubProgress())
                setActionButton(true,
                        String.format("可贷%d万元,确认要款",
                                (int)(Long.valueOf(approvalDetail.getILoanAbleAmount()) * 0.01 * 0.0001)));
            break;
        case 103:
            setProgressStep(2);
            setActionButton(false, 0);
            break;
        case 104:
            setProgressStep(3);
            setActionButton(false, 0);
            break;
        case 105:
            setProgressStep(4);
            setActionButton(false, 0);
            break;
        case 200:
            setProgressStep(-1);
            setActionButton(false, 0);
            break;
        default:
            break;
        }
        // Runs after every branch, including default: the repayment link is always enabled and the
        // sign link always disabled.
        setActionEnabled(true, false);
    }

    /**
     * Step must be between -1 and 4; steps 0 through step are checked and their labels enabled,
     * the rest are cleared, and a negative step clears all five. For example, step 1 checks
     * application and audit only.
     */
    private void setProgressStep(int step){
        RadioButton[] rbSteps ={applicationRadio, auditRadio, paragraphRadio, signedRadio, loanRadio};
        TextView[] tvSteps = {applicationProgressView, auditProgressView, paragraphProgressView,
                signedProgressView, loanProgressView};
        if(step >= 0) {
            for (int i = 0; i <= step; i++) {
                rbSteps[i].setChecked(true);
                tvSteps[i].setEnabled(true);
            }
            for (int i = step + 1; i < rbSteps.length; i++) {
                rbSteps[i].setChecked(false);
                tvSteps[i].setEnabled(false);
            }
        }else{
            for (int i = 0; i < rbSteps.length; i++) {
                rbSteps[i].setChecked(false);
                tvSteps[i].setEnabled(false);
            }
        }
    }

    /**
     * Text is replaced only when the button is shown; hiding it keeps the old text.
     */
    private void setActionButton(boolean visible, int textRes){
        if(visible){
            actionButton.setText(textRes);
            actionButton.setVisibility(View.VISIBLE);
        }else{
            actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Same as the resource overload, but takes text already formatted, such as the loanable-amount
     * label.
     */
    private void setActionButton(boolean visible, String text){
        if(visible){
            actionButton.setText(text);
            actionButton.setVisibility(View.VISIBLE);
        }else{
            actionButton.setVisibility(View.GONE);
        }
    }


    /**
     * Each link's arrow icon is recoloured to match its enabled state: dark when enabled, grey
     * when disabled.
     */
    private void setActionEnabled(boolean enabledRepayment, boolean enableSign){
        repaymentActionView.setEnabled(enabledRepayment);
        signActionView.setEnabled(enableSign);
        String color = enabledRepayment ? "#333333" : "#666666";
        IconfontUtil.setIcon(this, repaymentActionView, color, new Icon[]{HaofangIcon.NEXT});
        color = enableSign ? "#333333" : "#666666";
        IconfontUtil.setIcon(this, signActionView, color, new Icon[]{HaofangIcon.NEXT});
    }

	/**
	 * The loan number must parse as an int; a non-numeric or out-of-range value is caught, the
	 * number is logged and no screen opens.
	 */
	protected void openConfirmationPayment(){
		try {
			ConfirmationPaymentActivity
				.start(this, approvalDetail.getILoanType(), Integer.parseInt(approvalDetail.getSLoanNo()));
		}catch (NumberFormatException e){
			DevUtil.w("deman.lu", approvalDetail.getSLoanNo());
		}
	}

	/**
	 * Created on the first showCancelMenu call and reused afterwards, while its content view is
	 * inflated again on every call.
	 */
	LayerMaskPopupWindow cancelPopupWindow;
	public void showCancelMenu(){
		// A fresh view each time means the listeners and the give-up visibility below always
		// reflect the current approvalDetail.
		View contentView = View.inflate(getApplicationContext(), R.layout.popup_menu_approval_detail_cancel, null);

		TextView shareView = (TextView) contentView.findViewById(R.id.tv_share);
		TextView giveUpView = (TextView) contentView.findViewById(R.id.tv_give_up);
		TextView cancelView = (TextView) contentView.findViewById(R.id.cancel);

		shareView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                // The field is already set when any click can happen, because setContentView and
                // showAtLocation run only after the window is created.
                cancelPopupWindow.dismiss();
				showLoanAbleAmount();
			}
		});
        // The give-up item is offered only when the cancel flag equals 1.
        if(approvalDetail.getICanCancel() == 1){
            giveUpView.setVisibility(View.VISIBLE);
            giveUpView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    cancelPopupWindow.dismiss();
                    showGiveUpDialog();
                }
            });
        }else{
            giveUpView.setVisibility(View.GONE);
        }
		cancelView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancelPopupWindow.dismiss();
			}
		});
		if(cancelPopupWindow == null) {
			cancelPopupWindow = new LayerMaskPopupWindow(this);
			cancelPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			cancelPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			cancelPopupWindow.setFocusable(true);
			cancelPopupWindow.setOutsideTouchable(true);
		}

		cancelPopupWindow.setContentView(contentView);
		cancelPopupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
	}


	public void showLoanAbleAmount() {
		// A zero loanable amount is shared as the "XX" placeholder; otherwise the amount is
		// formatted by FormattingUtils.toScaledLongString.
		HfdTextUtil.shareLoan(Long.valueOf(approvalDetail.getILoanAbleAmount()) == 0 ? "XX" :
						FormattingUtils.toScaledLongString(String.valueOf(approvalDetail.getILoanAbleAmount())),
				ApprovalDetailBaseActivity.this);
	}

    /**
     * Sends the cancel request with the current user's credentials and the bean's loan number
     * rather than loanNo; it is reached only from the give-up dialog.
     */
    protected void cancelApproval2() {
        final String mortgageNo = "approvaldetail_background";
        showLoadingProgress(new String[]{mortgageNo});
        LoanApi.getInstance().cancelApproval(
                app.getUserToken(),
                app.getUserId(),
                approvalDetail.getSLoanNo(),
                new PaJsonResponseCallback<BaseBean>() {

                    @Override
                    public void onSuccess(int statusCode, String paMsg, BaseBean data,
                                          PaHttpResponse res) {
                        onCancelApprovalSuccess(statusCode, paMsg, data, res);
                    }

                    public void onCancelApprovalSuccess(int statusCode, String paMsg,
                                                        BaseBean data, PaHttpResponse res) {
                        showToast("该申请已取消！");
                        // Reloading refreshes approvalDetail, so the progress steps, the button
                        // and the cancel flag reflect the cancelled state.
                        loadApprovalDetail();
                    }

                    @Override
                    public void onFailure(int statusCode, String rawJsonString,
                                          PaHttpException e) {
                        // The raw response body is shown as the toast text.
                        showToast(rawJsonString);
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        closeLoadingProgress();
                    }
                });
    }

    public void showGiveUpDialog() {
        // Only the confirm listener is supplied; the other listeners are null.
        showWarningDialog("是否放弃该申请？", null,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog only triggers the request; the progress display and the later
                        // refresh are handled inside cancelApproval2.
                        cancelApproval2();

                    }
                }, null);
    }
}
