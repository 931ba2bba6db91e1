/*
 * Takes a payment password through a secure keyboard controller and passes it to a callback as one
 * step of a withdrawal flow. onViewCreated attaches the KeyboardController to the input field and
 * opens the keyboard. The text watcher and submit both read the entered text from that controller,
 * not from the EditText. submit hands the password to the callback, so setWidthDrawCallBack must
 * have been called before the user presses the next button.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.safekeyboardsdk.KeyboardController;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.pub.util.WidthDrawCallBack;

public class WDSecFragment extends BaseFragment {
    private EditText codeEdit;     //支付密码输入框
    private Button nextButton;    //下一步按钮
    WidthDrawCallBack widthDrawCallBack;
    KeyboardController keyboardController;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is reused when it returns one; otherwise the step layout is inflated
        // here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_wd_step2, container, false);
        }
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        codeEdit = (EditText) view.findViewById(R.id.edit_code);
        // The controller wraps codeEdit, and the rest of the class reads the password from the
        // controller.
        keyboardController = new KeyboardController(mContext,codeEdit);
        keyboardController.showKeyboard(mContext);
        nextButton = (Button) view.findViewById(R.id.next_step);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, WDSecFragment.class);
                submit();
            }
        });
        setupInputWatcher();
    }

    void setupInputWatcher() {
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button look follows the same controller value that submit checks: the _n
                // background when it is null or empty, the _p background otherwise.
                String string1 = keyboardController.getInputString();
                if (null==string1||string1.isEmpty()) {
                    nextButton.setBackgroundResource(R.drawable.shape_rounded_corners_neworangebtn_n);
                } else {
                    nextButton.setBackgroundResource(R.drawable.shape_rounded_corners_neworangebtn_p);
                }
            }
        });
    }

    public void setWidthDrawCallBack(WidthDrawCallBack drawCallBack) {
        this.widthDrawCallBack = drawCallBack;
    }

    void submit() {
        // A null or empty password only shows a toast; no loading indicator is shown and the
        // callback is not called.
        if (TextUtils.isEmpty(keyboardController.getInputString())) {
            Toast.makeText(getActivity(), getString(R.string.pay_pwd_not_empty), Toast.LENGTH_LONG).show();
            return;
        }
        ((BaseActivity)getActivity()).showLoadingProgress();
        widthDrawCallBack.onWidthDraw(keyboardController.getInputString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The keyboard is destroyed only when there is a controller and a context, and the context
        // is not already finishing.
        if (keyboardController != null) {
            if (mContext != null) {
                if (!mContext.isFinishing()) {
                    keyboardController.destoryKeyBoard();
                }
            }
        }
    }
}
