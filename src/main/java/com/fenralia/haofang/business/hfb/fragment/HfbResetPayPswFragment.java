/*
 * Lets the user set a new pay password and report the outcome. initViews shows the avatar and
 * nickname, and leaves at once if the stored user fails invadiateUserInfo. Tapping finish runs
 * validateInput; only when it passes is the loading dialog opened and submitPayPassword called,
 * whose onFinal closes it. A success opens the RESULT fragment with code 0 and the
 * SET_PAY_PASSWORD flag, while each server failure and each validation problem is shown in a
 * warning dialog through showWarning.
 */
package com.fenralia.haofang.business.hfb.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.IconEditText;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.hfb.HfbCommonEntity;
import com.fenralia.haofang.api.entity.hfb.HfbResultEntity;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseHfbActivity;
import com.fenralia.haofang.base.BaseHfbFragment;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_hfb_reset_pay_pw) public class HfbResetPayPswFragment
    extends BaseHfbFragment {
  @ViewById(R.id.hfb_pay_pw_edit_text) IconEditText payPasswordEdit;
  @ViewById(R.id.hfb_pay_pw_confirm_edit_text) IconEditText confirmPasswordEdit;
  @ViewById(R.id.hfb_pay_pw_finish_btn) Button finishButton;
  @ViewById(R.id.user_avtar) ImageView avatarImage;
  @ViewById(R.id.user_name) TextView userNameText;

  /**
   * Set in initViews; submitPayPassword reads the user again from app instead of using this field.
   */
  private UserInfo userInfo;

  @Override public void onResume() {
    super.onResume();
    hfbActivity.setTitle2(getString(R.string.hfb_label_set_pay_pw));
    hfbActivity.setRightClick(null, this);
  }

  @AfterViews void initViews() {
    // text password input
    payPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    userInfo = app.getUserInfo();
    // Returns before any avatar or name work, so the lines below only run for a user that passed
    // the check.
    if (!hfbActivity.invadiateUserInfo(userInfo)) {
      onBackClicked();
      return;
    }
    // An empty URL sets the bundled default_avtar drawable directly; otherwise that drawable is
    // passed to the image loader with the URL.
    if (!TextUtils.isEmpty(userInfo.getsHeadImgURL())) {
      app.getImageLoader().loadImage(avatarImage, userInfo.getsHeadImgURL(), R.drawable.default_avtar);
    } else {
      @SuppressWarnings("deprecation")
      Drawable drawable = getResources().getDrawable(R.drawable.default_avtar);
      avatarImage.setImageDrawable(drawable);
    }
    userNameText.setText(userInfo.getsNickname());
    IconfontUtil.setIcon(getActivity(), payPasswordEdit.getRightIcon(),
        new Icon[] { HaofangIcon.IC_EDIT_DELETE });
    IconfontUtil.setIcon(getActivity(), confirmPasswordEdit.getRightIcon(),
        new Icon[] { HaofangIcon.IC_EDIT_DELETE });
  }

  void submitPayPassword() {
    final UserInfo userInfo = app.getUserInfo();
    // Collects code, message and data for the failure path, though showFailure only reads the
    // message.
    final HfbCommonEntity commonEntity = new HfbCommonEntity();
    app.getApi()
        .setPayPassword(userInfo.getiUserID(), userInfo.getsToken(), payPasswordEdit.getText(),
            new PaJsonResponseCallback<HfbCommonEntity.HfbCommonBean>() {
              @Override public void onSuccess(int statusCode, String msg,
                  HfbCommonEntity.HfbCommonBean result, PaHttpResponse response) {
                handleResult(statusCode, msg, result, response);
              }

              public void handleResult(int statusCode, String msg,
                  HfbCommonEntity.HfbCommonBean result, PaHttpResponse response) {
                commonEntity.setCode(statusCode);
                commonEntity.setMsg(msg);
                commonEntity.setData(result);
                // A null result or one whose isSuccess is false both end in showFailure with the
                // callback's msg.
                if ((result != null) && (result.isSuccess())) {
                  Bundle bundle = new Bundle();
                  HfbResultEntity successResult = new HfbResultEntity();
                  // The RESULT fragment receives this code 0 entity under hfb_result_data and the
                  // SET_PAY_PASSWORD name under hfb_fragment_flag.
                  successResult.setCode(0);
                  bundle.putString("hfb_fragment_flag",
                      BaseHfbActivity.FragmentFlag.SET_PAY_PASSWORD.toString());
                  bundle.putParcelable("hfb_result_data", successResult);
                  hfbActivity.openFragmentWithArgs(bundle, BaseHfbActivity.FragmentFlag.RESULT);
                } else {
                  showFailure(commonEntity);
                }
              }

              @Override public void onFailure(int statusCode, String msg, PaHttpException exception) {
                commonEntity.setCode(statusCode);
                commonEntity.setMsg(msg);
                showFailure(commonEntity);
              }

              // Closes the dialog opened in onFinishClicked whichever way the request ends.
              @Override public void onFinal() {
                super.onFinal();
                hfbActivity.closeLoadingProgress();
              }
            });
  }

  @Click(R.id.hfb_pay_pw_finish_btn) void onFinishClicked() {
    if (this.validateInput()) {
      this.hfbActivity.showLoadingProgress(new String[] { "bg_set_pay_password" });
      submitPayPassword();
    }
  }

  @Click(R.id.title_back_tv) void onBackClicked() {
    this.hfbActivity.onBackPressed();
  }

  /**
   * Checks run in order and stop at the first failure, each with its own warning: empty password,
   * empty confirmation, mismatch, then format.
   */
  private boolean validateInput() {
    String payPassword = payPasswordEdit.getText();
    String payPasswordConfirm = confirmPasswordEdit.getText();
    int payPasswordLength = payPassword.length();
    int payPasswordConfirmLength = payPasswordConfirm.length();
    if (payPasswordLength == 0) {
      this.showWarning(getString(R.string.warning_hfb_pw_can_not_empty));
      return false;
    } else if (payPasswordConfirmLength == 0) {
      this.showWarning(getString(R.string.warning_hfb_pw_confirm_can_not_empty));
      return false;
    } else if (!payPassword.equals(payPasswordConfirm)) {
      this.showWarning(getString(R.string.warning_hfb_pw_must_be_same));
      return false;
    } else if ((isValidPassword(payPassword)) && (isValidPassword(payPasswordConfirm))) {
      return true;
    } else {
      this.showWarning(getString(R.string.warning_hfb_pay_pw_is_not_valid));
    }
    return false;
  }

  /**
   * 支付密码验证
   */
  private boolean isValidPassword(String password) {
    // Accepts 6 to 20 ASCII letters and digits that are neither all digits nor all letters: abc123
    // passes, 123456 and abcdef fail, and abc_123 fails for the underscore.
    Pattern pattern =
        Pattern.compile("^(?!\\d+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$");
    return pattern.matcher(password).matches();
  }

  /**
   * 设置失败时提示返回的信息
   */
  private void showFailure(HfbCommonEntity commonEntity) {
    // Only the message is shown; code and data are not used.
    showWarning(commonEntity.getMsg());
  }

  private void showWarning(String message) {
    // The dialog's button just dismisses it, leaving both password fields as typed.
    this.hfbActivity.showWaringDialog(message, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
      }
    });
  }

  @Override public void onPause() {
    hfbActivity.toggleSoftInput(payPasswordEdit);
    super.onPause();
  }
}
