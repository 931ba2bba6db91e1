/*
 * Shows the SMS code step of resetting the pay password. setupViews loads the user and, if an
 * HFBInfo was passed in the arguments, hands it to the activity. If the user is valid, it writes a
 * tip with a masked phone number and arms the timer button; if not, it goes back. Starting the
 * timer calls requestAuthCode to ask for a code. The confirm button calls verifyAuthCode, and a
 * correct code opens the RESET_PAY_PASSWORD_FILL_BANK_INFO page. Errors are shown on the code
 * field through showAuthError.
 */
package com.fenralia.haofang.business.hfb.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.hfb.AuthCodeEntity;
import com.fenralia.haofang.api.entity.hfb.CheckBaseEntity;
import com.fenralia.haofang.api.entity.hfb.HFBInfo;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseHfbActivity;
import com.fenralia.haofang.base.BaseHfbFragment;
import com.fenralia.haofang.business.haofangbao.TimerButton;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_hfb_resetppw_getauthcode)
public class HfbResetPpwGetAuthcodeFragment extends BaseHfbFragment {
    @ViewById(R.id.hfb_send_captcha_tip)
    TextView sendCaptchaTip;
    @ViewById(R.id.hfb_get_verification_code_btn)
    TimerButton getCodeButton;
    @ViewById(R.id.fpw_edit_auth_code)
    EditText authCodeEdit;
    /**
     * Holds the text last read by onConfirmClicked. verifyAuthCode sends this value, not the
     * field's current text.
     */
    private String authCode = "";
    private UserInfo userInfo;

    @Click(R.id.hfb_btn_confirm)
    void onConfirmClicked() {
        // The field is read once here and stored, so verifyAuthCode works from that snapshot.
        authCode = authCodeEdit.getText().toString();
        if (!TextUtils.isEmpty(authCode)) {
            // The dialog tagged "checkAuthcode" is closed in verifyAuthCode's onFinal.
            hfbActivity.showLoadingProgress(R.string.hfb_check_scaptcha, new String[]{"checkAuthcode"});
            verifyAuthCode();
        } else {
            authCodeEdit.setError(Html.fromHtml("<font color=" + "#ff0000" + ">" + getString(R.string.hfb_add_bank_warning_auth_code) + "</font>"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hfbActivity.setTitle2(getString(R.string.uif_find_pay_password));
        hfbActivity.setRightClick(null,this);
    }

    @Click(R.id.title_back_tv)
    void onBackClicked() {
        hfbActivity.onBackPressed();
    }

    @AfterViews
    void setupViews() {
        userInfo = app.getUserInfo();
        Bundle bundle = getArguments();
        if (bundle != null) {
            HFBInfo hfbInfoArg = bundle.getParcelable("current_user_hfb");
            // The argument is optional. A missing Bundle or key leaves the activity's HFBInfo as
            // it was.
            if (hfbInfoArg != null) {
                hfbActivity.setHfbInfo(hfbInfoArg);
            }
        }
        // An invalid user skips all view setup and leaves the page through onBackClicked.
        if (hfbActivity.invadiateUserInfo(userInfo)) {
            sendCaptchaTip.setText(R.string.change_ppw_first_string, TextView.BufferType.EDITABLE);
            String phone = userInfo.getsMobile();
            // Masks the middle of the mobile number. For example, 12345678901 gives 123, then
            // ****, then 8901, so it expects at least seven characters.
            sendCaptchaTip.append(phone.substring(0, 3));
            sendCaptchaTip.append("****");
            sendCaptchaTip.append(phone.substring(7, phone.length()));
            sendCaptchaTip.append(getString(R.string.verification_code_get));
            authCodeEdit.requestFocus();
            getCodeButton.setNormalDisplay(R.string.find_passwd_resend_auth_code);
            // Only onStart does work: each start of the timer button sends a new code request, and
            // tick updates are ignored.
            getCodeButton.setOnTimerListener(new TimerButton.OnTimerListener() {
                @Override
                public void onStart() {
                    requestAuthCode();
                }

                @Override
                public void onTick2(int sec2) {
                }
            });
        } else {
            onBackClicked();
        }
    }

    @Override
    public void onPause() {
        hfbActivity.toggleSoftInput(authCodeEdit);
        super.onPause();
    }

    void verifyAuthCode() {
        // Sends the stored code, the user id, the literal 24 and the mobile number. The success
        // body is cast to CheckBaseEntity.CheckBaseResult.
        app.getHfbApi().checkAuth(authCode, userInfo
                .getiUserID(), 24, userInfo.getsMobile(),
                new PaJsonResponseCallback() {
                    @Override
                    public void onSuccess(int statusCode, String responseString,
                                          Object rspBaseEntity, PaHttpResponse response) {
                        handleVerifyResult(statusCode, responseString, (CheckBaseEntity .CheckBaseResult) rspBaseEntity, response);
                    }

                    @Override
                    public void onFailure(int statusCode, String message, PaHttpException e) {
                        showAuthError(message);
                    }

                    public void handleVerifyResult(int statusCode, String headers, CheckBaseEntity.CheckBaseResult rspBaseEntity, PaHttpResponse response) {
                        // A null body or an incorrect code stays on this page. Only a correct code
                        // opens the bank information step.
                        if (rspBaseEntity != null && rspBaseEntity.isCorrectAuthcode()) {
                            hfbActivity.openFragment(BaseHfbActivity.FragmentFlag.RESET_PAY_PASSWORD_FILL_BANK_INFO);
                        } else {
                            // The value passed as headers is the responseString from onSuccess, so
                            // the response text is shown as the error.
                            showAuthError(headers);
                        }
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        hfbActivity.closeLoadingProgress();
                    }
                });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showAuthError(String message) {
        // The message is wrapped in a red font tag and set as the field's error. Repeated calls
        // replace the previous error.
        authCodeEdit.setError(Html.fromHtml("<font color=" + "#ff0000" + ">" + message + "</font>"));
    }

    void requestAuthCode() {
        // The user is checked again here because the timer can start long after setupViews ran.
        if (hfbActivity.invadiateUserInfo(userInfo)) {
            DevUtil.v("DevTester", "request-autdcode");
            app.getHfbApi().getAuthCode(userInfo.getiUserID(),
                    userInfo.getsToken(), userInfo.getsMobile(), 24, "", "", 0, "", new PaJsonResponseCallback() {
                        @Override
                        public void onSuccess(int statusCode, String responseString, Object rspBaseEntity, PaHttpResponse response) {
                            handleAuthCodeResult(statusCode, responseString, (AuthCodeEntity.AuthCode) rspBaseEntity, response);
                        }

                        @Override
                        public void onFailure(int statusCode, String message, PaHttpException e) {
                            showAuthError(message);
                        }

                        public void handleAuthCodeResult(int statusCode, String headers, AuthCodeEntity.AuthCode rspBaseEntity, PaHttpResponse response) {
                        }
                    });
        } else {
            // An invalid user is sent to login, and a toast says the user information is out of
            // date.
            hfbActivity.jumpToLoginActivity();
            hfbActivity.showToast(getString(R.string.user_info_out_of_date));
        }

    }

    @Click(R.id.view_check_code)
    void onTipClicked() {

    }
}
