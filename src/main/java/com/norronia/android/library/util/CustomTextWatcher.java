package com.norronia.android.library.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * 输入框的通用监听：
 * 手机号输入（phone 为 true）按 3-4-4 用空格分组（取值时需去掉空格），满 11 位时 actionView（如获取验证码按钮）可点；
 * 其他输入去掉空格；
 * clearView（清除按钮）在有内容时显示
 */
public class CustomTextWatcher implements TextWatcher {

    private static final int PHONE_LENGTH = 11;

    private final EditText editText;
    private final boolean phone;
    private final View actionView;
    private final View clearView;
    private boolean formatting;

    public CustomTextWatcher(EditText editText) {
        this(editText, false, null, null);
    }

    public CustomTextWatcher(EditText editText, boolean phone) {
        this(editText, phone, null, null);
    }

    public CustomTextWatcher(EditText editText, View actionView, boolean phone) {
        this(editText, phone, actionView, null);
    }

    public CustomTextWatcher(EditText editText, boolean phone, View clearView) {
        this(editText, phone, null, clearView);
    }

    public CustomTextWatcher(EditText editText, boolean phone, View actionView, View clearView) {
        this.editText = editText;
        this.phone = phone;
        this.actionView = actionView;
        this.clearView = clearView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String raw = s.toString().replace(" ", "");
        String wanted = phone && TextUtils.isDigitsOnly(raw) ? groupPhone(raw) : raw;
        if (!wanted.equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), wanted);
            editText.setSelection(s.length());
            formatting = false;
        }
        if (clearView != null) {
            clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
        if (phone && actionView != null) {
            actionView.setEnabled(raw.length() == PHONE_LENGTH && TextUtils.isDigitsOnly(raw));
        }
    }

    /**
     * 13812345678 分组为 138 1234 5678
     */
    private static String groupPhone(String digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }
}
