/*
 * Collects a mobile number, checks it, and then moves on in either the password-recovery flow or
 * the registration flow, depending on which activity hosts the fragment. setUpViews runs once the
 * views are bound. It fills in and locks the number for a logged-in user, and it toggles the
 * delete icon and the confirm button background as the text changes. On confirm, onClick stores
 * the number in mobile and validates it with isValidPhone. Under FindPassWordActivity_ it requests
 * a captcha whose success leads to onCodeSent. Under RegisterUserActivity_ it shows a progress
 * dialog and runs verifyMobileAndSms off the UI thread, which calls goToNextStep when the server
 * accepts the number.
 */
package com.fenralia.haofang.business.usercenter;

import android.app.Activity;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.ValidateUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.api.entity.usercenter.AuthCodeEntity;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@NBSInstrumented
@EFragment(R.layout.fragment_get_auth_code)
public class GetAuthCodeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Host activity cached by setUpViews. It stays null if the views are bound while detached.
     * Later steps cast it to FindPassWordActivity_ or RegisterUserActivity_, matching the branch
     * taken in onClick.
     */
    private Activity activity = null;

    /**
     * Text taken from the input on each confirm tap. It is assigned before validation, so it can
     * hold a rejected value. verifyMobileAndSms, requestCaptcha and getMobile read it.
     */
    private String mobile = null;

    @ViewById(R.id.fpw_btn_confirm)
    Button confirmButton;


    @ViewById(R.id.fpw_edit_account)
    EditText accountEdit;


    @ViewById(R.id.fpw_wrap)
    View wrapView;

    @ViewById(R.id.fpw_label_phone_tip)
    View phoneTipView;

    @ViewById(R.id.fpw_label_phone_num)
    TextView phoneNumLabel;

    @ViewById(R.id.fpw_label_phone_delete)
    TextView phoneDeleteLabel;

    @AfterViews
    void setUpViews() {
        // Returns before any listener or icon is set up, so the views keep their layout defaults
        // when the fragment is detached.
        if(null == getActivity()) {
            return;
        }
        activity = getActivity();

        IconfontUtil.addIcon(activity, phoneDeleteLabel, "#bfbfbf", 23, new Icon[] { HaofangIcon.IC_EDIT_DELETE });

        confirmButton.setOnClickListener(this);
        phoneDeleteLabel.setOnClickListener(this);

        // Watcher that keeps the delete icon and the button background in step with whether the
        // field is empty.
        accountEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself rather than the Editable argument; both hold the same
                // text here.
                String bankNameString = accountEdit.getText().toString();
                // Non-empty text, for example one typed digit, shows the delete icon and the "_p"
                // button background. Clearing the text hides the icon and restores the "_n"
                // background.
                if (!TextUtils.isEmpty(bankNameString)) {
                    phoneDeleteLabel.setVisibility(View.VISIBLE);
                    confirmButton.setBackgroundResource(R.drawable.shape_rounded_corners_neworangebtn_p);
                } else {
                    phoneDeleteLabel.setVisibility(View.GONE);
                    confirmButton.setBackgroundResource(R.drawable.shape_rounded_corners_neworangebtn_n);
                }
            }
        });

        // 已登录时填入用户手机号且不可编辑
        UserInfo userInfo = app.getUserInfo();
        // A user ID of -1 means no logged-in user. Otherwise the stored mobile number is filled in
        // and the field is locked. setText fires the watcher above, so the button background
        // already reflects the filled text.
        if (userInfo != null && -1 != userInfo.getiUserID()) {
            accountEdit.setText(userInfo.getsMobile());
            accountEdit.setEnabled(false);
        } else {
            accountEdit.setEnabled(true);
        }

        // Only the registration host clears the hint and shows the phone tip; other hosts hide the
        // tip.
        if (activity instanceof RegisterUserActivity_)// 非登陆页面
        {
            accountEdit.setHint("");
            phoneTipView.setVisibility(View.VISIBLE);
        } else {
            phoneTipView.setVisibility(View.GONE);
        }

        // Hides the delete icon after the watcher may have shown it for a pre-filled number, so
        // the clear control starts hidden. The button background set by the watcher is left as is.
        phoneDeleteLabel.setVisibility(View.GONE);

        IconfontUtil.addIcon(getActivity(), phoneNumLabel, 23, new Icon[] { HaofangIcon.ICON_LOGIN_PHONE });
    }

    /**
     * Runs on the UI thread and always switches FindPassWordActivity_ to fragment 1. The status
     * code and message are ignored. It is only reached from the password-recovery branch of
     * onClick.
     */
    @UiThread
    public void onCodeSent(int j, String msg){
        ((FindPassWordActivity_)activity).showFragment(1);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
        case R.id.fpw_btn_confirm:
            // Stored before validation so the background check and getMobile see the same value
            // that was validated.
            mobile = accountEdit.getText().toString();
            // An invalid number returns here with an error shown on the field, and no request is
            // made.
            if (isValidPhone(mobile)) {
                if (activity instanceof FindPassWordActivity_) {
                    // Passes the host's current step as the captcha type. A failure only shows the
                    // error message as a toast.
                    app.getHttpRequest().userGetcaptcha(mobile, ((FindPassWordActivity_) activity).getStep(), new PaJsonResponseCallback<AuthCode>() {
                        @Override
                        public void onSuccess(int statusCode, String response, AuthCode result, PaHttpResponse paHttpResponse) {
                            handleAuthCode(statusCode, response, result, paHttpResponse);
                        }

                        public void handleAuthCode(int statusCode, String response, AuthCode result, PaHttpResponse paHttpResponse) {
                            onCodeSent(statusCode, response);
                        }
                        
                        @Override
                        public void onFailure(int statusCode, String errorMsg, PaHttpException exception) {
                            ((FindPassWordActivity_) activity).showToast(errorMsg);
                        }
                    });
                }
                else if (activity instanceof RegisterUserActivity_) {
                    ((RegisterUserActivity_) activity).showLoadingProgress(new String[] { "" });

                    verifyMobileAndSms();
                }
            }
            break;
        case R.id.fpw_label_phone_delete:
            // Clearing the text also fires the watcher, which resets the button background.
            accountEdit.setText("");
            phoneDeleteLabel.setVisibility(View.GONE);
            break;

        default:
            break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Blocking server check run on a background thread. An accepted number goes to goToNextStep; a
     * rejected one shows the server message in a warning dialog. A null entity shows nothing. In
     * every case that returns normally, the progress dialog opened in onClick is closed.
     */
    @Background
    void verifyMobileAndSms() {
        AuthCodeEntity entity = app.getHttpRequest().checkMobileAndSms(mobile);
        if (entity != null) {
            if (entity.isOk()) {
                goToNextStep();
            } else {
                ((RegisterUserActivity_)activity).showWaringDialog(entity.getMsg(), null);
            }
        }
        ((RegisterUserActivity_) activity).closeLoadingProgress();
    }

    /**
     * REUSE runs the step switch directly when already on the main thread and posts it otherwise.
     * This lets the background check hand control back safely.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void goToNextStep() {
        ((RegisterUserActivity_) activity).showStep(1);
    }

    /**
     * Requests a captcha for the stored number with the given type. Both callbacks are empty, so
     * nothing in this fragment reacts to the outcome.
     */
    void requestCaptcha(int type) {
        app.getHttpRequest().userGetcaptcha(mobile, type, new PaJsonResponseCallback<AuthCode>() {
            @Override
            public void onSuccess(int statusCode, String response, AuthCode result, PaHttpResponse paHttpResponse) {
                handleAuthCode(statusCode, response, result, paHttpResponse);
            }

            public void handleAuthCode(int statusCode, String response, AuthCode result, PaHttpResponse paHttpResponse) {

            }
            
            @Override
            public void onFailure(int statusCode, String errorMsg, PaHttpException exception) {
            }
        });
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * 检查电话号码是否正确
     */
    private boolean isValidPhone(String phone) {
        // A number rejected by ValidateUtil's Chinese phone rule gets the format error in blue as
        // the field's error, and the field takes focus. The false result stops onClick before any
        // request.
        if (!ValidateUtil.isChinesePhoneNumber(phone)) {
            Spanned error = Html.fromHtml("<font color='blue'>" + getString(R.string.login_account_format_erro)
                    + "</font>");
            accountEdit.setError(error);
            accountEdit.requestFocus();
            return false;

        }
        return true;
    }

}
