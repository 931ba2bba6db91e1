/*
 * Shows a form where the user enters the old login password and a new one to upgrade the account,
 * and hands both to the host activity. onCreateView inflates the layout, then bindViews fills the
 * view fields and setListeners wires the watchers, focus handlers and click handlers. That order
 * matters because setListeners reads the fields. A click on the save button runs submit, which
 * trims both inputs and checks them with validateInput. Only when they pass does it show the
 * host's loading progress and call its submitNewPassword.
 */
package com.fenralia.haofang.business.usercenter.setpassword;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.CustomTextWatcher;
import com.norronia.android.library.util.ValidateUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.EyeIconEditText;

/**
 * 用原来的登录密码升级账户的界面
 * 输入老的登录密码和新的密码
 */
@Instrumented
public class UpGradeYztFragment extends BaseFragment implements View.OnClickListener {
  /**
   * Set by bindViews and null until onCreateView has run.
   */
  private EyeIconEditText oldPasswordEdit, newPasswordEdit;
  private TextView saveButton;
  private TextView protocolText;
  private View rootView;

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_upgrede_yzt, null);
    bindViews();
    setListeners();
    return rootView;
  }

  private void bindViews() {
    oldPasswordEdit = (EyeIconEditText) rootView.findViewById(R.id.input_old_pw_edit);
    newPasswordEdit = (EyeIconEditText) rootView.findViewById(R.id.input_new_pw_edit);
    saveButton = (TextView) rootView.findViewById(R.id.save_pw_commit);
    protocolText = (TextView) rootView.findViewById(R.id.pingan_yzt_protocol_tv_new);
  }

  private void setListeners() {
    // Logged each time the view is created, since setListeners runs from onCreateView.
    HaofangStatisProxy.onEvent("PA:SHOW_CHANGE_PASS", new String[]{});
    oldPasswordEdit.setTextWatcher(new CustomTextWatcher(oldPasswordEdit.getEditext()));
    newPasswordEdit.setTextWatcher(new CustomTextWatcher(newPasswordEdit.getEditext()));
    saveButton.setOnClickListener(this);
    protocolText.setOnClickListener(this);

    oldPasswordEdit.getEditext().setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus is logged; losing focus does nothing.
        if (hasFocus) {
          HaofangStatisProxy.onEvent("PA:CLICK_CHANGE_PASS_OLDPASS", new String[]{});
        }
      }
    });

    newPasswordEdit.getEditext().setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          HaofangStatisProxy.onEvent("PA:CLICK_CHANGE_PASS_NEWPASS", new String[]{});
        }
      }
    });
  }

  @Override
  public void onClick(View v) {
    // Records the click with the crash tracker before the id is checked, so clicks on any view are
    // recorded.
    CrashTrail.getInstance().onClickEventEnter(v, UpGradeYztFragment.class);
    switch (v.getId()) {
      case R.id.pingan_yzt_protocol_tv_new:
        HaofangStatisProxy.onEvent("PA:CLICK_CHANGE_PASS_YZT_AGREEMN", new String[]{});
        // Opens the web view route with two string extras that tell the target page which screen
        // opened it.
        ARouter.getInstance().build("/view/is_webview_info")
                .withString("key_from_which_activity", "from_change_pw_page")
                .withString("from_which","from_change_upgrade_page")
                .navigation();
        break;

      case R.id.save_pw_commit:
        //提交数据
        submit();
        break;

      default:
        break;
    }
  }

  /**
   * 检查输入框数据正确有效
   *
   * @param oldPass 用户输入的就密码
   * @param newPass 用户输入的新密码
   */
  boolean validateInput(String oldPass, String newPass) {
    // Checks run in a fixed order and stop at the first failure, so only one toast shows. For
    // example, an empty old password with a valid new one reports only the old-password message.
    if (TextUtils.isEmpty(oldPass)) {
      showToast(getString(R.string.old_login_password_format_null));
      return false;
    }

    if (TextUtils.isEmpty(newPass)) {
      showToast(getString(R.string.login_password_format_null));
      return false;
    }

    // Only the new password is checked against the password rule; the old one just has to be
    // non-empty.
    if (!ValidateUtil.isPassWord(newPass)) {
      showToast(getString(R.string.password_rule_tips));
      return false;
    }
    return true;
  }

  void submit() {
    // Both fields are trimmed here and again for submission, so input of only spaces counts as
    // empty, and " abc " is validated and sent as "abc".
    if (validateInput(oldPasswordEdit.getText().trim(), newPasswordEdit.getText().trim())) {
      // The host activity must be a FindPassWordActivity, because it is cast to one for
      // submitNewPassword; any other host throws ClassCastException after the loading progress is
      // shown.
      HaofangStatisProxy.onEvent("PA:CLICK_CHANGE_PASS_DONE", new String[]{});
      ((BaseActivity) getActivity()).showLoadingProgress();
      ((FindPassWordActivity) getActivity()).submitNewPassword(oldPasswordEdit.getText().trim(), newPasswordEdit.getText().trim());
    }
  }
}
