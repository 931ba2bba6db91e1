/*
 * Runs the second step of a password reset, in which the user types a new password. The password
 * is checked locally, then handed to the host FindPassWordActivity through submitNewPassword with
 * an empty first argument. The host does the sending; this fragment only shows the loading dialog
 * before the handoff. The fragment is its own TextWatcher, so each edit applies password masking
 * to the field again.
 */
package com.fenralia.haofang.business.usercenter.setpassword;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.ValidateUtil;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.widget.EyeIconEditText;

@Instrumented
public class SetPwSecondFragment extends BaseFragment implements TextWatcher, View.OnClickListener {
    private TextView commitText;
    private EyeIconEditText passwordEdit;
    private View rootView;
    private TextView protocolText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout parameters on the XML root are not applied.
        rootView = inflater.inflate(R.layout.fragment_findpwd_by_authcode, null);
        initViews();
        bindListeners();
        return rootView;
    }

    private void initViews() {
        passwordEdit = (EyeIconEditText) rootView.findViewById(R.id.save_pw_edit);
        commitText = (TextView) rootView.findViewById(R.id.save_pw_commit);
        protocolText = (TextView) rootView.findViewById(R.id.pingan_yzt_protocol_tv_new);
    }

    private void bindListeners() {
        commitText.setOnClickListener(this);
        protocolText.setOnClickListener(this);
        passwordEdit.setTextWatcher(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.save_pw_commit:
                submitPassword();
                break;
            case R.id.pingan_yzt_protocol_tv_new:
                ARouter.getInstance().build("/view/is_webview_info")
                        .withString("key_from_which_activity", "from_change_pw_page")
                        .withString("from_which", "from_change_save_pw_page")
                        .navigation();
                break;
        }
    }

    /**
     * The input is trimmed before this, so blank or whitespace-only text gets the empty-password
     * toast. Anything else must pass ValidateUtil.isPassWord or the rule tips are shown; true is
     * returned only when both checks pass.
     */
    boolean isValidPassword(String numberOrEmail) {
        if (TextUtils.isEmpty(numberOrEmail)) {
            showToast(getString(R.string.login_password_format_null));
            return false;
        } else if (!ValidateUtil.isPassWord(numberOrEmail)) {
            showToast(getString(R.string.password_rule_tips));
            return false;
        }
        return true;
    }

    void submitPassword() {
        // The loading dialog is only shown for a valid password; invalid input only gets the
        // toast.
        if (isValidPassword(passwordEdit.getText().trim())) {
            ((BaseActivity) getActivity()).showLoadingProgress();
            ((FindPassWordActivity) getActivity()).submitNewPassword("", passwordEdit.getText().trim());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit: masks the text again and moves the cursor to the end, so typing
        // always continues after the last character.
        passwordEdit.getEditext().setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordEdit.getEditext().setSelection(passwordEdit.getText().length());
    }
}
