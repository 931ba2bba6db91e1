/*
 * Collects a mortgage application for one bank branch and evaluation and sends it as a standard
 * order. setupViews creates the MortgageCommit request, prefills the phone for a recognised user
 * and reads the bank and evaluation from the Intent. After that, click handlers change the income
 * type and rate, and the timer button asks the API for an auth code. On commit, validateInput
 * copies each field into the same request as it checks it, the button is disabled, and
 * createStandardOrder2 posts the request. Success opens ApplySuccessActivity; failure shows the
 * message and re-enables the button.
 */
package com.fenralia.haofang.business.mortgageloans;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.util.ValidateUtil;
import com.norronia.android.library.widget.choosedialog.ChooseDialog;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.mortgage.CreateStandardBean;
import com.fenralia.haofang.api.entity.mortgage.MortgageBankInfo;
import com.fenralia.haofang.api.entity.mortgage.MortgageCommit;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.haofangbao.TimerButton;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Description: 提交接单
 */
@EActivity(R.layout.activity_commit_apply_loan)
public class CommitApplyLoanActivity extends BaseActivity {
    /**
     * Passes the bank and evaluation id in the Intent, which setupViews reads into the fields, so a
     * screen the system creates again has them too. It launches the generated subclass, which
     * binds the views.
     */
    public static void start(Context context, MortgageBankInfo info, int iEvaluationID){
       bankInfo = info;
       evaluationId = iEvaluationID;
        context.startActivity(new Intent(context,CommitApplyLoanActivity_.class)
                .putExtra("bank_info", info).putExtra("evaluation_id", iEvaluationID));
    }
    @ViewById(R.id.tv_BnakName)
    TextView bankNameView;//线下办理的银行
    @ViewById(R.id.edit_Name)
    EditText nameEdit;//姓名
    @ViewById(R.id.edit_PhoneNumber)
    EditText phoneEdit;//手机号
    @ViewById(R.id.edit_Authcode)
    EditText authCodeEdit;//验证码
    @ViewById(R.id.rg_job)
    RadioGroup jobGroup;
    @ViewById(R.id.edit_CompanyName)
    EditText companyEdit;
    @ViewById(R.id.id_click_text_shouru)
    TextView incomeRateView;
    @ViewById(R.id.edit_JiatingShouru)
    EditText familyIncomeEdit;
    @ViewById(R.id.edit_Xindai)
    EditText creditEdit;//信贷
    @ViewById(R.id.edit_Tuijian)
    EditText referralEdit;//推荐
    @ViewById(R.id.id_edit_month_pay)
    EditText monthRepaymentEdit;
    @ViewById(R.id.btn_commit)
    Button commitButton;
    @ViewById(R.id.Text_Anjiexieyi)
    TextView agreementView;
    @ViewById(R.id.btn_getcode)
    TimerButton getCodeButton;
    @ViewById(R.id.radioButton_zigu)
    RadioButton selfEmployedRadio;
    @ViewById(R.id.radioButton_shouxin)
    RadioButton salariedRadio;
    @ViewById(R.id.Layout_getcode)
    RelativeLayout codeLayout;

    /**
     * Static, so all instances share one bank and one evaluation id; start writes them and
     * setupViews writes them again from the Intent extras.
     */
    private static MortgageBankInfo bankInfo;
    private static int evaluationId;
    /**
     * Built once per setupViews run and filled step by step: setupViews sets branch, evaluation
     * and income type, the radio clicks change the type, and validateInput adds the rest just
     * before sending.
     */
    private MortgageCommit commitRequest;
    private boolean loading = false;
    
    
    boolean agreed = false;
    /**
     * Runs once the layout is bound. commitRequest must exist before fillUserInfo, which writes
     * the mobile number into it. bankInfo is null here if the Intent has no bank, and getId then
     * throws.
     */
    @AfterViews
    void setupViews() {
        initPaLeftTitle(this, -1, null, -1, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.string_mortgage_apply, null, -1);
        
        commitRequest = new MortgageCommit();
        fillUserInfo();

        // getIntExtra falls back to 0 when the extra is missing, so evaluationId is then 0.
        bankInfo = getIntent().getParcelableExtra("bank_info");
        evaluationId = getIntent().getIntExtra("evaluation_id", 0);

        commitRequest.setiBankBranchID(bankInfo.getId());
        commitRequest.setiEvaluationID(evaluationId);
        // Default income type 1, the same value the zigu radio writes; it stays 1 unless the
        // shouxin radio is clicked, which writes 2.
        commitRequest.setiIncomeType(1);
        bankNameView.setText(bankInfo.getName());

        // requests an auth code for the entered phone number when the timer button starts
        getCodeButton.setOnTimerListener(new TimerButton.OnTimerListener() {
            @Override
            public void onStart() {
                String phone = phoneEdit.getEditableText().toString().trim();
                // Accepts only a non-empty entry of exactly 11 characters that also passes
                // ValidateUtil.isChinesePhoneNumber; a 10-digit entry, for example, gets the toast
                // and no request is sent.
                if (TextUtils.isEmpty(phone) || phone.length() != 11 || !ValidateUtil.isChinesePhoneNumber(phone)) {
                    showToast("电话号码不正确");
                }else{
                    // Reads the field again instead of reusing phone; both give the same trimmed
                    // text.
                    requestAuthCode2(phoneEdit.getEditableText().toString().trim());
                }
            }

            @Override
            public void onTick2(int time) {
            }
        });

    }


    /**
     * 已登陆用户信息
     */
    private void fillUserInfo() {
        // When invadiateUserInfo accepts the stored user info, the user's mobile is shown, locked
        // and put into the request, and the auth-code row is hidden. validateInput makes the same
        // check to decide whether a code is required.
        if (invadiateUserInfo(app.getUserInfo())) {
            phoneEdit.setText(app.getUserInfo().getsMobile());
            commitRequest.setsMobile(app.getUserInfo().getsMobile());
            phoneEdit.setEnabled(false);

            codeLayout.setVisibility(View.GONE);
        } else {
            phoneEdit.setEnabled(true);
            codeLayout.setVisibility(View.VISIBLE);
        }
    }
    @Click(R.id.radioButton_zigu)
    void chooseSelfEmployedIncome(){
        commitRequest.setiIncomeType(1);
    }
    @Click(R.id.radioButton_shouxin)
    void chooseSalariedIncome(){
        commitRequest.setiIncomeType(2);
    }

    @Click(R.id.id_click_text_shouru)
    void showIncomeRateDialog(){
        // Ten choices from 100 down to 10 in steps of 10. The chosen text only goes into
        // incomeRateView, and validateInput later copies it into the request, so picking a rate
        // alone leaves commitRequest unchanged.
        new ChooseDialog(this, "比例", new String[]{"100","90", "80","70","60","50","40","30","20","10",}).showDialog(new ChooseDialog.DialogCallback() {
            @Override
            public void getId(int position, String name) {
                incomeRateView.setText(name);
            }
        });
    }
    /**
     * Asks the API to send an auth code to phone; either outcome only shows a toast, and nothing
     * from the response is kept.
     */
    void requestAuthCode2(String phone){
        app.getApi().requestAuthCode(phone, new PaJsonResponseCallback() {

            @Override
            public void onSuccess(int httpCode, String msg, Object data, PaHttpResponse response) {
                // The data is cast to BaseBean, but handleSuccess ignores its fields.
                handleSuccess(httpCode, msg, (BaseBean) data, response);
            }

            public void handleSuccess(int httpCode, String msg, BaseBean baseBean, PaHttpResponse response) {
                showToast("验证码已发出,请注意查看手机!");
            }

            @Override
            public void onFailure(int errorCode, String msg, PaHttpException e) {
                showToast("数据异常,请稍后重试!");
            }
        });
    }
    //验证表单数据
    public boolean validateInput(){
        // Checks fields in a fixed order and stops at the first failure with a toast. Each value
        // that passes is already written into commitRequest, so a failed check leaves the earlier
        // fields set for the next try.
        if(TextUtils.isEmpty(companyEdit.getText().toString().trim())){
            showToast("请输入您的工作单位");
            return false;
        }
        commitRequest.setsCompany(companyEdit.getText().toString().trim());
        if(TextUtils.isEmpty(incomeRateView.getText().toString().trim())){
            showToast("请输入您的收入进账百分比");
            return false;
        }
        commitRequest.setiIncomeRate(incomeRateView.getText().toString().trim());
        if(TextUtils.isEmpty(familyIncomeEdit.getText().toString().trim())){
            showToast("请输入您的家庭税后年收入");
            return false;
        }
        // Rejects any income whose first character is 0, for example "0" or "05000"; the field is
        // non-empty here, so substring(0,1) cannot fail.
        if (  familyIncomeEdit.getText().toString().trim().substring(0,1).equals("0") ){
            showToast("您输入的家庭年收入有误,请重新输入!");
            return false;
        }
        commitRequest.setiFamilyIncome(familyIncomeEdit.getText().toString().trim());

        // Monthly repayment is optional: an empty value passes and is stored empty. The
        // leading-zero check runs only for two or more characters, so "0" passes while "05" is
        // rejected.
        String sRePay = monthRepaymentEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(sRePay) &&   sRePay.length() >= 2 ){
            if ( sRePay.substring(0,1).equals("0"))
            {
                showToast("您输入的月供有误,请重新输入!");
                return false;
            }
        }
        commitRequest.setiMonthRepayment(sRePay);
        
        if(TextUtils.isEmpty(nameEdit.getText().toString().trim())){
            showToast("请输入您的姓名");
            return false;
        }
        commitRequest.setsName(nameEdit.getText().toString().trim());
        if(TextUtils.isEmpty(phoneEdit.getEditableText().toString().trim())){
            showToast("请输入您的手机号");
            return false;
        }
        // For a recognised user the field holds the prefilled, locked mobile, so this writes the
        // same number fillUserInfo set.
        commitRequest.setsMobile(phoneEdit.getEditableText().toString().trim());

        // Only a user that invadiateUserInfo rejects must give a code, matching the code row that
        // fillUserInfo made visible.
        if (!invadiateUserInfo(app.getUserInfo())) {//没有登录
            if(TextUtils.isEmpty(authCodeEdit.getText().toString().trim())){
                showToast("请输入您收到的验证码");
                return false;
            }
            commitRequest.setVcode(authCodeEdit.getText().toString().trim());
        }


        // Agent and referral numbers are both optional and are set only when non-empty; no format
        // check is made on them.
        String temp = creditEdit.getText().toString().trim();//信贷
        if(!TextUtils.isEmpty(temp)){
            commitRequest.setsAgentMobile(temp);
        }
        temp = referralEdit.getText().toString().trim();//推荐
        if(!TextUtils.isEmpty(temp)){
            commitRequest.setsReferMobile(temp);
        }
        
        return true;
    }
    
    
    /**
     * 跳转浏览器
     */
    @Click(R.id.Text_Anjiexieyi)
    void openLoanAgreement(){
        // Opens the agreement page in the in-app browser with a fixed title and address.
        InnerBrowserActivity.start(CommitApplyLoanActivity.this, "按揭贷款协议详情", "https://www.homeloan.example/sh/mobile/apphtml/ajd.id.40.html" , 1);
    }

    @Click(R.id.btn_commit)
    void onCommitClick() {
        // Order matters: validation fills commitRequest before it is sent, and the disable is
        // requested before the request starts.
        if (!validateInput()) return;
        setCommitEnabled(false);
        createStandardOrder2();

    }

    @UiThread
    void setCommitEnabled(boolean enabled) {
        commitButton.setEnabled(enabled);
    }
    
    void createStandardOrder2(){
        // Sends commitRequest with the user's id and token from app.getUserInfo(). The button is
        // re-enabled only in onFailure, so after any success it stays disabled.
        app.getApi().createStandardOrder(app.getUserInfo().getiUserID(), app.getUserInfo().getsToken(), commitRequest, new PaJsonResponseCallback() {
            @Override
            public void onSuccess(int httpCode, String msg, Object data, PaHttpResponse response) {
                handleSuccess(httpCode, msg, (CreateStandardBean) data, response);
            }

            public void handleSuccess(int httpCode, String msg, CreateStandardBean bean, PaHttpResponse response) {
                // A null bean opens nothing and shows nothing.
                if (bean != null) {//成功
                    ApplySuccessActivity.launch(CommitApplyLoanActivity.this);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg, PaHttpException e) {
                // Shows the server's message as given, then lets the user try again.
                showToast(msg);
                setCommitEnabled(true);
            }
        });
    }
}
