/*
 * Runs the first step of password recovery, which collects the phone number. On a valid tap of
 * next, it stores the trimmed number on the host ForgetPassWordActivity and asks the activity to
 * send a verification code to it. The later steps read the number from the activity.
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
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.IconEditText;

public class PhoneCheckFragment extends BaseFragment {

    /**
     * Despite its name, this field holds the phone number input. validateInput checks it as a
     * phone number.
     */
    private IconEditText codeEdit;
    private TextView nextButton;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_phone_check,container,false);
        initViews();
        setupListeners();
        return rootView;
    }

    private void initViews(){
        codeEdit = (IconEditText) rootView.findViewById(R.id.check_phone_edit_code);
        nextButton = (TextView) rootView.findViewById(R.id.check_phone_commit_next);

    }

    private void setupListeners(){
        // Logged whenever the view is created.
        HaofangStatisProxy.onEvent("PA:SHOW_FORGET_CHECK_PHONE");
        codeEdit.setTextWatcher(new CustomTextWatcher(codeEdit.getEditext()));

        codeEdit.getEditext().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    HaofangStatisProxy.onEvent("PA:CLICK_FORGET_CHECK_PHONE");
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, PhoneCheckFragment.class);
                // The number is stored on the host activity before sendVerifyCode, and the later
                // steps read it from there. Both calls receive the trimmed field text.
                if(validateInput()){
                    ((ForgetPassWordActivity)getActivity()).setPhoneNumber(codeEdit.getText().trim());
                    ((ForgetPassWordActivity)getActivity()).sendVerifyCode(codeEdit.getText().trim());
                    // Logged only after both activity calls have returned for valid input.
                    // Rejected taps log nothing here.
                    HaofangStatisProxy.onEvent("PA:CLICK_FORGET_CHECK_PHONE_NEXT");
                }
            }
        });
    }

    /**
     * An empty trimmed number shows the not-empty toast. A non-empty number that fails
     * isValidPhoneNumber shows the format toast. Only input that passes both checks returns true.
     */
    boolean validateInput(){
        if(TextUtils.isEmpty(codeEdit.getText().trim())){
            showToast(getString(R.string.phone_number_not_empty));
            return false;
        }
        if(!ValidateUtil.isValidPhoneNumber(codeEdit.getText().trim())){
            showToast(getString(R.string.login_account_format_erro));
            return false;
        }
        return true;
    }
}
