/*
 * Runs the last step of password recovery, where the user sets a new password. When the view is
 * created, it copies the phone number and verification code from the host ForgetPassWordActivity.
 * The two earlier steps store them there. On a valid commit, it hands the number, the password, an
 * encrypted form of it and the code back to the activity to submit.
 */
package com.fenralia.haofang.business.usercenter.forgetpassword;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norronia.android.library.util.CustomTextWatcher;
import com.norronia.android.library.util.ValidateUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.anydoor.yztlogin.ui.YztLoginSdkManager;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.EyeIconEditText;

public class ResetPwFragment extends BaseFragment {

    private EyeIconEditText pwEdit, pwRepeatEdit;
    private TextView commitButton;
    private String phoneNumber;
    /**
     * Read from the activity once, at view creation. A change to the activity's code after that is
     * not seen here.
     */
    private String verifyCode;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_reset_pw,container,false);
        initViews();
        // loadArguments must run while the host is a ForgetPassWordActivity whose number and code
        // are already set, or the fields stay null or the cast throws.
        loadArguments();
        setupListeners();
        return rootView;
    }

    private void initViews(){
        pwEdit = (EyeIconEditText) rootView.findViewById(R.id.reset_pw_edit);
        pwRepeatEdit = (EyeIconEditText) rootView.findViewById(R.id.reset_pw_edit_twice);
        commitButton = (TextView) rootView.findViewById(R.id.reset_pw_commit);

        // Focus is requested before setupListeners attaches the focus listeners.
        pwEdit.requestFocus();
    }

    private void loadArguments(){
        HaofangStatisProxy.onEvent("PA:SHOW_FORGET_PASSWORD");
        phoneNumber = ((ForgetPassWordActivity)getActivity()).getPhoneNumber();
        verifyCode = ((ForgetPassWordActivity)getActivity()).getVerifyCode();

    }

    private void setupListeners(){
        pwEdit.setTextWatcher(new CustomTextWatcher(pwEdit.getEditext()));
        pwRepeatEdit.setTextWatcher(new CustomTextWatcher(pwRepeatEdit.getEditext()));
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ResetPwFragment.class);
                // Logged on every tap, before validation, so rejected attempts are counted too.
                HaofangStatisProxy.onEvent("PA:CLICK_FORGET_PASSWORD_DONE");
                // The same trimmed text is passed twice, once as is and once through encryptPwd,
                // along with the number and the code captured at view creation.
                if(validateInput()) {
                    ((ForgetPassWordActivity)getActivity()).submitNewPassword(phoneNumber, pwEdit.getText().trim(), YztLoginSdkManager.getInstance().encryptPwd(pwEdit.getText().trim()), verifyCode);
                }
            }
        });
        pwEdit.getEditext().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    HaofangStatisProxy.onEvent("PA:CLICK_FORGET_PASSWORD_NEW_PASS");
                }
            }
        });
        pwRepeatEdit.getEditext().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    HaofangStatisProxy.onEvent("PA:CLICK_FORGET_PASSWORD_NEW_PASS_REPEAT");
                }
            }
        });
    }

    /**
     * The order is emptiness, then equality, then the password rule. Example: "abc" and "abd" fail
     * as not the same before the rule is checked. Because the third check runs only after equality
     * passes, both calls test the same string.
     */
    boolean validateInput(){
        if(TextUtils.isEmpty(pwEdit.getText().trim())||TextUtils.isEmpty(pwRepeatEdit.getText().trim())){
            showToast(getString(R.string.warning_hfb_pw_can_not_empty));
            return false;
        }
        if(!pwEdit.getText().trim().equals(pwRepeatEdit.getText().trim())){
            showToast(getString(R.string.not_same));
            return false;
        }
        if(!ValidateUtil.isPassWord(pwEdit.getText().trim())||!ValidateUtil.isPassWord(pwRepeatEdit.getText().trim())){
            showToast(getString(R.string.password_rule_tips));
            return false;
        }
        return true;
    }

}
