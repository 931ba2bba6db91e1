/*
 * Lets a signed-in user confirm a new mobile number. Typing in the phone field enables the code
 * button, and each timer start requests a code for the typed number. The confirm button sends the
 * user ID, token, new number, code and the accessToken argument to checkNewMobile. initViews must
 * run before any click, because it fills activity, userInfo and accessToken, which every later
 * method reads. onConfirmClick stores the field texts in mobile and authCode for submitNewMobile
 * to send. A success whose getIIsSuccess equals 1 writes the returned number into the cached user
 * info and finishes the host activity; a failure shows the server text on the code field.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.api.entity.usercenter.ConfirmNewPhoneEntity;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.haofangbao.TimerButton;
import com.fenralia.haofang.business.usercenter.ChangeMobileActivity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_change_mobile_confirm)
public class ChangeMobileConfirmFragment extends BaseFragment {

    /**
     * Host activity, set in initViews. Every later cast to BaseActivity or ChangeMobileActivity
     * relies on it having been set there.
     */
    private Activity activity = null;
    private UserInfo userInfo;
    /**
     * Both start empty, are filled by onConfirmClick and are read by submitNewMobile.
     */
    private String authCode = "";
    private String mobile = "";

    /**
     * Read from the fragment arguments and passed as is to checkNewMobile.
     */
    private String accessToken = "";

    /**
     * Stays disabled until the phone field has text; each timer start calls requestAuthCode.
     */
    @ViewById(R.id.hfb_get_verification_code_btn)
    TimerButton verifyCodeButton;
    @ViewById(R.id.fpw_edit_phone)
    EditText phoneEdit;
    @ViewById(R.id.fpw_edit_auth_code)
    EditText authCodeEdit;

    @Click(R.id.hfb_btn_confirm)
    void onConfirmClick() {
        // 判断验证码和手机号是否为空
        mobile = phoneEdit.getText().toString();
        // Both fields are read before validating, so submitNewMobile sends exactly what was on
        // screen at this click.
        authCode = authCodeEdit.getText().toString();
        // An empty number stops here with a toast before the code is checked, so only one error
        // shows at a time.
        if (TextUtils.isEmpty(mobile)) {
            ((BaseActivity) activity).showToast("手机号不能为空");
            return;
        }
        // A non-empty code submits; an empty one only marks the code field with a red error, and
        // nothing is sent.
        if (!TextUtils.isEmpty(authCode)) {
            submitNewMobile();
        } else {
            authCodeEdit.setError(Html.fromHtml("<font color=#ff0000>"
                    + getString(R.string.hfb_add_bank_warning_auth_code) + "</font>"));
        }
    }

    @AfterViews
    void initViews() {
        // Uses the same key that ChangeMobileGetAuthcodeFragment puts in its bundle in
        // goToNewMobileStep.
        accessToken = getArguments().getString("accessToken");
        activity = getActivity();
        userInfo = app.getUserInfo();
        // Starts disabled; the watcher below switches it on only while the phone field holds text.
        verifyCodeButton.setEnabled(false);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checks the whole field after every edit, so deleting the last digit disables
                // the button again.
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    verifyCodeButton.setEnabled(false);
                } else {
                    verifyCodeButton.setEnabled(true);
                }
            }
        });
        // On each timer start, the normal label switches to the resend text and a code is
        // requested for the phone field's current text.
        verifyCodeButton.setOnTimerListener(new TimerButton.OnTimerListener() {
            @Override
            public void onTick2(int remaining) {

            }

            @Override
            public void onStart() {
                verifyCodeButton.setNormalDisplay(R.string.find_passwd_resend_auth_code);
                requestAuthCode();
            }
        });
    }

    /**
     * Shows the loading spinner, then posts checkNewMobile with the mobile and authCode stored by
     * onConfirmClick; onFinal closes the spinner.
     */
    void submitNewMobile() {
        ((BaseActivity) activity).showLoadingProgress();
        HaofangApi.getInstance().checkNewMobile(
                userInfo.getiUserID(),
                userInfo.getsToken(),
                mobile,
                accessToken,
                authCode,
                new PaJsonResponseCallback<ConfirmNewPhoneEntity.ConfirmNewPhoneData>() {
                    @Override
                    public void onSuccess(int statusCode, String responseString, ConfirmNewPhoneEntity.ConfirmNewPhoneData result, PaHttpResponse response) {
                        // Only a non-null result with getIIsSuccess equal to 1 counts as success.
                        // Any other payload is ignored without a message.
                        if (result != null && result.getIIsSuccess() == 1) {
                            // 成功后更新user info 的mobile字段
                            onMobileChanged(result.getSMobile());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString, PaHttpException error) {
                        // A null response body shows nothing; otherwise the raw server text
                        // becomes the code field's error.
                        if (responseString != null) {
                            showAuthCodeError(responseString);
                        }
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        ((BaseActivity) activity).closeLoadingProgress();
                    }
                });
    }

    /**
     * Runs on the UI thread, or directly when already there. The parameter shadows the mobile
     * field, so the number saved is the one the server returned, not the typed one. userInfo is
     * stored back through app.setUserInfo before the activity finishes and the success toast
     * shows.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void onMobileChanged(String mobile) {
        userInfo.setsMobile(mobile);
        app.setUserInfo(userInfo);
        ((ChangeMobileActivity) activity).finish();
        ((BaseActivity) activity).showToast("更换手机号成功");
    }

    /**
     * authCodeEdit becomes null after onDestroyView, so a failure that arrives late returns here
     * without touching a destroyed view.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showAuthCodeError(String msg) {
        if (authCodeEdit == null) {
            return;
        }
        authCodeEdit.setError(Html.fromHtml("<font color=#ff0000>" + msg + "</font>"));
    }

    /**
     * Proceeds only when invadiateUserInfo accepts userInfo; otherwise the user is sent to login
     * with an out-of-date toast.
     */
    void requestAuthCode() {
        if (((BaseActivity) activity).invadiateUserInfo(userInfo)) {

            // Success needs no action. Failure shows the server text in a warning dialog, or the
            // generic warning_error_data string when the body is null.
            HaofangApi.getInstance().getAuthCode(phoneEdit.getText().toString(), 9, new PaJsonResponseCallback<AuthCode>() {
                @Override
                public void onSuccess(int statusCode, String responseString, AuthCode result, PaHttpResponse
                        response) {
                }

                @Override
                public void onFailure(int statusCode, String responseString, PaHttpException error) {
                    if (responseString == null) {
                        showWarningDialog(getString(R.string.warning_error_data));
                    } else {
                        showWarningDialog(responseString);
                    }
                }
            });
        } else {
            ((BaseActivity) activity).jumpToLoginActivity();
            ((BaseActivity) activity).showToast(getString(R.string.user_info_out_of_date));
        }
    }

    @Click(R.id.view_check_code)
    void onNoCodeClick() {
    }

    /**
     * Wraps showWaringDialog with a button listener that only dismisses the dialog.
     */
    private void showWarningDialog(String message) {
        ((BaseActivity) activity).showWaringDialog(message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

}
