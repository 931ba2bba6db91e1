package com.fenralia.haofang.newbusiness.setlockpassword.view.gridpwdview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 6位密码格子输入框：第一个格子是真正接收输入的 EditText，输入一位后移到下一个空格子，删除键删除最后一位。
 * 密文时每格显示 ●，明文时显示输入的字符。
 */
public class GridPasswordView extends LinearLayout implements PasswordView {

    private static final int PASSWORD_LENGTH = 6;
    private static final String PASSWORD_CHAR = "●";

    private ImeDelBugFixedEditText inputView;
    private TextView[] viewArr = new TextView[PASSWORD_LENGTH];
    private String[] passwordArr = new String[PASSWORD_LENGTH];

    public GridPasswordView(Context context) {
        super(context);
        initViews(context);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(HORIZONTAL);
        inputView = new ImeDelBugFixedEditText(context);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputView.setBackgroundColor(0);
        inputView.setCursorVisible(false);
        viewArr[0] = inputView;
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            if (i > 0) {
                viewArr[i] = new TextView(context);
            }
            viewArr[i].setGravity(Gravity.CENTER);
            viewArr[i].setTextSize(20);
            addView(viewArr[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setPasswordVisibility(false);

        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 第一格只保留第一位，之后输入的每一位依次放到下一个空格子
                String text = s.toString();
                if (text.length() == 0) {
                    return;
                }
                if (passwordArr[0] == null) {
                    passwordArr[0] = text.substring(0, 1);
                }
                for (int k = 1; k < text.length(); k++) {
                    for (int i = 1; i < PASSWORD_LENGTH; i++) {
                        if (passwordArr[i] == null) {
                            passwordArr[i] = text.substring(k, k + 1);
                            viewArr[i].setText(passwordArr[i]);
                            break;
                        }
                    }
                }
                if (text.length() > 1) {
                    inputView.removeTextChangedListener(this);
                    inputView.setText(passwordArr[0]);
                    inputView.setSelection(passwordArr[0].length());
                    inputView.addTextChangedListener(this);
                }
            }
        });

        inputView.setDelKeyEventListener(new ImeDelBugFixedEditText.OnDelKeyEventListener() {
            @Override
            public void onDelKeyPressed() {
                for (int i = PASSWORD_LENGTH - 1; i >= 0; i--) {
                    if (passwordArr[i] != null) {
                        passwordArr[i] = null;
                        viewArr[i].setText(null);
                        break;
                    }
                }
            }
        });
    }

    /**
     * true 显示明文，false 每格显示 ●
     */
    public void setPasswordVisibility(boolean visible) {
        for (TextView textView : viewArr) {
            textView.setTransformationMethod(visible ? null : new CustomPasswordTransformationMethod(PASSWORD_CHAR));
        }
    }

    /**
     * 接收键盘输入的格子
     */
    public View getInputView() {
        return inputView;
    }

    /**
     * 已输入的密码，按格子顺序拼接，未输入的格子跳过
     */
    public String getPassWord() {
        StringBuilder sb = new StringBuilder();
        for (String c : passwordArr) {
            if (c != null) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
