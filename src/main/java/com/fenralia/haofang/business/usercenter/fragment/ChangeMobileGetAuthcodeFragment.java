/*
 * Checks the user's current mobile number before a change. During view setup it shows a tip with
 * the masked stored number, requests a code to that number at once and starts the TimerButton
 * countdown; later timer starts request again. The next button sends the typed code with the user
 * ID and token to checkOldMobile. A returned access token is handed to the host activity in a
 * bundle under accessToken, and a failure shows the server text on the code field. userInfo is
 * read once in initViews and reused by every request; both code requests first check it with
 * invadiateUserInfo and send the user to login when it is rejected.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.api.entity.usercenter.CheckOldPhoneEntity;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.haofangbao.TimerButton;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.business.usercenter.ChangeMobileActivity;
import com.fenralia.haofang.constant.Keys;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_change_mobile_get_authcode)
public class ChangeMobileGetAuthcodeFragment extends BaseFragment {

    @ViewById(R.id.hfb_send_captcha_tip)
    TextView sendCaptchaTip;
    @ViewById(R.id.hfb_get_verification_code_btn)
    TimerButton getCodeButton;
    @ViewById(R.id.fpw_edit_auth_code)
    EditText authCodeEdit;

    /**
     * Set from app in initViews. submitOldMobile and requestAuthCode read its ID, token and
     * mobile, so neither may run before initViews.
     */
    private UserInfo userInfo;
    /**
     * Refreshed from the code field on each next click, then sent by submitOldMobile.
     */
    private String authCode = "";

    @Click(R.id.hfb_btn_confirm)
    void onNextClick() {
        authCode = authCodeEdit.getText().toString();
        // An empty code puts a red error on the field and sends no request.
        if (!TextUtils.isEmpty(authCode)) {
            submitOldMobile();
        } else {
            authCodeEdit.setError(Html.fromHtml("<font color=#ff0000>"
                    + getString(R.string.hfb_add_bank_warning_auth_code) + "</font>"));
        }

    }

    @AfterViews
    void initViews() {
        userInfo = app.getUserInfo();
        // A rejected userInfo skips all view setup and goes to login, leaving the tip and the
        // button untouched.
        if (mContext.invadiateUserInfo(userInfo)) {
            // 设置提示文本
            sendCaptchaTip.setText(R.string.hfb_reset_ppw_prefix,
                    TextView.BufferType.EDITABLE);
            // The prefix is set as an EDITABLE buffer so these appends extend it, giving the
            // prefix, then the masked number, then the hfb_reset_ppw_last text.
            String mobile = userInfo.getsMobile();
            sendCaptchaTip.append(((ChangeMobileActivity) mContext).maskMobile(mobile));
            sendCaptchaTip.append(getString(R.string.hfb_reset_ppw_last));
            authCodeEdit.requestFocus();

            // The label is switched to resend before the first request, since a code is sent right
            // away.
            getCodeButton.setNormalDisplay(R.string.find_passwd_resend_auth_code);
            // The first code comes from this direct call.
            requestAuthCode();
            // onClick is invoked before setOnTimerListener, so the listener registered below is
            // not in place during this first click.
            getCodeButton.onClick(getCodeButton);
            // Every later timer start requests a new code to the stored number.
            getCodeButton.setOnTimerListener(new TimerButton.OnTimerListener() {
                @Override
                public void onTick2(int remaining) {

                }

                @Override
                public void onStart() {
                    requestAuthCode();
                }
            });
        } else {
            mContext.jumpToLoginActivity();
            mContext.showToast(getString(R.string.user_info_out_of_date));
        }
    }

    /**
     * Shows the spinner and posts checkOldMobile; onFinal closes the spinner.
     */
    void submitOldMobile() {
        mContext.showLoadingProgress();
        HaofangApi.getInstance().checkOldMobile(
                userInfo.getiUserID(),
                userInfo.getsToken(),
                authCode,
                new PaJsonResponseCallback<CheckOldPhoneEntity.CheckOldPhoneData>() {
                    @Override
                    public void onSuccess(int statusCode, String responseString, CheckOldPhoneEntity.CheckOldPhoneData result, PaHttpResponse response) {
                        // Moves on only with a non-null access token. A result without one leaves
                        // the user on this step with no message.
                        if (result != null && result.getSAccessToken() != null) {
                            goToNewMobileStep(result.getSAccessToken());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString, PaHttpException error) {
                        // Passes the server text to the UI-thread wrapper, which puts it on the
                        // code field.
                        showAuthCodeError(responseString);
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        mContext.closeLoadingProgress();
                    }
                });
    }

    /**
     * The key accessToken matches the one ChangeMobileConfirmFragment reads from its arguments in
     * initViews. The bundle goes to the host's showFragmentWithArgs.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void goToNewMobileStep(String accessToken) {
        Bundle bundle = new Bundle();
        bundle.putString("accessToken", accessToken);
        ((ChangeMobileActivity) mContext).showFragmentWithArgs(2, bundle);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showAuthCodeError(String msg) {
        // Skipped once the view is destroyed and the field has been nulled.
        if (authCodeEdit != null) {
            authCodeEdit.setError(Html.fromHtml("<font color=#ff0000>" + msg + "</font>"));
        }
    }

    /**
     * Sends the code to the stored mobile, not to a typed number. Both callbacks are empty, so the
     * screen does not change whatever the result.
     */
    void requestAuthCode() {
        if (mContext.invadiateUserInfo(userInfo)) {

            HaofangApi.getInstance().getAuthCode(userInfo.getsMobile(), 8, new PaJsonResponseCallback<AuthCode>() {
                @Override
                public void onSuccess(int statusCode, String responseString, AuthCode result, PaHttpResponse
                        response) {
                }

                @Override
                public void onFailure(int statusCode, String responseString, PaHttpException error) {
                }
            });
        } else {
            mContext.jumpToLoginActivity();
            mContext.showToast(getString(R.string.user_info_out_of_date));
        }
    }

    /**
     * Opens the in-app browser at Keys.URL_CHECK_CODE, titled with the dont_ver_code string.
     */
    @Click(R.id.view_check_code)
    void onNoCodeClick() {
        // jump to inner browser
        InnerBrowserActivity.start(mContext,
                this.getString(R.string.dont_ver_code), Keys.URL_CHECK_CODE, 1);
    }
}
