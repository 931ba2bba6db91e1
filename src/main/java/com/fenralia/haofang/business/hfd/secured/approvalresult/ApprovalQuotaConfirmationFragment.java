/*
 * Shows the approved credit line and drives the next steps of the loan. After views are bound,
 * setupViews reads the application data from the hosting ApprovalResultActivity and shows the
 * loanable and top amounts. The repayment-plan button fetches pay data and opens the monthly
 * detail screen. The immediate-payment button runs a credit check whose status either offers
 * credit registration or shows a fill-in dialog that submits the order. The submit result then
 * chooses between the review screen and the payment confirmation screen. Each request shows the
 * host's loading progress and closes it in onFinal if the fragment is still attached.
 */
package com.fenralia.haofang.business.hfd.secured.approvalresult;

import android.content.Intent;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.LoanApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.CheckCreditEntity;
import com.fenralia.haofang.api.entity.SubmitEntity;
import com.fenralia.haofang.api.entity.hfd.calculator.CalculationResultBean;
import com.fenralia.haofang.api.entity.hfd.calculator.CalculationResultData;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.HfdApplyMsgResult;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.credit.CreditAddAccountActivity_;
import com.fenralia.haofang.business.hfd.ReplenishInfoActivity;
import com.fenralia.haofang.business.hfd.UnsecuredReplenishInfoActivity;
import com.fenralia.haofang.business.hfd.secured.CommitCreditToExamine_;
import com.fenralia.haofang.business.hfd.utils.FillInUtils;
import com.fenralia.haofang.business.hfd.xfcalculator.XfMonthPayDetailActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * @描述: 确认授信额度
 */
@EFragment(R.layout.fragment_approval_quota_confirmation)
public class ApprovalQuotaConfirmationFragment extends BaseFragment {

    @ViewById(R.id.tv_have_loan_money) TextView loanMoneyView;
    @ViewById(R.id.tv_max_loan_money) TextView maxLoanView;
    @ViewById(R.id.tv_lifting_quota) TextView liftQuotaView;
    @ViewById(R.id.tv_see_repayment_plan) TextView repaymentPlanView;
    @ViewById(R.id.tv_immediate_payment) TextView immediatePayView;
    @ViewById(R.id.tv_reault_left) TextView leftResultView;
    @ViewById(R.id.tv_reault_right) TextView rightResultView;
    /**
     * Set in setupViews and read by every click path, so no handler can work before views are
     * bound.
     */
    private HfdApplyMsgResult.DataEntity approvalData;
    /**
     * Holds the latest pay-data response; each successful request replaces it, and
     * showRepaymentPlan reads it.
     */
    private CalculationResultBean calculationResult;

    @AfterViews
    void setupViews() {
        approvalData = ((ApprovalResultActivity)getActivity()).getApplyData();
        ((ApprovalResultActivity)getActivity()).initTitle("授信额度");
        IconfontUtil.setIcon(getActivity(), leftResultView, HaofangIcon.IC_LINE);
        IconfontUtil.setIcon(getActivity(), rightResultView, HaofangIcon.IC_LINE);
        // The (int) cast removes any fractional part, e.g. 35000.8 is shown as 35000.
        // Concatenating with an empty string turns the number into text.
        loanMoneyView.setText((int) approvalData.getiCanLoanMoney()+"");
        // The top amount is placed as-is between the prefix and the 万 unit, without the cast used
        // for the loanable amount.
        maxLoanView.setText("额度最高"+approvalData.getiTopLineMoney()+"万");
    }

    @Click(2131757128)
    void goToReplenishInfo(){
        // Loan type 1 opens ReplenishInfoActivity and type 4 opens UnsecuredReplenishInfoActivity;
        // any other type does nothing.
        if(approvalData.getiLoanType() == 1) {
            ReplenishInfoActivity.startActivity(getActivity(), approvalData.getiMarriage(), Integer.parseInt(approvalData.getsApplicationId()), true);
        }else if(approvalData.getiLoanType() == 4){
            // 无抵押贷款
            UnsecuredReplenishInfoActivity.start(getActivity(),approvalData.getiMarriage(),Integer.parseInt(approvalData.getsApplicationId()));
        }
    }

    @Click(R.id.tv_see_repayment_plan)
    void onRepaymentPlanClick(){
        requestPayData();
    }

    void requestPayData() {
        ((BaseActivity)getActivity()).showLoadingProgress();
        // The application id is parsed from its string form, so a non-numeric id throws
        // NumberFormatException before any request is sent.
        app.getApi().getPayData(app.getUserInfo().getsToken(),
                app.getUserInfo().getiUserID(),
                Integer.parseInt(approvalData.getsApplicationId()), new PaJsonResponseCallback<CalculationResultData>() {
                    @Override
                    public void onSuccess(int iStatusCode, String sMsg, CalculationResultData returnObject, PaHttpResponse oResponse) {
                        handlePayData(iStatusCode, sMsg, returnObject, oResponse);
                    }

                    public void handlePayData(int iStatusCode, String sMsg, CalculationResultData returnObject, PaHttpResponse oResponse) {

                        // A null payload leaves calculationResult unchanged and opens nothing;
                        // onFinal still closes the progress.
                        if (returnObject != null) {
                            calculationResult = new CalculationResultBean();
                            calculationResult.setCode(iStatusCode);
                            calculationResult.setMsg(sMsg);
                            calculationResult.setData(returnObject);
                            // The status code and message are wrapped with the data into a
                            // CalculationResultBean, since XfMonthPayDetailActivity.start takes
                            // that bean.
                            showRepaymentPlan();
                        }
                    }

                    @Override
                    public void onFailure(int iStatusCode, String sMsg, PaHttpException e) {
                        // A failure shows the server message as a toast; onFinal then closes the
                        // progress.
                        showToast(sMsg);
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        // getActivity is checked because the response may arrive after the
                        // fragment is detached, when there is no host whose progress could be
                        // closed.
                        if (getActivity() != null) {
                            ((BaseActivity)getActivity()).closeLoadingProgress();
                        }
                    }
                });
    }

    /**
     * REUSE runs the method directly when already on the UI thread and otherwise posts it there,
     * so network callbacks can start activities whichever thread they arrive on.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showRepaymentPlan() {
        XfMonthPayDetailActivity.start(getActivity(), calculationResult);
    }

    @Click(R.id.tv_immediate_payment)
    void onCheckCreditClick(){
        checkCredit();
    }

    /**
     * 请求申请贷款-征信查询接口
     */
    void checkCredit() {
        ((BaseActivity)getActivity()).showLoadingProgress();
        // Sends the loan type, user id, token and parsed application id; the callback turns the
        // returned credit status into a dialog.
        LoanApi.getInstance().postCheckCreditInfo(approvalData.getiLoanType(), app.getUserId(), app.getUserInfo().getsToken(), Integer.parseInt(approvalData.getsApplicationId()), new PaJsonResponseCallback<CheckCreditEntity.CheckCreditBean>() {
            @Override
            public void onSuccess(int iStatusCode, String sMsg, CheckCreditEntity.CheckCreditBean returnObject, PaHttpResponse oResponse) {
                handleCreditResult(iStatusCode, sMsg, returnObject, oResponse);
            }

            public void handleCreditResult(int iStatusCode, String sMsg, CheckCreditEntity.CheckCreditBean returnObject, PaHttpResponse oResponse) {

                if (returnObject != null) {
                    // Status 0 shows the credit-registration prompt, and status 1 shows the
                    // fill-in dialog that leads to submitOrder. Any other status, or a null bean,
                    // shows nothing.
                    if (returnObject.getiCreditStatus() == 0) {
                            showCreditCheckDialog();
                    } else if (returnObject.getiCreditStatus() == 1) {
                            showCreditDialog();
                    }
                }
            }

            @Override
            public void onFailure(int iStatusCode, String sMsg, PaHttpException e) {
                showToast(sMsg);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                if (getActivity() != null) {
                    ((BaseActivity)getActivity()).closeLoadingProgress();
                }
            }
        });
    }



    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showCreditDialog(){
        // The button's boolean argument is ignored, so either value submits the order.
        FillInUtils.showFillInDialog(getActivity(), new FillInUtils.OnDialogButtonClick() {
            @Override
            public void onButtonClick(boolean type) {
                submitOrder();
            }
        });
    }

    /**
     * 请求申请贷款-提交订单
     */
    void submitOrder(){
        ((BaseActivity)getActivity()).showLoadingProgress();
        LoanApi.getInstance().postSubmitOrder(approvalData.getiLoanType(), app.getUserId(), app.getToken(), Integer.parseInt(approvalData.getsApplicationId()), new PaJsonResponseCallback<SubmitEntity.SubmitBean>() {
            @Override
            public void onSuccess(int iStatusCode, String sMsg, SubmitEntity.SubmitBean returnObject, PaHttpResponse oResponse) {
                handleSubmitResult(iStatusCode, sMsg, returnObject, oResponse);
            }

            public void handleSubmitResult(int iStatusCode, String sMsg, SubmitEntity.SubmitBean returnObject, PaHttpResponse oResponse) {

                if (returnObject != null) {
                    // iIsCheck 0 opens CommitCreditToExamine_, and 1 opens
                    // ConfirmationPaymentActivity with the loan type and application id. Other
                    // values, or a null bean, open nothing.
                    if (returnObject.getiIsCheck() ==0) {
                        openCommitExamine();
                    } else if(returnObject.getiIsCheck() ==1){
                        openConfirmationPayment();
                    }
                }
            }

            @Override
            public void onFailure(int iStatusCode, String sMsg, PaHttpException e) {
                showToast(sMsg);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                if (getActivity() != null) {
                    ((BaseActivity)getActivity()).closeLoadingProgress();
                }
            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void openCommitExamine(){
        getActivity().startActivity(new Intent(getActivity(), CommitCreditToExamine_.class));
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void openConfirmationPayment(){
        ConfirmationPaymentActivity.start(getActivity(), approvalData.getiLoanType(), Integer.parseInt(approvalData.getsApplicationId()));
    }

    /**
     * 征信登记提示：去征信登记，或补充信息
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showCreditCheckDialog () {
        // The first button opens CreditAddAccountActivity_. The second uses the same loan-type
        // routing as goToReplenishInfo: type 1 or 4 opens a completion screen, and other types do
        // nothing.
        FillInUtils.showCreditCheckDialog(getActivity(), new FillInUtils.OnCreditCheckDialogButtonClick() {
            @Override
            public void onFirstButtonClick() {
                getActivity().startActivity(new Intent(getActivity(), CreditAddAccountActivity_.class));
            }

            @Override
            public void onSecondButtonClick() {
                if(approvalData.getiLoanType()==1) {
                    ReplenishInfoActivity.startActivity(getActivity(), approvalData.getiMarriage(), Integer.parseInt(approvalData.getsApplicationId()), true);
                }else if(approvalData.getiLoanType()==4){
                    // 无抵押贷款
                    UnsecuredReplenishInfoActivity.start(getActivity(), approvalData.getiMarriage(),
                            Integer.parseInt(approvalData.getsApplicationId()));
                }
            }
        });
    }

    /**
     * 获取可贷金额
     * @return 可贷金额
     */
    public String getLoanMoneyText(){
      // Reads the displayed text, so it gives the truncated amount set in setupViews rather than
      // the raw value from approvalData.
      return loanMoneyView.getText().toString().trim();
    }
}
