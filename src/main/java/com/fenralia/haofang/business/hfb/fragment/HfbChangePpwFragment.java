/*
 * Lets a signed-in user change the pay password in two server steps. initViews fills the tip with
 * a masked phone number and ties the timer button to requestAuthCode, which asks for an SMS code.
 * confirm checks both fields, shows a loading dialog and calls checkAuthCode. Only a correct code
 * leads on to checkPayPassword, and only a correct password opens the SET_PAY_PASSWORD fragment.
 * The loading dialog stays open across both calls and is closed on each error path of the first
 * call or in checkPayPassword's onFinal; errors appear inline on the field that caused them.
 */
package com.fenralia.haofang.business.hfb.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.IconEditText;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.hfb.AuthCodeEntity;
import com.fenralia.haofang.api.entity.hfb.CheckBaseEntity;
import com.fenralia.haofang.api.entity.hfb.HFBInfo;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseHfbActivity;
import com.fenralia.haofang.base.BaseHfbFragment;
import com.fenralia.haofang.business.haofangbao.TimerButton;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_hfb_change_ppw)
public class HfbChangePpwFragment extends BaseHfbFragment {
  @ViewById(R.id.hfb_auth_code_tip) TextView authCodeTip;
  @ViewById(R.id.hfb_get_verification_code_btn) TimerButton verificationCodeButton;
  @ViewById(R.id.fpw_edit_auth_code) EditText authCodeEdit;
  @ViewById(R.id.hfb_ppw_edit_text) IconEditText passwordEdit;
  /**
   * Read once in initViews from the app; the ID, token and mobile it holds go out with every
   * request made here.
   */
  private UserInfo userInfo;

  @Click(R.id.hfb_btn_confirm) void confirm() {
    // Checks run password first, then code, so only the first empty field gets focus and an error;
    // the network path starts only when both are filled.
    String password = passwordEdit.getText();
    String authCode = authCodeEdit.getText().toString();
    if (TextUtils.isEmpty(password)) {
      passwordEdit.getEditext().requestFocus();
      passwordEdit.getEditext()
          .setError(Html.fromHtml("<font color=#ff0000>"
              + getString(R.string.warning_hfb_pw_empty_hint) + "</font>"));
    } else if (TextUtils.isEmpty(authCode)) {
      authCodeEdit.requestFocus();
      authCodeEdit.setError(
          Html.fromHtml("<font color=#ff0000>" + getString(R.string.hfb_add_bank_warning_auth_code)
              + "</font>"));
    } else {
      // Opened here but not closed by checkAuthCode on success: it stays visible through
      // checkPayPassword and is closed in that call's onFinal.
      hfbActivity.showLoadingProgress(R.string.hfb_check_scaptcha, new String[] { "check_auth_code" });
      checkAuthCode(authCode, password);
    }
  }

  /**
   * Second step, reached only after the SMS code checks out; sends the user's ID, token and the
   * typed password, with an empty fourth argument.
   */
  void checkPayPassword(String password) {
    app.getApi()
        .checkPayPasswd(userInfo.getiUserID(), userInfo.getsToken(), password, "",
            new PaJsonResponseCallback() {

              @Override public void onSuccess(int statusCode, String msg, Object result,
                  PaHttpResponse response) {
                handleCheckResult(statusCode, msg, (CheckBaseEntity.CheckBaseResult) result,
                    response);
              }

              public void handleCheckResult(int statusCode, String msg,
                  CheckBaseEntity.CheckBaseResult data, PaHttpResponse response) {
                // The first test is just data != null: a null result gives 1, 0 == 1 is false, and
                // the password error branch runs.
                if ((0 == (null == data ? 1 : 0)) && (data.isCorrectAuthcode())) {
                  // Reuses the arguments this fragment received, so any HFBInfo passed in travels
                  // on, and adds the page label under key_page_label; a fresh Bundle is used when
                  // there were none.
                  Bundle bundle = HfbChangePpwFragment.this.getArguments();
                  if (bundle == null) bundle = new Bundle();
                  bundle.putString("key_page_label",
                      HfbChangePpwFragment.this.getString(R.string.hfb_change_pay_pw));
                  HfbChangePpwFragment.this.hfbActivity.openFragmentWithArgs(bundle,
                      BaseHfbActivity.FragmentFlag.SET_PAY_PASSWORD);
                } else {
                  // msg is whatever the callback delivered and is shown as the password field's
                  // error text.
                  HfbChangePpwFragment.this.showPasswordError(msg);
                }
              }

              @Override public void onFailure(int statusCode, String msg, PaHttpException exception) {
                HfbChangePpwFragment.this.showPasswordError(msg);
              }

              // Runs after success or failure, so the loading dialog opened in confirm is closed
              // however this step ends.
              @Override public void onFinal() {
                super.onFinal();
                HfbChangePpwFragment.this.hfbActivity.closeLoadingProgress();
              }
            });
  }

  @Override public void onResume() {
    super.onResume();
    this.hfbActivity.setTitle2(getString(R.string.hfb_change_pay_pw));
    this.hfbActivity.setRightClick(null, this);
  }

  @AfterViews void initViews() {
    userInfo = app.getUserInfo();
    Bundle bundle = getArguments();
    if (bundle != null) {
      // Restores into the activity the HFBInfo stored under current_user_hfb, the same key
      // HfbForgetPswFragment writes.
      HFBInfo info = bundle.getParcelable("current_user_hfb");
      if (info != null) hfbActivity.setHfbInfo(info);
    }
    passwordEdit.getEditext().requestFocus();
    // text password input
    passwordEdit.getEditext().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    IconfontUtil.setIcon(getActivity(), passwordEdit.getRightIcon(),
        new Icon[] { HaofangIcon.IC_EDIT_DELETE });
    // When the stored user fails invadiateUserInfo the fragment leaves at once through
    // onBackClicked instead of building the tip.
    if (hfbActivity.invadiateUserInfo(userInfo)) {
      authCodeTip.setText(R.string.change_ppw_first_string, TextView.BufferType.EDITABLE);
      // Keeps the first three characters and everything from index 7, so an 11-digit 13812345678
      // shows as 138****5678; substring(7, ...) needs at least seven characters.
      String phone = userInfo.getsMobile();
      authCodeTip.append(phone.substring(0, 3));
      authCodeTip.append("****");
      authCodeTip.append(phone.substring(7, phone.length()));
      authCodeTip.append(getString(R.string.verification_code_get));
      verificationCodeButton.setNormalDisplay(R.string.find_passwd_resend_auth_code);
      verificationCodeButton.setOnTimerListener(new TimerButton.OnTimerListener() {
        @Override public void onTick2(int time) {
        }

        // Each time the timer starts a new code is requested; onTick2 does nothing with the
        // countdown.
        @Override public void onStart() {
          HfbChangePpwFragment.this.requestAuthCode();
        }
      });
    } else {
      onBackClicked();
    }
  }

  /**
   * First step: asks the server whether authCode is right for this user's ID and mobile, passing
   * the same 23 that requestAuthCode sends.
   */
  void checkAuthCode(String authCode, final String password) {
    app.getApi().checkAuth(authCode, userInfo.getiUserID(), 23, userInfo.getsMobile(),
        new PaJsonResponseCallback() {

          public void onSuccess(int statusCode, String msg, Object result, PaHttpResponse response) {
            handleAuthResult(statusCode, msg, (CheckBaseEntity.CheckBaseResult) result, response);
          }

          public void handleAuthResult(int statusCode, String msg,
              CheckBaseEntity.CheckBaseResult data, PaHttpResponse response) {
            // On a correct code the loading dialog is left open and control passes to
            // checkPayPassword; every other outcome closes it here, since this callback has no
            // onFinal.
            if ((data != null) && (data.isCorrectAuthcode())) {
              HfbChangePpwFragment.this.checkPayPassword(password);
            } else {
              HfbChangePpwFragment.this.showAuthCodeError(msg);
              HfbChangePpwFragment.this.hfbActivity.closeLoadingProgress();
            }
          }

          public void onFailure(int statusCode, String msg, PaHttpException exception) {
            HfbChangePpwFragment.this.showAuthCodeError(msg);
            HfbChangePpwFragment.this.hfbActivity.closeLoadingProgress();
          }
        });
  }

  /**
   * REUSE runs the body directly when already on the main thread; the null check skips the update
   * once the view has been destroyed and the field cleared.
   */
  @UiThread(propagation = UiThread.Propagation.REUSE) void showAuthCodeError(String msg) {
    if (authCodeEdit == null) {
      return;
    }
    authCodeEdit.requestFocus();
    authCodeEdit.setError(Html.fromHtml("<font color=#ff0000>" + msg + "</font>"));
  }

  @UiThread(propagation = UiThread.Propagation.REUSE) void showPasswordError(String msg) {
    if (this.passwordEdit == null) {
      return;
    }
    this.passwordEdit.getEditext().requestFocus();
    this.passwordEdit.getEditext().setError(Html.fromHtml("<font color=#ff0000>" + msg + "</font>"));
  }

  /**
   * Re-checks the user first; if that fails the user is sent to login with an out-of-date toast
   * and no request is made.
   */
  void requestAuthCode() {
    if (this.hfbActivity.invadiateUserInfo(this.userInfo)) {
      DevUtil.v("DevUser", "request-autdcode");
      this.app.getApi()
          .getAuthCode(this.userInfo.getiUserID(), this.userInfo.getsToken(),
              this.userInfo.getsMobile(), 23, "", "", 0, "",
              new PaJsonResponseCallback<AuthCodeEntity.AuthCode>() {
                public void onSuccess(int statusCode, String msg, AuthCodeEntity.AuthCode result,
                    PaHttpResponse response) {
                  handleAuthCodeResult(statusCode, msg, result, response);
                }

                // A successful request changes nothing on screen; only a failure shows its message
                // under the code field.
                public void handleAuthCodeResult(int statusCode, String msg,
                    AuthCodeEntity.AuthCode authCode, PaHttpResponse response) {
                }

                @Override public void onFailure(int statusCode, String msg,
                    PaHttpException exception) {
                  HfbChangePpwFragment.this.showAuthCodeError(msg);
                }
              });
    } else {
      this.hfbActivity.jumpToLoginActivity();
      this.hfbActivity.showToast(getString(R.string.user_info_out_of_date));
    }
  }

  @Click(R.id.title_back_tv) void onBackClicked() {
    this.hfbActivity.onBackPressed();
  }

  @Click(R.id.view_check_code) void onCheckCodeClicked() {
  }

  @Override public void onPause() {
    // Calls toggleSoftInput on the password field before the pause is passed to the parent.
    this.hfbActivity.toggleSoftInput(passwordEdit.getEditext());
    super.onPause();
  }
}
